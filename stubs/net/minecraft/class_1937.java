// Stand-in for Minecraft's World.
package net.minecraft;

public class class_1937 {
    public final boolean field_9236;

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }
}
