// Stand-in for playerAnimator's AnimationStack: a player's animation layers by priority.
package dev.kosmx.playerAnim.api.layered;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnimationStack {
    private final List<Map.Entry<Integer, IAnimation>> layers = new ArrayList<>();

    public void addAnimLayer(int priority, IAnimation layer) {
        layers.add(Map.entry(priority, layer));
        layers.sort(Map.Entry.comparingByKey());
    }

    public boolean removeLayer(IAnimation layer) {
        return layers.removeIf(entry -> entry.getValue() == layer);
    }

    /** Priority and layer of each, lowest priority first. */
    public List<Map.Entry<Integer, IAnimation>> layers() {
        return layers;
    }
}
