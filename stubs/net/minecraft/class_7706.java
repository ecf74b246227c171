// Stand-in for Minecraft's ItemGroups: the two creative tabs the mod fills, keyed by name.
package net.minecraft;

public class class_7706 {
    public static final String field_40202 = "field_40202";
    public static final String field_41060 = "field_41060";
}
