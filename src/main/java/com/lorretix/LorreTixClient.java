/*
 * Client entry point that wires up three network flows. On joining it asks the server for the
 * player's Axevision flag and applies the reply. On disconnect it resets the local Axevision
 * state. On an animation packet it finds the named player and plays a keyframe animation on a
 * temporary layer. Packet handlers hand their work to the client thread through client.execute.
 */
package com.lorretix;

import com.lorretix.client.AxevisionClient;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_742;

@Environment(EnvType.CLIENT)
public class LorreTixClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        System.out.println("[LorreTix] Клиент инициализирован");

        AxevisionClient.register();

        // Запрос состояния Axevision при входе на сервер
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // The request has an empty body; the server answers on the "axevision_state" channel
            // with a single boolean.
            ClientPlayNetworking.send(LorreTixMod.AXEVISION_REQUEST, new class_2540(Unpooled.buffer()));
        });

        // Сброс при выходе
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            AxevisionClient.reset();
        });

        // Получение состояния Axevision с сервера
        ClientPlayNetworking.registerGlobalReceiver(new class_2960(LorreTixMod.MOD_ID, "axevision_state"), (client, handler, buf, responseSender) -> {
            // The boolean is read here, before the handoff, so the task captures a plain value
            // instead of the buffer.
            boolean enabled = buf.readBoolean();
            client.execute(() -> AxevisionClient.setEnabled(enabled));
        });

        // Получение анимаций
        ClientPlayNetworking.registerGlobalReceiver(LorreTixMod.ANIMATION_SYNC, (client, handler, buf, responseSender) -> {
            // Field order must match LorreTixMod.sendAnimationToAll: UUID, then int id, then
            // animation name.
            UUID playerUUID = buf.method_10790();
            int playerId = buf.readInt();
            String animationId = buf.method_10800(32767);

            client.execute(() -> {
                // With no world loaded the packet is dropped.
                if (client.field_1687 == null) return;

                // Lookup by entity id comes first; the UUID lookup is the fallback when the id
                // does not resolve in this world.
                Object entity = client.field_1687.method_8469(playerId);
                if (entity == null) {
                    entity = client.field_1687.method_18470(playerUUID);
                }

                // Entities not of type class_742, including a null result from both lookups, fall
                // through with no effect.
                if (entity instanceof class_742 player) {
                    // The name from the packet is always resolved in the lorretix namespace.
                    class_2960 animId = new class_2960(LorreTixMod.MOD_ID, animationId);
                    KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(animId);
                    if (animation != null) {
                        try {
                            AnimationStack animationStack = PlayerAnimationAccess.getPlayerAnimLayer(player);
                            ModifierLayer<IAnimation> tempLayer = new ModifierLayer<>();
                            tempLayer.setAnimation(new KeyframeAnimationPlayer(animation));
                            // Priority 100 places the layer on the player's animation stack. Each
                            // packet adds its own layer, so overlapping packets stack separate
                            // layers.
                            animationStack.addAnimLayer(100, tempLayer);

                            // The length is in ticks of 50 ms: 40 ticks (2 s) give 2000 + 200 =
                            // 2200 ms before the layer is removed.
                            int delayMs = animation.getLength() * 50 + 200;
                            // Таймер только для удаления слоя
                            new Thread(() -> {
                                try { Thread.sleep(delayMs); } catch (InterruptedException e) {}
                                // Removal goes back through client.execute so the stack is only
                                // modified on the client thread.
                                client.execute(() -> animationStack.removeLayer(tempLayer));
                            }).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Unknown names are logged with their full lorretix-namespaced id.
                        System.err.println("[LorreTix] Анимация не найдена: " + animId);
                    }
                }
            });
        });
    }
}
