// Stand-in for Minecraft's ClientWorld: the entities the client knows.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Lookups scan a plain public entity list, unlike Minecraft's indexed entity manager.
 */
public class class_638 extends class_1937 {
    public final List<class_1297> entities = new ArrayList<>();

    public class_638() {
        super(true);
    }

    public class_1297 method_8469(int id) {
        return entities.stream().filter(e -> e.method_5628() == id).findFirst().orElse(null);
    }

    public class_1657 method_18470(UUID uuid) {
        return (class_1657) entities.stream()
                .filter(e -> e instanceof class_1657 && e.method_5667().equals(uuid)).findFirst().orElse(null);
    }
}
