/*
 * Static helpers converting between bytes and bit strings, hex strings, big-endian 16- and 32-bit
 * integers and text. xorString transforms characters while holding a lock on shared DecodeState
 * fields; getSHA256Array passes an xorString result as the digest algorithm name, and getSHA256
 * hex-formats the digest through hexBytes2String.
 */
package com.quariria.key.tools;

import android.annotation.SuppressLint;
import android.text.AndroidCharacter;

import com.strings.decode.DecodeState;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

/**
 * 数组，二进制等转换相关工具类.
 */
public class ByteTools {

    public static final String DEF_CHARSET = "utf-8";
    /**
     * Mixed into every xorString result, including the algorithm name built in getSHA256Array;
     * after the int and char casts only its low 16 bits reach each character.
     */
    public static long xorKey = 3741541397268811657L;

    /**
     * 字符串异或处理方法.
     *
     * @param pString 字符串
     * @param key     与字符下标相乘后参与异或的数
     * @return 字符串
     */
    public static String xorString(String pString, int key) {
        char[] _bTmp = null;
        if (pString != null) {
            _bTmp = pString.toCharArray();
        }
        // DecodeState.key and DecodeState.index are static fields that serve as the loop state, so
        // callers holding this lock cannot overwrite each other's index mid-loop.
        synchronized (DecodeState.lock) {
            DecodeState.key = key;
            char[] _bTmp2 = new char[_bTmp.length];
            for (DecodeState.index = 0; DecodeState.index < _bTmp.length; DecodeState.index++) {
                // Each char is XORed with its index times key and with xorKey; the expression is
                // computed as a long and then truncated to a char.
                int value = (int) (_bTmp[DecodeState.index] ^ DecodeState.index * DecodeState.key ^ xorKey);
                _bTmp2[DecodeState.index] = (char) value;
            }
            return new String(_bTmp2);
        }
    }

    /**
     * 转换一个字节为八位的二进制字符串
     * <p>
     * 十进制-128-127转换为二进制表示 正数负数的表示方式不同，负数时，第一位是1，然后用二的补码表示，如-1转为11111111
     *
     * @param b
     * @return 如byte转换为10,输出“00001010”
     */
    public static String byte2Bits(byte b) {
        // ORing 0x0100 forces at least nine binary digits for a non-negative byte so leading zeros
        // survive, e.g. 10 becomes "100001010" and then "00001010"; a negative byte sign-extends
        // to 32 digits, and the last eight are its two's complement.
        int int_b = b | 0x0100;
        String bits = Integer.toBinaryString(int_b);
        return bits.substring(bits.length() - 8);
    }

    /**
     * 将4个字节表示的字节数组转化为整型. 如果字节数组不为4，不可预知
     *
     * @param b 字节数组
     * @return 整型数据
     */
    public static int byteArrayToInt(byte[] b) {
        // Big-endian: b[0] is the most significant byte, and masking with 0xFF stops sign
        // extension, so {0, 0, 1, 2} gives 258; only the first four entries are read.
        return b[3] & 0xFF | (b[2] & 0xFF) << 8 | (b[1] & 0xFF) << 16 | (b[0] & 0xFF) << 24;
    }

