// Stand-in for Minecraft's ServerCommandSource: the player who typed a command and their level.
package net.minecraft;

public class class_2168 {
    private final class_3222 player;
    private final int level;

    public class_2168(class_3222 player, int level) {
        this.player = player;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3222 method_9207() {
        return player;
    }
}
