/*
 * Registers a set of Brigadier commands, each gated by the same requires(source.method_9259(2))
 * check. Four of them (col, agranim, heleks, gorelka) pass the executing player and an animation
 * key to LorreTixMod.sendAnimationToAll. giveaxe builds an owned ModItems.AXE_ITEM stack, and
 * clearaxe blanks every inventory slot holding a ModAxeItem. axevision on/off first writes a
 * per-player flag into the level's AxevisionState, then sends that player a one-boolean packet on
 * LorreTixMod.AXEVISION_TOGGLE so the client matches the stored state. Nothing exists until
 * register has been called with the dispatcher.
 */
package com.lorretix.command;

import com.lorretix.LorreTixMod;
import com.lorretix.AxevisionState;
import com.lorretix.item.ModAxeItem;
import com.lorretix.item.ModItems;
import com.mojang.brigadier.CommandDispatcher;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2540;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class AxeCommand {
    
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("col")
                .requires(source -> source.method_9259(2))
                .executes(context -> {
                    // The player comes from the command source, not from an argument, so these
                    // commands always act on whoever ran them; returning 1 gives Brigadier a
                    // result count of one.
                    class_3222 player = context.getSource().method_9207();
                    LorreTixMod.sendAnimationToAll(player, "col");
                    return 1;
                }));

        dispatcher.register(class_2170.method_9247("agranim")
                .requires(source -> source.method_9259(2))
                .executes(context -> {
                    class_3222 player = context.getSource().method_9207();
                    // The key sent is "agr", not the command name "agranim", so whatever receives
                    // the animation must match on "agr".
                    LorreTixMod.sendAnimationToAll(player, "agr");
                    return 1;
                }));

        dispatcher.register(class_2170.method_9247("heleks")
                .requires(source -> source.method_9259(2))
                .executes(context -> {
                    class_3222 player = context.getSource().method_9207();
                    LorreTixMod.sendAnimationToAll(player, "heleks");
                    return 1;
                }));

        dispatcher.register(class_2170.method_9247("gorelka")
                .requires(source -> source.method_9259(2))
                .executes(context -> {
                    class_3222 player = context.getSource().method_9207();
                    LorreTixMod.sendAnimationToAll(player, "gorelka");
                    return 1;
                }));
        
        dispatcher.register(class_2170.method_9247("giveaxe")
                .requires(source -> source.method_9259(2))
                .executes(context -> {
                    class_3222 player = context.getSource().method_9207();
                    class_1799 axe = new class_1799(ModItems.AXE_ITEM);
                    // setOwner must run before the stack is inserted: besides the owner id it
                    // writes Legit, and without that flag ModAxeItem's per-tick check would remove
                    // the axe from the inventory.
                    ModAxeItem.setOwner(axe, player);
                    player.method_31548().method_7394(axe);
                    return 1;
                }));
        
        dispatcher.register(class_2170.method_9247("clearaxe")
                .requires(source -> source.method_9259(2))
                .executes(context -> {
                    class_3222 player = context.getSource().method_9207();
                    
                    // Удаляем все топоры из инвентаря
                    for (int i = 0; i < player.method_31548().method_5439(); i++) {
                        class_1799 stack = player.method_31548().method_5438(i);
                        // The test is on the item class alone, so every ModAxeItem is cleared,
                        // whatever its owner or Legit flag.
                        if (stack.method_7909() instanceof ModAxeItem) {
                            // The slot is overwritten with class_1799.field_8037 rather than
                            // shrunk, so a whole stack in that slot goes at once.
                            player.method_31548().method_5447(i, class_1799.field_8037);
                        }
                    }
                    
                    // The result is 1 even when no slot held an axe.
                    return 1;
                }));
        
        // Syntax is "axevision on|off [target]": with a target the flag and packet go to that
        // player, without one to the executing player. All four branches repeat the same three
        // steps and differ only in the player and the boolean.
        dispatcher.register(class_2170.method_9247("axevision")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("on")
                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                .executes(context -> {
                                    // The "target" argument is declared through
                                    // class_2186.method_9305() and read back under the same name
                                    // here; the two strings must stay equal.
                                    class_3222 target = class_2186.method_9315(context, "target");
                                    
                                    // State comes from the target's own level, so a player in
                                    // another level than the issuer is updated there, keyed by the
                                    // UUID from method_5667.
                                    class_3218 level = target.method_51469();
                                    AxevisionState state = AxevisionState.get(level);
                                    state.setEnabled(target.method_5667(), true);
                                    
                                    // The payload is exactly one boolean; the client handler for
                                    // AXEVISION_TOGGLE has to read one boolean and nothing else.
                                    class_2540 buf = new class_2540(Unpooled.buffer());
                                    buf.writeBoolean(true);
                                    
                                    // Only the target receives the packet; the issuer gets no
                                    // message.
                                    ServerPlayNetworking.send(target, LorreTixMod.AXEVISION_TOGGLE, buf);
                                    return 1;
                                }))
                        .executes(context -> {
                            class_3222 player = context.getSource().method_9207();
                            
                            class_3218 level = player.method_51469();
                            AxevisionState state = AxevisionState.get(level);
                            state.setEnabled(player.method_5667(), true);
                            
                            class_2540 buf = new class_2540(Unpooled.buffer());
                            buf.writeBoolean(true);
                            
                            ServerPlayNetworking.send(player, LorreTixMod.AXEVISION_TOGGLE, buf);
                            return 1;
                        }))
                .then(class_2170.method_9247("off")
                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                .executes(context -> {
                                    class_3222 target = class_2186.method_9315(context, "target");
                                    
                                    class_3218 level = target.method_51469();
                                    AxevisionState state = AxevisionState.get(level);
                                    // Same steps as the "on" branch with false, so the stored flag
                                    // and the client are turned off together.
                                    state.setEnabled(target.method_5667(), false);
                                    
                                    class_2540 buf = new class_2540(Unpooled.buffer());
                                    buf.writeBoolean(false);
                                    
                                    ServerPlayNetworking.send(target, LorreTixMod.AXEVISION_TOGGLE, buf);
                                    return 1;
                                }))
                        .executes(context -> {
                            class_3222 player = context.getSource().method_9207();
                            
                            class_3218 level = player.method_51469();
                            AxevisionState state = AxevisionState.get(level);
                            state.setEnabled(player.method_5667(), false);
                            
                            class_2540 buf = new class_2540(Unpooled.buffer());
                            buf.writeBoolean(false);
                            
                            ServerPlayNetworking.send(player, LorreTixMod.AXEVISION_TOGGLE, buf);
                            return 1;
                        })));
    }
}
