/*
 * Reads little-endian fields from a byte buffer: 16-bit and 32-bit integers, plus byte arrays or
 * UTF-8 strings prefixed by a signed 16-bit length. wrap replaces the default 8192-byte buffer
 * with the given bytes and skips a 2-byte header before reading starts.
 */
package com.quariria.security.protocol;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteReader {
    public ByteBuffer buffer = ByteBuffer.allocate(8192);

    public ByteReader() {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.position(2);
    }

    public short readShort() {
        return buffer.getShort();
    }

    public int readInt() {
        return buffer.getInt();
    }

    public byte[] readBytes() {
        // A length of zero or less gives an empty array. For example, bytes 03 00 followed by
        // three bytes return those three bytes. A length beyond the remaining bytes throws
        // BufferUnderflowException.
        short length = buffer.getShort();
        if (length > 0) {
            byte[] bytes = new byte[(int) length];
            buffer.get(bytes);
            return bytes;
        }
        return new byte[0];
    }

    public String readString() {
        short length = buffer.getShort();
        if (length > 0) {
            byte[] nameBytes = new byte[(int) length];
            buffer.get(nameBytes);
            try {
                return new String(nameBytes, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public void wrap(byte[] source) {
        this.buffer = ByteBuffer.wrap(source);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // skip the leading 2-byte header
        readShort();
    }
}
