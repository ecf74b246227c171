// Stand-in for Minecraft's PacketByteBuf: a packet's fields over a netty ByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_2540 {
    private final ByteBuf buf;

    /**
     * Wraps a ByteBuf, while Minecraft's class extends ByteBuf itself.
     */
    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public class_2540 writeBoolean(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public class_2540 writeInt(int value) {
        buf.writeInt(value);
        return this;
    }

    public int readInt() {
        return buf.readInt();
    }

    public class_2540 method_10797(UUID uuid) {
        buf.writeLong(uuid.getMostSignificantBits());
        buf.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() {
        return new UUID(buf.readLong(), buf.readLong());
    }

    public class_2540 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The length is a 4-byte int, where Minecraft writes a VarInt.
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    /** Reads a string; maxLength is not enforced here. */
    public String method_10800(int maxLength) {
        return buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
    }
}
