/*
 * Parses a frame by wrapping its bytes and then reading, in this fixed order after the 2-byte
 * header, a name string, the payload bytes, the signature bytes and a 4-byte code.
 */
package com.quariria.security.protocol;

public final class Protocol {

    public static final class Frame extends ByteReader {
        @SuppressWarnings("WeakerAccess")
        public String name;

        @SuppressWarnings("WeakerAccess")
        public byte[] payload;

        @SuppressWarnings("WeakerAccess")
        public byte[] signature;

        @SuppressWarnings("WeakerAccess")
        public int code;

        @Override
        public final void wrap(byte[] source) {
            super.wrap(source);
            name = readString();
            payload = super.readBytes();
            signature = super.readBytes();
            code = super.readInt();
        }
    }
}
