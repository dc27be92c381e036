/*
 * Converts strings of '0' and '1' into bytes and boolean maps, and edits such strings in place.
 * bitStringToBytes cuts the string into 8-character chunks and hands each to bitStringToByte,
 * which reads the first character as the lowest bit; the remaining methods test or replace single
 * positions.
 */
package com.quariria.key.tools;

import java.util.HashMap;
import java.util.Map;

public class BitTools {

    /**
     * 把8位二进制形式的字符串转换为单个字节
     * <p>
     * 第i位为'1'时累加2的i次方，不足8位的部分按0处理
     *
     * @param b 0或1的字符串，最长8位
     */
    public static byte bitStringToByte(String b) {
        //字节数， Byte占8bit。
        int bytesCount = 8;
        byte re = 0;
        // Position i weighs 2^i, so "101" gives 5; the compound += narrows each step to byte, so a
        // set eighth position wraps and "11111111" ends as -1.
        for (int i = 0; i < bytesCount; i++) {
            if (i < b.length()) {
                if (b.charAt(i) == '1') {
                    //从低位到高位依次进行2的n次方累加，即转换为二进制值
                    re += Math.pow(2, i);
                }
            }
        }
        return re;
    }

    /**
     * 把二进制形式的字符串转换为一个字节或多个字节的字节数组 ，如果字符串最后不足8位，则剩下的位补0
     */
    public static byte[] bitStringToBytes(String s) {
        byte[] bytes = new byte[0];
        if (s == null || s.length() == 0) {
            return bytes;
        } else {
            //一个字节8位
            int bytesCount = 8;
            //需要的字节数，相除再加上除不尽的情况
            int needBytes = s.length() / bytesCount + ((s.length() % bytesCount == 0) ? 0 : 1);
            bytes = new byte[needBytes];
            for (int i = 0; i < needBytes; i++) {
                int tempStart = i * bytesCount;
                // The chunk end is clamped to the string length, so "1111111101" splits into
                // "11111111" and "01", giving bytes -1 and 2.
                int tempEnd = ((i + 1) * bytesCount >= s.length()) ?   s.length() :((i + 1) * bytesCount);

                bytes[i] = bitStringToByte(s.substring(tempStart, tempEnd));
            }
            return bytes;
        }
    }

    /**
     * 把字符串的每一位转换为一个boolean
     * <p>
     * 如字符串"100101010"转换为[true,false,false,true,....]
     *
     * @param bitString 0和1的字符串
     */
    public static Map<Integer, Boolean> bitStringToMap(String bitString) {
        Map<Integer, Boolean> map = new HashMap<>();
        if (bitString == null || bitString.length() == 0) {
            return map;
        } else {
            for (int i = 0; i < bitString.length(); i++) {
                // Keys run from 0 to length-1; any character other than '1' maps to false.
                map.put(i, bitString.charAt(i) == '1');
            }
            return map;
        }
    }

    /**
     * 判断指定字符串的特定位是否为'1'
     *
     * @param b   0或1字符串
     * @param pos 在b中的位置
     * @return true如果为'1'否则false
     */
    public static boolean isTrue(String b, int pos) {
        return (pos >= 0 && pos < b.length()) && (b.charAt(pos) == '1');
    }

    /**
     * 替換字符串至指定index的字元segment
     */
    public static String replaceAt(String str, int index, String segment) {
        if (index < 0 || index >= str.length()) {
            return str;
        }
        // Only the single character at index is dropped and segment may have any length, so
        // replaceAt("abc", 1, "XY") gives "aXYc".
        return str.substring(0, index) + segment + str.substring(index + 1);
    }

    /**
     * 指定替換起始位置，不足長度將被0填滿.
     *
     * @param str     目標字串
     * @param start   起始長度
     * @param segment 要替換的字串
     */
    public static String replaceAtAndFill(String str, int start, String segment) {
        if (start < 0) {
            return str;
        }

        // When start is past the end, '0' is appended until the length is start+1 so that a
        // character exists at start to replace: "10" with start 4 becomes "10000", then "1000"
        // plus segment.
        if (start >= str.length()) {
            StringBuilder builder = new StringBuilder(str);
            for (int i = 0; i < start - str.length() + 1; i++) {
                builder.append("0");
            }
            str = builder.toString();
        }
        return str.substring(0, start) + segment + str.substring(start + 1);
    }
}
