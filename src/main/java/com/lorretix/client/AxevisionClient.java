/*
 * Client-side Axevision mode. While it is enabled, each rendered frame checks whether the
 * crosshair is on a class_1309 entity with at most 6 health. If so, it flags that entity through
 * method_5834, shows an overlay message and draws a red box around it. The enabled flag arrives
 * from the server over either the toggle channel or the state channel, and reset clears everything
 * on disconnect. All state is static and is touched from the client thread, since network handlers
 * go through client.execute.
 */
package com.lorretix.client;

import com.lorretix.LorreTixMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_746;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class AxevisionClient {

    /**
     * Off until the server says otherwise, so a fresh session draws nothing.
     */
    private static boolean enabled = false;
    /**
     * The single entity this class has set method_5834(true) on. Whenever it changes or is
     * dropped, the old one gets method_5834(false) first, so at most one entity carries the flag
     * set here.
     */
    private static class_1309 currentTarget = null;
    /**
     * Remembers whether the previous frame showed the message, so the blank text that clears it is
     * sent once on the transition and not every frame.
     */
    private static boolean lastFrameHadTarget = false;

    public static void register() {
        // A second channel that sets the same flag as the "axevision_state" receiver in
        // LorreTixClient.
        ClientPlayNetworking.registerGlobalReceiver(LorreTixMod.AXEVISION_TOGGLE, (client, handler, buf, responseSender) -> {
            boolean enable = buf.readBoolean();
            client.execute(() -> setEnabled(enable));
        });

        // LAST fires after world rendering each frame, so the outline is added on top of the drawn
        // world.
        WorldRenderEvents.LAST.register(AxevisionClient::onWorldRender);
    }

    /**
     * Unlike setEnabled(false), this clears lastFrameHadTarget even when no target is held, so the
     * next session starts clean.
     */
    public static void reset() {
        enabled = false;
        if (currentTarget != null) {
            currentTarget.method_5834(false);
            currentTarget = null;
        }
        lastFrameHadTarget = false;
    }

    private static void onWorldRender(WorldRenderContext context) {
        // In disabled mode it returns before touching anything; setEnabled(false) has already
        // cleared the target.
        if (!enabled) return;

        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null) return;

        boolean hasTarget = false;
        // Only an entity hit from the crosshair result qualifies; block hits, misses and a null
        // result leave hasTarget false.
        if (client.field_1765 != null && client.field_1765.method_17783() == class_239.class_240.field_1331) {
            class_3966 entityHit = (class_3966) client.field_1765;
            if (entityHit.method_17782() instanceof class_1309 target) {
                float health = target.method_6032();
                // The threshold is inclusive: a target at 6.0 health qualifies, one at 6.5 does
                // not.
                if (health <= 6.0f) {
                    hasTarget = true;
                    // Flags are swapped only when the looked-at entity changes, so holding the
                    // same target does not call method_5834 every frame.
                    if (currentTarget != target) {
                        if (currentTarget != null) currentTarget.method_5834(false);
                        currentTarget = target;
                        currentTarget.method_5834(true);
                    }
                    // The message is re-sent every frame while a target is held.
                    client.field_1705.method_1758(class_2561.method_43470("§cМожно добить использовав Culling Blade"), false);
                    drawRedOutline(currentTarget, context);
                }
            }
        }

        // Losing the target, whether by looking away or by its health rising above 6, unflags it
        // here.
        if (!hasTarget) {
            if (currentTarget != null) {
                currentTarget.method_5834(false);
                currentTarget = null;
            }
            if (lastFrameHadTarget) {
                client.field_1705.method_1758(class_2561.method_43470(""), false);
            }
        }
        lastFrameHadTarget = hasTarget;
    }

    /**
     * Draws the 12 box edges as 24 line vertices, one pair per edge, each with the edge's direction
     * as its normal, which the line shader draws the line along.
     */
    private static void drawRedOutline(class_1309 entity, WorldRenderContext context) {
        class_4587 poseStack = context.matrixStack();
        class_4597 bufferSource = context.consumers();
        // Without a consumer source there is nothing to draw into. Returning here, before the
        // push, keeps the pose stack balanced.
        if (bufferSource == null) return;

        poseStack.method_22903();
        class_243 entityPos = entity.method_5829().method_1005();
        class_243 cameraPos = context.camera().method_19326();
        // The pose is moved to the box centre relative to the camera, so the corners below can be
        // given as offsets from that centre.
        poseStack.method_22904(entityPos.field_1352 - cameraPos.field_1352, entityPos.field_1351 - cameraPos.field_1351, entityPos.field_1350 - cameraPos.field_1350);

        // Grown by 0.05 on each side so the lines sit just outside the entity's own box: a box 0.6
        // wide becomes 0.7, giving corners at ±0.35 around the centre.
        class_238 box = entity.method_5829().method_1014(0.05);
        class_4588 vertexConsumer = bufferSource.getBuffer(class_1921.field_21695);

        Matrix4f matrix = poseStack.method_23760().method_23761();
        float r = 1.0f, g = 0.0f, b = 0.0f, a = 1.0f;
        float u = 0.0f, v = 0.0f;
        int light = 0xF000F0;
        int overlay = 0;

        // Subtracting the centre turns world coordinates into small offsets, which keeps float
        // precision when far from the origin.
        float minX = (float)(box.field_1323 - entityPos.field_1352);
        float minY = (float)(box.field_1322 - entityPos.field_1351);
        float minZ = (float)(box.field_1321 - entityPos.field_1350);
        float maxX = (float)(box.field_1320 - entityPos.field_1352);
        float maxY = (float)(box.field_1325 - entityPos.field_1351);
        float maxZ = (float)(box.field_1324 - entityPos.field_1350);

        // The first eight vertices trace the bottom rectangle at minY, going through maxX and maxZ
        // and back to the start corner.
        vertexConsumer.method_22918(matrix, minX, minY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(1, 0, 0).method_1344();
        vertexConsumer.method_22918(matrix, maxX, minY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(1, 0, 0).method_1344();
        vertexConsumer.method_22918(matrix, maxX, minY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 0, 1).method_1344();
        vertexConsumer.method_22918(matrix, maxX, minY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 0, 1).method_1344();
        vertexConsumer.method_22918(matrix, maxX, minY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(-1, 0, 0).method_1344();
        vertexConsumer.method_22918(matrix, minX, minY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(-1, 0, 0).method_1344();
        vertexConsumer.method_22918(matrix, minX, minY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 0, -1).method_1344();
        vertexConsumer.method_22918(matrix, minX, minY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 0, -1).method_1344();
        // The next eight trace the same ring at maxY.
        vertexConsumer.method_22918(matrix, minX, maxY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(1, 0, 0).method_1344();
        vertexConsumer.method_22918(matrix, maxX, maxY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(1, 0, 0).method_1344();
        vertexConsumer.method_22918(matrix, maxX, maxY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 0, 1).method_1344();
        vertexConsumer.method_22918(matrix, maxX, maxY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 0, 1).method_1344();
        vertexConsumer.method_22918(matrix, maxX, maxY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(-1, 0, 0).method_1344();
        vertexConsumer.method_22918(matrix, minX, maxY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(-1, 0, 0).method_1344();
        vertexConsumer.method_22918(matrix, minX, maxY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 0, -1).method_1344();
        vertexConsumer.method_22918(matrix, minX, maxY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 0, -1).method_1344();
        // The last eight are the four vertical edges, from minY to maxY at each corner, all with
        // normal (0, 1, 0).
        vertexConsumer.method_22918(matrix, minX, minY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix, minX, maxY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix, maxX, minY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix, maxX, maxY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix, maxX, minY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix, maxX, maxY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix, minX, minY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix, minX, maxY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 1, 0).method_1344();

        // Pops the push above so later rendering sees the original pose.
        poseStack.method_22909();
    }

    /**
     * Enabling changes only the flag. Disabling also unflags the held target, but
     * lastFrameHadTarget is reset only when there was a target.
     */
    public static void setEnabled(boolean value) {
        enabled = value;
        if (!enabled && currentTarget != null) {
            currentTarget.method_5834(false);
            currentTarget = null;
            lastFrameHadTarget = false;
        }
        System.out.println("[LorreTix] Axevision режим: " + (enabled ? "ВКЛЮЧЕН" : "ВЫКЛЮЧЕН"));
    }
}
