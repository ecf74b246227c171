// Stand-in for Minecraft's PersistentStateManager: saved data kept as files in a world's data folder.
package net.minecraft;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Path folder;
    private final Map<String, class_18> loaded = new HashMap<>();

    public class_26(Path folder) {
        this.folder = folder;
    }

    /** The loaded state, else the one read from the data folder, else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> read, Supplier<T> create, String id) {
        return (T) loaded.computeIfAbsent(id, key -> {
            Path file = folder.resolve(key + ".dat");
            return file.toFile().exists() ? read.apply(class_2487.read(file)) : create.get();
        });
    }

    /** Writes every dirty state to its file. */
    public void save() {
        loaded.forEach((id, state) -> {
            if (state.dirty) {
                state.method_75(new class_2487()).write(folder.resolve(id + ".dat"));
                state.dirty = false;
            }
        });
    }
}
