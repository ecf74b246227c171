/*
 * Drives the mod end to end through the console host. Each test builds a fresh host on a temporary
 * world folder and feeds it typed lines or calls commands directly. It then checks inventories,
 * saved flags, rendered line vertices, overlay text and animation layers. host.line runs the
 * server and client task queues before and after each line, so packet effects show by the next
 * assertion. Each host is quit after its test, which fires the disconnect listeners and saves the
 * world data that the restart test reads back.
 */
package com.lorretix;

import static org.junit.jupiter.api.Assertions.*;

import com.lorretix.item.ModAxeItem;
import com.lorretix.item.ModItems;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import host.ConsoleHost;

import io.netty.buffer.Unpooled;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs through the console host, started with Steve (level 4, the local client) and Alex. */
class JobsTest {
    @TempDir
    Path folder;
    ConsoleHost host;
    class_3222 steve;
    class_3222 alex;

    @BeforeEach
    void start() throws Exception {
        host = new ConsoleHost(folder, List.of("Steve", "Alex"));
        steve = host.players.get(0);
        alex = host.players.get(1);
    }

    @AfterEach
    void quit() {
        host.quit();
    }

    /**
     * Collects the non-empty stacks in slot order, so comparing lists checks both which stacks
     * remain and that nothing else does.
     */
    private static List<class_1799> stacks(class_3222 player) {
        List<class_1799> stacks = new ArrayList<>();
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (!player.method_31548().method_5438(i).isEmpty()) {
                stacks.add(player.method_31548().method_5438(i));
            }
        }
        return stacks;
    }

    /**
     * Runs the lines, renders one frame and returns its line vertex count: 24 is one box of 12
     * edges at two vertices each, and 0 is no box.
     */
    private int drawn(String... lines) {
        for (String line : lines) {
            host.line(line);
        }
        return host.frame().size();
    }

    @Test
    void serverStartRegistersTheAxeInBothTabs() {
        assertEquals(new class_2960("lorretix", "axe_item_texture"), class_7923.field_41178.getId(ModItems.AXE_ITEM));
        for (String tab : List.of(class_7706.field_40202, class_7706.field_41060)) {
            FabricItemGroupEntries entries = new FabricItemGroupEntries();
            ItemGroupEvents.modifyEntriesEvent(tab).listeners().forEach(l -> l.modifyEntries(entries));
            assertEquals(List.of(ModItems.AXE_ITEM), entries.items);
        }
    }

    @Test
    void clientStartRegistersItsHooks() {
        // The counts stay at one although every test builds a new host, because the host runs the
        // mod's entrypoints only once per JVM.
        assertEquals(1, ClientPlayConnectionEvents.JOIN.listeners().size());
        assertEquals(1, ClientPlayConnectionEvents.DISCONNECT.listeners().size());
        assertEquals(1, WorldRenderEvents.LAST.listeners().size());
    }

    @Test
    void giveaxeGivesOneOwnedLegitAxe() {
        host.line("/giveaxe");
        List<class_1799> stacks = stacks(steve);
        assertEquals(1, stacks.size());
        assertTrue(ModAxeItem.isLegit(stacks.get(0)) && ModAxeItem.isOwner(stacks.get(0), steve));
        assertTrue(stacks.get(0).method_7969().toString().contains("\"OwnerName\":\"Steve\""));
    }

    @Test
    void clearaxeRemovesEveryAxeOnly() {
        // A plain new item that the clear must keep, while all three axes go: two from /giveaxe
        // and one from the creative tab.
        class_1799 other = new class_1799(new class_1792(new class_1792.class_1793()));
        steve.method_31548().method_7394(other);
        host.line("/giveaxe");
        host.line("/giveaxe");
        host.line("creative Steve");
        host.line("/clearaxe");
        assertEquals(List.of(other), stacks(steve));
    }

    @Test
    void tickRemovesStolenAndUntaggedAxes() {
        // The creative-tab axe carries no legit tag, so one tick must remove it.
        host.line("creative Steve");
        host.line("tick");
        assertTrue(stacks(steve).isEmpty());
        host.line("/giveaxe");
        // Steve's axe in Alex's inventory counts as stolen and goes on the next tick.
        host.line("pass Steve Alex");
        host.line("tick");
        assertTrue(stacks(alex).isEmpty());
        host.line("/giveaxe");
        // A legit axe with no owner is expected to stay in Alex's inventory over two ticks, as
        // Steve's own axe stays in his.
        class_1799 unowned = new class_1799(ModItems.AXE_ITEM);
        ModAxeItem.markAsLegit(unowned);
        alex.method_31548().method_7394(unowned);
        host.line("tick");
        host.line("tick");
        assertEquals(1, stacks(steve).size());
        assertEquals(List.of(unowned), stacks(alex));
    }

    @Test
    void axeNameTooltipAndMiningSpeed() {
        class_1799 axe = new class_1799(ModItems.AXE_ITEM);
        List<class_2561> tooltip = new ArrayList<>();
        ModItems.AXE_ITEM.method_7851(axe, host.world, tooltip, class_1836.BASIC);
        assertEquals("Топор Акса", ModItems.AXE_ITEM.method_7864(axe).getString());
        assertEquals("Акс может использовать только свой любимый топор!", tooltip.get(0).getString());
        for (class_2248 log : List.of(class_2246.field_10431, class_2246.field_10037, class_2246.field_10511,
                class_2246.field_10306, class_2246.field_10533, class_2246.field_10010)) {
            assertEquals(8.0F, ModItems.AXE_ITEM.method_7865(axe, new class_2680(log)));
        }
        assertEquals(1.0F, ModItems.AXE_ITEM.method_7865(axe, new class_2680(new class_2248())));
    }

    @Test
    void axevisionStoresTheFlagAndTogglesTheTargetsClient() {
        AxevisionState state = AxevisionState.get(host.world);
        // Nothing is drawn because frames are drawn for Steve's client, so Alex's flag is checked
        // on the server state instead.
        assertEquals(0, drawn("/axevision on Alex", "look zombie 5"));
        assertTrue(state.isEnabled(alex.method_5667()));
        // With no player named, the command targets its source, Steve, and the zombie already
        // under the crosshair at health 5 gets its box.
        assertEquals(24, drawn("/axevision on"));
        assertEquals(0, drawn("/axevision off"));
        assertFalse(state.isEnabled(steve.method_5667()));
    }

    @Test
    void flagIsKeptOverARestartAndResetOnDisconnect() throws Exception {
        host.line("/axevision on");
        host.quit();
        host = new ConsoleHost(folder, List.of("Steve", "Alex"));
        // No /axevision was sent to this host, so the box can only come from the flag that quit
        // saved into the same folder.
        assertEquals(24, drawn("look zombie 5"));
        // steve still refers to the first host's player, but its UUID matches because the host
        // derives UUIDs from the name.
        AxevisionState.get(host.world).setEnabled(steve.method_5667(), false);
        ClientPlayNetworking.send(LorreTixMod.AXEVISION_REQUEST, new class_2540(Unpooled.buffer()));
        // Only the client queue runs here, so the server has not answered yet and the frame still
        // shows the box.
        host.client.runTasks();
        assertEquals(24, host.frame().size());
        // The empty line runs the server queue, which answers with the false flag, and then the
        // client queue, so the box is gone.
        assertEquals(0, drawn(""));
        host.quit();
        assertEquals(0, host.frame().size());
    }

    @Test
    void stateLoadSkipsBadKeysAndKeepsFalse() {
        class_2487 players = new class_2487();
        players.method_10556("not-a-uuid", true);
        players.method_10556(steve.method_5667().toString(), false);
        class_2487 tag = new class_2487();
        tag.method_10566("players", players);
        // Loads the tag and writes it back: the bad key is dropped, and Steve's key stays although
        // its value is false.
        class_2487 written = AxevisionState.load(tag).method_75(new class_2487()).method_10562("players");
        assertEquals(List.of(steve.method_5667().toString()), List.copyOf(written.method_10541()));
    }

    @Test
    void overlayMarksAWeakTargetAndClearsOnce() {
        class_329 hud = host.client.field_1705;
        List<float[]> lines = host.frame();
        assertTrue(lines.isEmpty());
        assertEquals(24, drawn("/axevision on", "look zombie 5"));
        assertTrue(host.entity("zombie").glowing);
        assertEquals("§cМожно добить использовав Culling Blade", hud.overlayMessage.getString());
        lines = host.frame();
        // The zombie's box spans -0.3..0.3, 0..1.95 and 2.7..3.3. Grown by 0.05 and shifted by the
        // camera at y 1.62, its low corner is (-0.35, -1.67, 2.65).
        assertArrayEquals(new float[] {-0.35F, -1.67F, 2.65F, 1, 0, 0, 1, 1, 0, 0}, lines.get(0), 1e-4F);
        // Each pair is one edge. A product of 1 means both ends carry a unit normal along that
        // edge, pointing the same way.
        for (int i = 0; i < 24; i += 2) {
            float[] a = lines.get(i), b = lines.get(i + 1);
            Vector3f edge = new Vector3f(b[0] - a[0], b[1] - a[1], b[2] - a[2]).normalize();
            assertEquals(1, edge.dot(a[7], a[8], a[9]) * edge.dot(b[7], b[8], b[9]), 1e-4F);
        }
        // Vertex 11 reaches the top: 1.95 + 0.05 - 1.62 = 0.38, and 3.3 + 0.05 = 3.35.
        assertArrayEquals(new float[] {0.35F, 0.38F, 3.35F}, new float[] {lines.get(11)[0], lines.get(11)[1], lines.get(11)[2]}, 1e-4F);
        // Health 6.5 is past the mark, so the box, the glow and the overlay text all clear.
        assertEquals(0, drawn("look zombie 6.5"));
        assertFalse(host.entity("zombie").glowing);
        assertEquals("", hud.overlayMessage.getString());
        // A second frame with the same target must not set the overlay again.
        int updates = hud.overlayUpdates;
        host.frame();
        assertEquals(updates, hud.overlayUpdates);
    }

    @Test
    void overlayBranches() {
        // Health 6 still gets a box, unlike 6.5 in the previous test.
        assertEquals(24, drawn("/axevision on", "look zombie 6"));
        assertEquals(24, drawn("look cow 3"));
        assertFalse(host.entity("zombie").glowing);
        assertTrue(host.entity("cow").glowing);
        assertEquals(0, drawn("look"));
        assertFalse(host.entity("cow").glowing);
        // Without a health word the cow keeps its health of 3, so it is marked again.
        assertEquals(24, drawn("look cow"));
        assertEquals(0, drawn("/axevision off"));
        assertFalse(host.entity("cow").glowing);
    }

    @Test
    void animationCommandsPlayALayerUntilItsLengthRunsOut() throws Exception {
        class_742 seen = (class_742) host.client.field_1687.method_8469(steve.method_5628());
        host.line("/col");
        assertEquals("[100=lorretix:col]", PlayerAnimationAccess.getPlayerAnimLayer(seen).layers().toString());
        host.line("/agranim");
        host.line("/heleks");
        host.line("/gorelka");
        assertEquals(4, PlayerAnimationAccess.getPlayerAnimLayer(seen).layers().size());
        // After 2.4 seconds of real time and one more run of the queues, the first two layers are
        // expected gone and the last two kept.
        Thread.sleep(2400);
        host.line("");
        assertEquals("[100=lorretix:heleks, 100=lorretix:gorelka]", PlayerAnimationAccess.getPlayerAnimLayer(seen).layers().toString());
    }

    @Test
    void missingAnimationAddsNoLayer() {
        LorreTixMod.sendAnimationToAll(steve, "nosuch");
        host.line("");
        class_742 seen = (class_742) host.client.field_1687.method_8469(steve.method_5628());
        assertTrue(PlayerAnimationAccess.getPlayerAnimLayer(seen).layers().isEmpty());
    }

    @Test
    void commandsNeedLevelTwo() {
        // At level 0 the node's requirement fails, so the dispatcher treats giveaxe as absent and
        // reports an unknown command.
        CommandSyntaxException refused = assertThrows(CommandSyntaxException.class,
                () -> host.dispatcher.execute("giveaxe", new class_2168(alex, 0)));
        assertEquals("Unknown command: giveaxe", refused.getMessage());
        host.line("as Alex");
        host.line("/col");
        host.line("/giveaxe");
        assertTrue(stacks(alex).isEmpty());
        CommandSyntaxException nobody = assertThrows(CommandSyntaxException.class,
                () -> host.dispatcher.execute("axevision on Nobody", new class_2168(steve, 4)));
        assertEquals("No player was found", nobody.getMessage());
        // The bare axevision node has no command of its own, so the dispatcher throws for an
        // incomplete command.
        assertThrows(CommandSyntaxException.class, () -> host.dispatcher.execute("axevision", new class_2168(steve, 4)));
    }
}
