// Stand-in for Minecraft's PlayerInventory: 36 slots of stacks.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1657 player;
    private final class_1799[] slots = new class_1799[36];

    public class_1661(class_1657 player) {
        this.player = player;
        Arrays.fill(slots, class_1799.field_8037);
    }

    /** Puts the stack into the first empty slot; false when there is none. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].isEmpty()) {
                slots[i] = stack;
                return true;
            }
        }
        return false;
    }

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    /** Empties the slot that holds this very stack. */
    public void method_7378(class_1799 stack) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == stack) {
                slots[i] = class_1799.field_8037;
            }
        }
    }

    /** One server tick: each stack ticks through its item; slot 0 counts as selected. */
    public void tick() {
        for (int i = 0; i < slots.length; i++) {
            class_1799 stack = slots[i];
            if (!stack.isEmpty()) {
                stack.method_7909().method_7888(stack, player.world, player, i, i == 0);
            }
        }
    }
}
