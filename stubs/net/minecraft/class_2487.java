// Stand-in for Minecraft's NbtCompound; its file form is JSON.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 {
    private static final Gson GSON = new Gson();
    /** Booleans, strings, compounds, and UUIDs as arrays of four ints. */
    private final Map<String, Object> entries = new LinkedHashMap<>();

    /**
     * Stores a Boolean, where Minecraft stores a byte of 1 or 0.
     */
    public void method_10556(String key, boolean value) {
        entries.put(key, value);
    }

    public boolean method_10577(String key) {
        return entries.get(key) instanceof Boolean value && value;
    }

    public void method_10566(String key, class_2487 value) {
        entries.put(key, value);
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 value ? value : new class_2487();
    }

    public Set<String> method_10541() {
        return entries.keySet();
    }

    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    public void method_25927(String key, UUID value) {
        long most = value.getMostSignificantBits();
        long least = value.getLeastSignificantBits();
        entries.put(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof int[] value && value.length == 4;
    }

    public UUID method_25926(String key) {
        int[] v = (int[]) entries.get(key);
        return new UUID((long) v[0] << 32 | v[1] & 0xFFFFFFFFL, (long) v[2] << 32 | v[3] & 0xFFFFFFFFL);
    }

    public static class_2487 read(Path file) {
        try {
            return fromJson(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void write(Path file) {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, toString(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static class_2487 fromJson(JsonObject json) {
        class_2487 tag = new class_2487();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            tag.entries.put(entry.getKey(), value.isJsonObject() ? fromJson(value.getAsJsonObject())
                    : value.isJsonArray() ? GSON.fromJson(value, int[].class)
                    : value.getAsJsonPrimitive().isBoolean() ? (Object) value.getAsBoolean() : value.getAsString());
        }
        return tag;
    }

    private JsonObject toJson() {
        JsonObject json = new JsonObject();
        entries.forEach((key, value) ->
                json.add(key, value instanceof class_2487 tag ? tag.toJson() : GSON.toJsonTree(value)));
        return json;
    }

    @Override
    public String toString() {
        // JSON text, where Minecraft prints SNBT.
        return toJson().toString();
    }
}
