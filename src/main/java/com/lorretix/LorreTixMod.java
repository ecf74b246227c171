/*
 * Common entry point that registers the mod's items, the server side of the Axevision request and
 * the command from AxeCommand. It also offers sendAnimationToAll for broadcasting an animation by
 * name. The three channel ids are shared with the client code, which must use the same ids to
 * receive.
 */
package com.lorretix;

import com.lorretix.command.AxeCommand;
import com.lorretix.item.ModItems;

import io.netty.buffer.Unpooled;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class LorreTixMod implements ModInitializer {
    public static final String MOD_ID = "lorretix";

    /**
     * Carries the UUID, the entity id and the animation name, in that order, as written by
     * sendAnimationToAll.
     */
    public static final class_2960 ANIMATION_SYNC = new class_2960(MOD_ID, "animation_sync");
    public static final class_2960 AXEVISION_TOGGLE = new class_2960(MOD_ID, "axevision_toggle");
    public static final class_2960 AXEVISION_REQUEST = new class_2960(MOD_ID, "axevision_request");

    @Override
    public void onInitialize() {
        ModItems.register();

        // Обработчик запроса состояния Axevision
        ServerPlayNetworking.registerGlobalReceiver(AXEVISION_REQUEST, (server, player, handler, buf, responseSender) -> server.execute(() -> {
            // State is looked up through the player's current level each time a request arrives,
            // on the server thread, as the saved data is only touched there.
            class_3218 level = player.method_51469();
            AxevisionState state = AxevisionState.get(level);
            boolean enabled = state.isEnabled(player.method_5667());
            class_2540 responseBuf = new class_2540(Unpooled.buffer());
            responseBuf.writeBoolean(enabled);
            // This id is built inline and must equal the one LorreTixClient registers for the
            // reply.
            ServerPlayNetworking.send(player, new class_2960(MOD_ID, "axevision_state"), responseBuf);
        }));

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            AxeCommand.register(dispatcher);
        });
    }

    public static void sendAnimationToAll(class_3222 target, String animationName) {
        // Every player in the target's level, the target included, gets a buffer built separately
        // for it.
        for (class_3222 player : target.method_51469().method_18456()) {
            class_2540 buf = new class_2540(Unpooled.buffer());
            buf.method_10797(target.method_5667());
            // Both the UUID and the entity id are written so the client can fall back to the UUID
            // when the id lookup fails.
            buf.writeInt(target.method_5628());
            buf.method_10814(animationName);
            ServerPlayNetworking.send(player, ANIMATION_SYNC, buf);
        }
    }
}
