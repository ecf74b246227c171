/*
 * Registers the mod's single item in the registry under lorretix:axe_item_texture as soon as the
 * class loads, and register() adds it to the entries of two item groups through Fabric's
 * ItemGroupEvents.
 */
package com.lorretix.item;

import com.lorretix.LorreTixMod;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {
    /**
     * Registration happens when ModItems is first loaded, not inside register(). The id is
     * lorretix:axe_item_texture.
     */
    public static final class_1792 AXE_ITEM = class_2378.method_10230(class_7923.field_41178, 
        new class_2960(LorreTixMod.MOD_ID, "axe_item_texture"), new ModAxeItem());
    
    /**
     * Each call adds another listener to both events, so calling it twice would list the axe twice
     * in each group.
     */
    public static void register() {
        System.out.println("[LorreTix] Регистрация предметов");
        
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
            .register(entries -> entries.method_45421(AXE_ITEM));
        
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
            .register(entries -> entries.method_45421(AXE_ITEM));
    }
}
