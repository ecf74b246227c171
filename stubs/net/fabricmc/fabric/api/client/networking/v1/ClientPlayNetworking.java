// Stand-in for Fabric API's ClientPlayNetworking: the local client's side of the connection.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();
    /** The server-side player of the local client, or null when it is not connected. */
    private static class_3222 connection;

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_2960 channel, class_2540 buf) {
        if (connection != null) {
            ServerPlayNetworking.receive(connection, channel, buf);
        }
    }

    /** Connects the local client as that server player, or disconnects it with null. */
    public static void connect(class_3222 player) {
        connection = player;
    }

    /** A packet for this player reaches the channel's receiver when the player is the local client's. */
    public static void receive(class_3222 player, class_2960 channel, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(channel);
        if (player == connection && handler != null) {
            handler.receive(class_310.method_1551(), null, buf, null);
        }
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, Object handler, class_2540 buf, Object responseSender);
    }
}
