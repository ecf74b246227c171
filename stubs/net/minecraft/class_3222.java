// Stand-in for Minecraft's ServerPlayerEntity: a player in a server world.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world, String name, UUID uuid, int id) {
        super(world, name, uuid, id);
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }
}
