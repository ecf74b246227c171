// Stand-in for Minecraft's Entity: identity, name, bounding box and glow.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    public final class_1937 world;
    private final String name;
    private final UUID uuid;
    private final int id;
    /**
     * A fixed box at the origin, while Minecraft's box follows the entity's position.
     */
    public class_238 box = new class_238(-0.3, 0, -0.3, 0.3, 1.8, 0.3);
    public boolean glowing;

    public class_1297(class_1937 world, String name, UUID uuid, int id) {
        this.world = world;
        this.name = name;
        this.uuid = uuid;
        this.id = id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public int method_5628() {
        return id;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public void method_5834(boolean glowing) {
        this.glowing = glowing;
    }

    public class_238 method_5829() {
        return box;
    }
}
