// Stand-in for Minecraft's PersistentState: saved data of a world.
package net.minecraft;

public abstract class class_18 {
    /** Set by method_80; the world's state manager writes dirty states and clears it. */
    boolean dirty;

    public void method_80() {
        dirty = true;
    }

    public abstract class_2487 method_75(class_2487 tag);
}