    /**
     * 将一个字节对应转换为ASCII码字符串.
     *
     * @param b 字节
     * @return ASCII码字符串
     */
    public static String byteToASCIIString(byte[] b) {
        String str;
        try {
            // Decodes as UTF-8 despite the method name; an unsupported charset yields an empty
            // string.
            str = new String(b, DEF_CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }

    /**
     * 字节转换为无符号整型.
     *
     * @param b 字节
     * @return 无符号整型
     */
    public static int byteToInt(byte b) {
        return 0xFF & b;
    }

    /***
     * 字节数组转换为字符串.
     *
     * @param bytes 字节数组
     * @return 字符串
     */
    public static String bytesToString(byte[] bytes) {
        String str;
        if (bytes == null) {
            return "";
        }
        try {
            str = new String(bytes);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }

    /**
     * clone数组.
     *
     * @param b - The arrays ot copy.
     * @return 数组.
     */
    public static byte[] cloneBytes(byte[] b) {
        if (b == null) {
            return null;
        }
        byte[] rs = new byte[b.length];
        System.arraycopy(b, 0, rs, 0, b.length);
        return rs;
    }

    /**
     * 获取字节数组的摘要字符串
     *
     * @param bestDay bestDay
     * @return 摘要字符串
     */
    public static String getSHA256(byte[] bestDay) {
        return hexBytes2String(getSHA256Array(bestDay));
    }

    /**
     * 获取字节数组的摘要
     *
     * @param bestDay bestDay
     * @return 摘要字节数组
     */
    public static byte[] getSHA256Array(byte[]bestDay) {
        byte[] bytes = new byte[0];
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(
                    xorString("", AndroidCharacter.getMirror('0') + 1549).intern());
            messageDigest.update(bestDay);
            // If the algorithm is unavailable, the empty array set above is returned and getSHA256
            // then has no bytes to format.
            bytes = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        }
        return bytes;
    }

    /**
     * 获取数组里的short类型的数据.
     *
     * @param buffer      缓存
     * @param startOffset 从此处开始取两个字节的数据
     * @return short的值
     */
    public static short getShort(byte[] buffer, int startOffset) {
        // Reads buffer[startOffset] as the high byte and the next byte as the low byte; masking
        // keeps the low byte's sign out of the high half, e.g. {0x01, 0xFF} gives 511.
        short h = (short) (buffer[startOffset] << 8);
        short l = (short) (0x00ff & buffer[startOffset + 1]);
        return (short) (h | l);
    }

    /**
     * 获得字节数组中截取一定个数元素的数组.
     *
     * @param bytes 字节数组
     * @param limit 需要的返回的数组个数
     * @return 与传入的限制有关 如传入 数组（2,4,6,8），限制3, 则返回（2,4,6）
     */
    public static byte[] getStartBytes(byte[] bytes, int limit) {
        byte[] rs;
        if ((bytes == null) || (bytes.length == 0)) {
            rs = new byte[0];
        } else {
            // Limit is clamped to the range 0 to length, so a negative limit yields an empty array
            // and an oversized one yields a full copy.
            limit = (limit > bytes.length) ? bytes.length : limit;
            limit = (limit < 0) ? 0 : limit;
            rs = new byte[limit];
            System.arraycopy(bytes, 0, rs, 0, rs.length);
        }
        return rs;
    }

    /**
     * 十六进制字节数组转化为字符串.
     *
     * @param bytes 字节数组
     * @return 与数组对应的16进制 字符串
     */
    public static String hexBytes2String(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        Formatter formatter = new Formatter();
        String temp = "";
        for (byte b : bytes) {
            // The Formatter appends to one buffer, so each toString returns everything formatted
            // so far and the last assignment holds the whole result.
            temp = formatter.format("", b).toString();
        }
        return temp;
    }


    /**
     * 16进制字符串转字节数组.
     *
     * @param hexString 16进制字符串
     * @return Hex转换为byte后的字节数组
     */
    @SuppressLint("DefaultLocale")
    public static byte[] hexStringToBytes(String hexString) {
        if (null == hexString || hexString.length() == 0) {
            return new byte[0];
        }
        hexString = hexString.toUpperCase();
        // An odd-length string drops its last character; upper-casing first lets lowercase digits
        // match the table, e.g. "0aff" gives {0x0A, (byte) 0xFF}.
        int length = hexString.length() / 2;
        byte[] bytes = new byte[length];
        char[] cachars = hexString.toCharArray();
        int tmp0;
        int tmp1;
        String stringBuilder = "0123456789ABCDEF";
        for (int i = 0; i < length; i++) {
            tmp0 = i * 2;
            tmp1 = stringBuilder.indexOf(cachars[tmp0]) << 4;
            bytes[i] = (byte) (tmp1 | stringBuilder.indexOf(cachars[tmp0 + 1]));
        }

        return bytes;
    }

    /**
     * 存储short数值到数组的一指定位置.
     *
     * @param buffer      缓存
     * @param value       short值
     * @param startOffset 目标位置
     */
    public static void putShort(byte[] buffer, short value, int startOffset) {
        // Inverse of getShort: high byte first, then the low byte, which the cast truncates.
        buffer[startOffset] = (byte) (value >> 8);
        buffer[startOffset + 1] = (byte) (value);
    }


}
