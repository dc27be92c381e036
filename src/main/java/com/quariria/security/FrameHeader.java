/*
 * Parses a 15-byte frame header and returns null unless the size, the byte-12 marker and the
 * declared trailing length all match.
 */
package com.quariria.security;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class FrameHeader
{
    public byte[] address = new byte[6];

    public short payloadLength;

    public static FrameHeader parse(byte[] data)
    {
        // Anything shorter than the header is rejected before any index is read.
        if (data == null || data.length < 15)
            return null;
        FrameHeader header = new FrameHeader();
        System.arraycopy(data, 0, header.address, 0, 6);
        header.payloadLength = ByteBuffer.wrap(Arrays.copyOfRange(data, 10, 12)).getShort();
        // Integer division truncates, so a big-endian value of 67 at bytes 10..11 is stored as 8;
        // bytes 6..9 are never read.
        header.payloadLength = (short) (header.payloadLength / 8);
        if (data[12] != 1)
            return null;
        // bytes 13..14 must hold the length of everything after the 15-byte header
        short frameLength = ByteBuffer.wrap(Arrays.copyOfRange(data, 13, 15)).getShort();
        if (frameLength != data.length - 15)
            return null;
        return header;
    }
}
