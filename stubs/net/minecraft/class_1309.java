// Stand-in for Minecraft's LivingEntity: an entity with health.
package net.minecraft;

import java.util.UUID;

public class class_1309 extends class_1297 {
    public float health = 20.0F;

    public class_1309(class_1937 world, String name, UUID uuid, int id) {
        super(world, name, uuid, id);
    }

    public float method_6032() {
        return health;
    }
}
