// Stand-in for Minecraft's Item and its Settings; the settings are accepted and not enforced.
package net.minecraft;

import java.util.List;

public class class_1792 {
    public class_1792(class_1793 settings) {
    }

    /** Called for each stack of this item in an inventory on every tick. */
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
    }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    /** Mining speed on a block; the stand-in has no block tags, so a plain item's 1.0. */
    public float method_7865(class_1799 stack, class_2680 state) {
        return 1.0F;
    }

    /** The name: the item's registry id. */
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43470(String.valueOf(class_7923.field_41178.getId(this)));
    }

    public static class class_1793 {
        public class_1793 method_7889(int maxCount) {
            return this;
        }

        public class_1793 method_24359() {
            return this;
        }
    }
}
