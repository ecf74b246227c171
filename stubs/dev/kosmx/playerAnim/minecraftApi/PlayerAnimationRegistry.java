// Stand-in for playerAnimator's PlayerAnimationRegistry: animations read from the classpath.
package dev.kosmx.playerAnim.minecraftApi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_2960;

public final class PlayerAnimationRegistry {
    /**
     * Reads the animation named as the file from assets/<namespace>/player_animation/<path>.json;
     * null when there is none.
     */
    public static KeyframeAnimation getAnimation(class_2960 id) {
        String file = "/assets/" + id.namespace() + "/player_animation/" + id.path() + ".json";
        // Reads and parses the file on every call, while the library looks animations up among
        // those it loaded at resource reload.
        InputStream in = PlayerAnimationRegistry.class.getResourceAsStream(file);
        if (in == null) {
            return null;
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject animation = JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("animations").getAsJsonObject(id.path());
            return animation == null ? null
                    : new KeyframeAnimation(id.toString(), (int) (animation.get("animation_length").getAsFloat() * 20));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
