// Stand-in for Minecraft's PlayerEntity: a living entity with an inventory.
package net.minecraft;

import java.util.UUID;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);

    public class_1657(class_1937 world, String name, UUID uuid, int id) {
        super(world, name, uuid, id);
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
