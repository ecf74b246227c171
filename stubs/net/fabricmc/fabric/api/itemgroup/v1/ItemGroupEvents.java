// Stand-in for Fabric API's ItemGroupEvents: one event per creative tab.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;

public final class ItemGroupEvents {
    private static final Map<String, Event<ModifyEntries>> EVENTS = new HashMap<>();

    /**
     * Keyed by a plain string, not by Fabric API's creative tab type.
     */
    public static Event<ModifyEntries> modifyEntriesEvent(String group) {
        return EVENTS.computeIfAbsent(group, key -> new Event<>());
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
