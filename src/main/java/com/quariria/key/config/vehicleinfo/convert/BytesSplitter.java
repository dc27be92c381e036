/*
 * Reads unsigned integer fields out of a byte array at a bit offset, for use by Regulation when it
 * decodes status data. Fields shorter than a byte come from inside a single byte. Reads of 8, 16
 * and 32 bits round the bit offset up to the next whole byte and read little-endian. The array
 * readers return 0 when the array is null, empty or too short.
 */
package com.quariria.key.config.vehicleinfo.convert;

/**
 * A splitter to get int value at certain array location.
 */

public class BytesSplitter {

    /**
     * Index analyze.
     */
    public static int getBitValueFromBitIndex(
            final byte[] value, final int index, final int bitLength
    ) {
        if (null == value || value.length == 0) {
            return 0;
        }
        // index counts bits, so index 10 with bitLength 3 reads byte 1, bits 2 to 4.
        int realIndex = index / 0x0008;
        if (realIndex >= value.length) {
            return 0;
        }
        byte realValue = value[realIndex];
        int realBitIndex = index % 0x0008;
        return getBitValueFromBitIndex(realValue, realBitIndex, bitLength);
    }

    public static int getByteInt(final byte[] data, final int index) {
        if (null == data || data.length == 0) {
            return 0x0000;
        }
        if (index >= data.length) {
            return 0x0000;
        }
        final int length = 0x0001;
        byte[] single = new byte[length];
        single[0] = data[index];
        final int intValue = 0x00FF;
        // Masking with 0xFF gives the unsigned value 0 to 255, so byte 0xF0 gives 240, not -16;
        // the short cast keeps that range.
        return (short) (single[0] & intValue);
    }

    /**
     * Index analyze.
     */
    public static int getByteIntFromBitIndex(final byte[] value, final int index) {
        int first = index / 0x0008;
        // Rounds the bit offset up to a whole byte, so bit 8 reads byte 1 and bit 9 reads byte 2.
        return getByteInt(value, first + (index % 0x0008 > 0 ? 0x0001 : 0x0000));
    }

    /**
     * Reads four bytes little-endian starting at start, e.g. 02 01 00 00 gives 258; returns 0 when
     * fewer than four bytes remain. A last byte of 0x80 or more gives a negative int.
     */
    public static int getInt(final byte[] data, final int start) {
        if (null == data || data.length == 0) {
            return 0x00000000;
        }
        if (start >= data.length) {
            return 0x00000000;
        }
        final int lengthInt = 0x00000004;
        if (start + lengthInt - 0x0001 >= data.length) {
            return 0x00000000;
        }
        final int size = lengthInt;
        byte[] result = new byte[size];
        // Reverses the four bytes into result so that result[0] is the most significant; the
        // shifts below then assemble them.
        result[0] = data[start + lengthInt - 0x0001];
        result[0x0001] = data[start + 0x0002];
        result[0x0002] = data[start + 0x0001];
        result[0x0003] = data[start];
        final int move1 = 0x0008;
        final int move2 = 0x0010;
        final int move3 = 0x0018;
        final int value0 = 0x000000FF;
        return (result[3] & value0) | ((result[2] & value0) << move1) | (
                (result[0x0001] & value0
                ) << move2) | ((result[0] & value0) << move3);
    }

    /**
     * Index analyze.
     */
    public static int getIntFromBitIndex(final byte[] value, final int index) {
        int first = index / 0x0008;
        // Uses the same round-up as getByteIntFromBitIndex, so a 32 bit field at bit 8 reads bytes
        // 1 to 4.
        return getInt(value, first + ((index % 0x0008) > 0 ? 0x0001 : 0x0000));
    }

    /**
     * Reads two bytes little-endian, e.g. 02 01 gives 258; returns 0 when start + 1 is outside the
     * array.
     */
    public static int getShort(final byte[] data, final int start) {
        if (null == data || data.length == 0) {
            return 0x0000;
        }
        if (start >= data.length) {
            return 0x0000;
        }
        final int lengthShort = 0x0002;
        if (start + 0x0001 >= data.length) {
            return 0x0000;
        }
        final int size = lengthShort;
        byte[] result = new byte[size];
        // result[0] takes the high byte at start + 1, so the bytes 02 01 become 0x0102.
        result[0] = data[start + 0x0001];
        result[0x0001] = data[start];
        final int intValue = 0x00FF;
        final int move1 = 0x0008;
        return (result[1] & intValue) | ((result[0] & intValue) << move1);
    }

    /**
     * Index analyze.
     */
    public static int getShortFromBitIndex(final byte[] value, final int index) {
        int first = index / 0x0008;
        return getShort(value, first + (((index % 0x0008) > 0) ? 0x0001 : 0x0000));
    }

    public static int power2n(final int n) {
        if (n == 0) {
            return 1;
        }
        // Computes 2 to the n recursively. n must be 0 or more, and n of 31 or more leaves the int
        // range.
        return power2n(n - 1) * 2;
    }

    public static int getBitValueFromBitIndex(
            final byte value, final int index, final int bitLength
    ) {
        // Shifts arithmetically, then masks with bitLength ones: 0b10110100 with index 2 and
        // bitLength 3 gives 0b101 = 5. For a negative byte, bits past bit 7 read as 1.
        return (value >> index) & (power2n(bitLength) - 1);
    }
}
