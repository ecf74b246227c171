// Stand-in for Minecraft's EntityArgumentType: one online player, by name.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9305() {
        return new class_2186();
    }

    @Override
    public String parse(String word) {
        return word;
    }

    /** The online player named by the argument, in the source player's world. */
    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String target = context.getArgument(name, String.class);
        for (class_3222 player : context.getSource().method_9207().method_51469().method_18456()) {
            if (player.method_5477().getString().equals(target)) {
                return player;
            }
        }
        throw new CommandSyntaxException("No player was found");
    }
}
