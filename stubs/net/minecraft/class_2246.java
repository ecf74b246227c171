// Stand-in for Minecraft's Blocks: the six logs the axe names.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10431 = new class_2248();
    public static final class_2248 field_10037 = new class_2248();
    public static final class_2248 field_10511 = new class_2248();
    public static final class_2248 field_10306 = new class_2248();
    public static final class_2248 field_10533 = new class_2248();
    public static final class_2248 field_10010 = new class_2248();
}
