/*
 * Keeps a per-player on/off flag, keyed by UUID, as saved data of a server level, and writes it
 * back as a "players" compound holding one boolean per UUID string. get is the entry point. Every
 * change marks the state for saving, and load rebuilds the map from what method_75 wrote.
 */
package com.lorretix;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

public class AxevisionState extends class_18 {
    private static final String DATA_NAME = "axevision_data";
    /**
     * Players with no entry count as disabled, so only explicit choices are stored.
     */
    private final Map<UUID, Boolean> playerStates = new HashMap<>();

    public static AxevisionState get(class_3218 level) {
        // Passes load for stored data, and the no-argument constructor for when nothing exists yet
        // under DATA_NAME.
        return level.method_17983().method_17924(
                AxevisionState::load,
                AxevisionState::new,
                DATA_NAME
        );
    }

    public void setEnabled(UUID playerId, boolean enabled) {
        playerStates.put(playerId, enabled);
        // method_80 follows each change so that the edit is persisted; skipping it would lose the
        // change on reload.
        method_80();
    }

    public boolean isEnabled(UUID playerId) {
        return playerStates.getOrDefault(playerId, false);
    }

    public void removePlayer(UUID playerId) {
        playerStates.remove(playerId);
        method_80();
    }

    @NotNull
    @Override
    public class_2487 method_75(@NotNull class_2487 tag) {
        class_2487 playersTag = new class_2487();
        for (Map.Entry<UUID, Boolean> entry : playerStates.entrySet()) {
            playersTag.method_10556(entry.getKey().toString(), entry.getValue());
        }
        tag.method_10566("players", playersTag);
        return tag;
    }

    public static AxevisionState load(class_2487 tag) {
        AxevisionState state = new AxevisionState();
        class_2487 playersTag = tag.method_10562("players");
        // A key that is not a UUID string makes fromString throw and is skipped, so one bad entry
        // does not abort the whole load.
        for (String key : playersTag.method_10541()) {
            try {
                UUID uuid = UUID.fromString(key);
                boolean enabled = playersTag.method_10577(key);
                state.playerStates.put(uuid, enabled);
            } catch (IllegalArgumentException ignored) {}
        }
        return state;
    }
}
