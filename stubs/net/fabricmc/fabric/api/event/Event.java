// Stand-in for Fabric API's Event: listeners in the order they registered.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** The listeners, for the host to fire the event. */
    public List<T> listeners() {
        return listeners;
    }
}
