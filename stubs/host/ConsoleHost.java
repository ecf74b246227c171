// The console host: the stand-in for the game itself. It loads the mod as Fabric Loader does, runs a
// server world with its players and commands and one local client, and takes typed lines.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;

public class ConsoleHost {
    private static boolean loaded;
    public final class_3218 world;
    public final List<class_3222> players = new ArrayList<>();
    public final class_310 client = class_310.method_1551();
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final List<class_1792> creativeItems = new ArrayList<>();
    private class_3222 current;
    private int nextId = 1;

    /**
     * Starts the server on the world folder with these players, the first of level 4 and the others
     * of level 0, then connects the local client as the first.
     */
    public ConsoleHost(Path folder, List<String> names) throws Exception {
        loadMod();
        world = new class_3218(new class_26(folder.resolve("data")));
        for (String name : names) {
            UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
            players.add(new class_3222(world, name, uuid, nextId++));
        }
        world.method_18456().addAll(players);
        current = players.get(0);
        // Registry access and environment go in as null, where Fabric passes real values to each
        // command callback.
        CommandRegistrationCallback.EVENT.listeners().forEach(callback -> callback.register(dispatcher, null, null));
        for (String tab : List.of(class_7706.field_40202, class_7706.field_41060)) {
            FabricItemGroupEntries entries = new FabricItemGroupEntries();
            ItemGroupEvents.modifyEntriesEvent(tab).listeners().forEach(listener -> listener.modifyEntries(entries));
            if (!entries.items.isEmpty()) {
                creativeItems.addAll(entries.items);
                System.out.println("Creative tab " + tab + ": "
                        + entries.items.stream().map(class_7923.field_41178::getId).toList());
            }
        }

        client.field_1687 = new class_638();
        for (class_3222 player : players) {
            String name = player.method_5477().getString();
            client.field_1687.entities.add(player == current
                    ? new class_746(client.field_1687, name, player.method_5667(), player.method_5628())
                    : new class_742(client.field_1687, name, player.method_5667(), player.method_5628()));
        }
        client.field_1724 = (class_746) client.field_1687.entities.get(0);
        client.field_1765 = new class_239(class_239.class_240.field_1333);
        ClientPlayNetworking.connect(current);
        // The handler and packet sender are null here, while Fabric gives join listeners real
        // ones.
        ClientPlayConnectionEvents.JOIN.listeners().forEach(listener -> listener.onPlayReady(null, null, client));
        runTasks();
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, StandardCharsets.UTF_8));
        ConsoleHost host = new ConsoleHost(Path.of(args[0]), List.of(args).subList(1, args.length));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            host.line(line.trim());
        }
        host.quit();
    }

    /** Reads fabric.mod.json and calls its main, then its client entrypoints, once per JVM. */
    private static void loadMod() throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(
                ConsoleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance())
                    .onInitializeClient();
        }
    }

    /** Takes one typed line; the server, then the client, run their queued tasks before and after. */
    public void line(String line) {
        runTasks();
        String[] words = line.split(" +");
        try {
            switch (words[0]) {
                case "" -> { }
                case "as" -> current = player(words[1]);
                // Only inventories tick, and only when typed, whereas the game ticks the whole
                // world twenty times a second.
                case "tick" -> players.forEach(player -> player.method_31548().tick());
                case "creative" -> player(words[1]).method_31548().method_7394(new class_1799(
                        creativeItems.stream().filter(ConsoleHost::isMod).findFirst().orElseThrow()));
                case "pass" -> pass(player(words[1]), player(words[2]));
                case "look" -> look(words);
                case "frame" -> frame();
                case "show" -> show();
                default -> {
                    if (!line.startsWith("/")) {
                        throw new IllegalArgumentException("Unknown line: " + line);
                    }
                    // Level follows list position, 4 for the first player and 0 for the others,
                    // where the game reads its operator list.
                    dispatcher.execute(line.substring(1), new class_2168(current, current == players.get(0) ? 4 : 0));
                }
            }
        } catch (CommandSyntaxException | IllegalArgumentException e) {
            System.out.println(e.getMessage());
        }
        runTasks();
    }

    /** Fires the disconnect and saves the world's dirty saved data. */
    public void quit() {
        // Disconnect listeners get a null handler, unlike under Fabric.
        ClientPlayConnectionEvents.DISCONNECT.listeners().forEach(listener -> listener.onPlayDisconnect(null, client));
        ClientPlayNetworking.connect(null);
        runTasks();
        world.method_17983().save();
    }

    private void runTasks() {
        world.server.runTasks();
        client.runTasks();
    }

    private class_3222 player(String name) {
        return players.stream().filter(p -> p.method_5477().getString().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No player named " + name));
    }

    private static boolean isMod(class_1792 item) {
        class_2960 id = class_7923.field_41178.getId(item);
        return id != null && id.namespace().equals("lorretix");
    }

    /** Moves the first lorretix axe from one inventory to the other. */
    private void pass(class_3222 from, class_3222 to) {
        class_1661 inventory = from.method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (isMod(stack.method_7909())) {
                inventory.method_5447(i, class_1799.field_8037);
                to.method_31548().method_7394(stack);
                return;
            }
        }
    }

    /** The client-side living entity of that name, or null. */
    public class_1309 entity(String name) {
        for (class_1297 entity : client.field_1687.entities) {
            if (entity instanceof class_1309 living && entity.method_5477().getString().equals(name)) {
                return living;
            }
        }
        return null;
    }

    /** Puts the crosshair on that entity, adding a mob of that name 3 blocks ahead if there is none. */
    private void look(String[] words) {
        if (words.length == 1) {
            client.field_1765 = new class_239(class_239.class_240.field_1333);
            return;
        }
        class_1309 target = entity(words[1]);
        if (target == null) {
            target = new class_1309(client.field_1687, words[1], UUID.randomUUID(), nextId++);
            // Every added mob gets this 0.6-wide, 1.95-tall box centred 3 blocks ahead, whatever
            // its name. The game sizes boxes by entity type.
            target.box = new class_238(-0.3, 0, 2.7, 0.3, 1.95, 3.3);
            client.field_1687.entities.add(target);
        }
        if (words.length > 2) {
            target.health = Float.parseFloat(words[2]);
        }
        // The target is set outright with no raycast, so distance and walls never matter.
        client.field_1765 = new class_3966(target);
    }

    /**
     * Renders one frame with the camera at the local player's eyes, 1.62 above the origin, prints
     * the overlay, the glowing entities and the line vertices, and returns those vertices.
     */
    public List<float[]> frame() {
        class_4597 consumers = new class_4597();
        int updates = client.field_1705.overlayUpdates;
        // The camera stays at 1.62, standing eye height, above the origin whatever the player
        // does.
        WorldRenderContext context = new WorldRenderContext(
                new class_4587(), consumers, new class_4184(new class_243(0, 1.62, 0)));
        WorldRenderEvents.LAST.listeners().forEach(listener -> listener.onLast(context));
        class_2561 overlay = client.field_1705.overlayMessage;
        System.out.println("Overlay: \"" + (overlay == null ? "" : overlay.getString()) + "\""
                + (client.field_1705.overlayUpdates > updates ? " (set this frame)" : ""));
        System.out.println("Glowing: " + client.field_1687.entities.stream().filter(e -> e.glowing)
                .map(e -> e.method_5477().getString()).toList());
        List<float[]> lines = consumers.getBuffer(class_1921.field_21695).vertices;
        System.out.println("Line vertices: " + lines.size() + lines.stream().map(v -> String.format(Locale.ROOT,
                " (%.2f %.2f %.2f rgba %.0f %.0f %.0f %.0f n %.0f %.0f %.0f)",
                v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9]))
                .collect(Collectors.joining()));
        return lines;
    }

    /** Prints each inventory and each client-side player's animation layers. */
    private void show() {
        for (class_3222 player : players) {
            System.out.println(player.method_5477().getString() + ":");
            class_1661 inventory = player.method_31548();
            for (int i = 0; i < inventory.method_5439(); i++) {
                class_1799 stack = inventory.method_5438(i);
                if (!stack.isEmpty()) {
                    List<class_2561> tooltip = new ArrayList<>();
                    stack.method_7909().method_7851(stack, world, tooltip, class_1836.BASIC);
                    System.out.println("  slot " + i + ": " + stack.method_7909().method_7864(stack).getString()
                            + " " + tooltip.stream().map(class_2561::getString).toList() + " " + stack.method_7969());
                }
            }
        }
        for (class_1297 entity : client.field_1687.entities) {
            if (entity instanceof class_742 player) {
                System.out.println("Client " + player.method_5477().getString() + " animation layers: "
                        + PlayerAnimationAccess.getPlayerAnimLayer(player).layers());
            }
        }
    }
}
