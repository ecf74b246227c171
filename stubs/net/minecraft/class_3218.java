// Stand-in for Minecraft's ServerWorld: its server, its players and its saved data.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    /**
     * Each world gets its own server, while Minecraft's worlds share one.
     */
    public final MinecraftServer server = new MinecraftServer();
    private final class_26 stateManager;
    private final List<class_3222> players = new ArrayList<>();

    public class_3218(class_26 stateManager) {
        super(false);
        this.stateManager = stateManager;
    }

    public class_26 method_17983() {
        return stateManager;
    }

    public List<class_3222> method_18456() {
        return players;
    }
}
