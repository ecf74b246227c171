// Stand-in for Minecraft's ToolMaterial; the axe's tier implements it, and nothing here reads it.
package net.minecraft;

public interface class_1832 {
}
