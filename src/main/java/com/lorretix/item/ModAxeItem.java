/*
 * Defines the axe item, with one shared custom tier and ownership data kept in the stack's tag
 * under the keys "OwnerUUID", "OwnerName" and "Legit". The static helpers write and read that tag;
 * setOwner, used by the giveaxe command, sets both the owner and Legit. On every inventory tick on
 * the server side, method_7888 removes the stack from a player's inventory when it lacks Legit or
 * names a different owner. The item also mines six listed block types at a fixed speed of 8.0F.
 */
package com.lorretix.item;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1832;
import net.minecraft.class_1836;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

public class ModAxeItem extends class_1743 {
    
    /**
     * One tier instance is shared by every ModAxeItem; its method_8027 value, 8.0F, equals the
     * fixed speed returned for the listed blocks in method_7865.
     */
    private static final class_1832 AXE_TIER = new class_1832() {
        public int method_8025() { return 0; }
        public float method_8027() { return 8.0F; }
        public float method_8028() { return 7.0F; }
        public int method_8024() { return 3; }
        public int method_8026() { return 10; }
        public class_1856 method_8023() { return class_1856.field_9017; }
    };
    
    public ModAxeItem() {
        super(AXE_TIER, 2.0F, -3.0F, new class_1792.class_1793()
                .method_7889(1)
                .method_24359());
    }
    
    /**
     * Writes through method_7948, while the readers below null-check method_7969, so marking works
     * on a stack that has no tag yet.
     */
    public static void markAsLegit(class_1799 stack) {
        class_2487 tag = stack.method_7948();
        tag.method_10556("Legit", true);
    }

    
    /**
     * A stack with no tag at all reads as not legit, so a freshly built stack is removed on its
     * first tick unless markAsLegit or setOwner ran first.
     */
    public static boolean isLegit(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        return tag != null && tag.method_10577("Legit");
    }
    
    // Установка владельца топора
    public static void setOwner(class_1799 stack, class_1657 player) {
        // Calling again replaces any previous owner id and name with this player's.
        class_2487 tag = stack.method_7948();
        tag.method_25927("OwnerUUID", player.method_5667());
        tag.method_10582("OwnerName", player.method_5477().getString());
        tag.method_10556("Legit", true);
    }
    
    // Получение владельца топора
    public static UUID getOwner(class_1799 stack) {
        // Null means "no owner" both when the stack has no tag and when the key is absent.
        class_2487 tag = stack.method_7969();
        if (tag != null && tag.method_25928("OwnerUUID")) {
            return tag.method_25926("OwnerUUID");
        }
        return null;
    }
    
    // Проверка, является ли игрок владельцем топора
    public static boolean isOwner(class_1799 stack, class_1657 player) {
        UUID ownerId = getOwner(stack);
        // An unowned stack yields false here, unlike the tick check, which lets any player keep
        // it.
        return ownerId != null && ownerId.equals(player.method_5667());
    }
    
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43470("Топор Акса")
                .method_27692(class_124.field_1068);
    }
    
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43470("Акс может использовать только свой любимый топор!")
                .method_27692(class_124.field_1068));
        
        super.method_7851(stack, level, tooltip, flag);
    }
    
    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        // Для этих блоков скорость всегда фиксированная
        if (state.method_27852(class_2246.field_10431) ||
            state.method_27852(class_2246.field_10037) ||
            state.method_27852(class_2246.field_10511) ||
            state.method_27852(class_2246.field_10306) ||
            state.method_27852(class_2246.field_10533) ||
            state.method_27852(class_2246.field_10010)) {
            // For these six blocks the stack and tier are ignored; every other block falls through
            // to the superclass speed.
            return 8.0F;
        }
        return super.method_7865(stack, state);
    }
    
    public boolean method_7846() {
        return false;
    }
    
    public boolean method_31567(class_1799 stack) {
        return false;
    }
    
    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, level, entity, slot, selected);
        
        // Runs only when level.field_9236 is false and the holder is a class_1657; other entities
        // carrying the stack are not checked.
        if (!level.field_9236 && entity instanceof class_1657 player) {
            // Проверка легитности топора
            if (!isLegit(stack)) {
                player.method_31548().method_7378(stack);
                // Returning here keeps the owner check off a stack that has already been removed.
                return;
            }
            
            // Проверка владельца
            UUID ownerId = getOwner(stack);
            // A null owner passes, so a legit stack with no owner id is kept by whoever holds it.
            if (ownerId != null && !ownerId.equals(player.method_5667())) {
                // Удаляем топор, если он принадлежит другому игроку
                player.method_31548().method_7378(stack);
            }
        }
    }
}
