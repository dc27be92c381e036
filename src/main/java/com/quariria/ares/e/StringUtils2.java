/*
 * Small string helpers: a URL scheme test, random lowercase-alphanumeric strings, a blank test and
 * a dotted version comparison.
 */
package com.quariria.ares.e;

import android.text.TextUtils;

import java.util.Random;

public class StringUtils2 {
    public static boolean isNonHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        // Any string starting with "http", "https" included, counts as an HTTP URL; null or empty
        // returns false.
        return !url.startsWith("http");
    }

    // 随机生成字母和数字，length为生成的字符串长度
    public static String randomString(int length) {
        String allCodes = "abcdefghijklmnopqrstuvwxyz" + "0123456789";// 所有字符（小写字母和数字）
        Random random = new Random(); // 随机
        StringBuilder sb = new StringBuilder();
        // Draws from 36 characters; a length of 0 or less gives an empty string.
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(allCodes.length());
            sb.append(allCodes.charAt(number));
        }
        return sb.toString();
    }

    //是否为空字符串
    public static boolean isBlank(String from) {
        return (from == null || from.trim().length() <= 0);
    }

    /***
     * 版本号比较
     *
     * @return 如果当前版本新，为true；否则，为false
     */
    public static boolean isVersionNewer(String currentVer, String lastVer) {
        if (TextUtils.isEmpty(currentVer) || TextUtils.isEmpty(lastVer)) {
            return false;
        }
        // Segments are compared as numbers, so "1.10" is newer than "1.9"; empty segments count as
        // 0, and a non-numeric segment makes parseInt throw NumberFormatException.
        String[] curArray = currentVer.split("[.]");
        String[] lastArray = lastVer.split("[.]");

        int curLen = curArray.length;
        int lastLen = lastArray.length;
        int minLen = Math.min(curLen, lastLen);

        // A string such as "." splits into no segments and gives false.
        if (minLen < 1) {
            return false;
        }

        boolean needRet = false;
        boolean isRet = false;
        for (int i = 0; i < minLen; i++) {
            String cur = curArray[i];
            String last = lastArray[i];

            if (TextUtils.isEmpty(cur)) {
                cur = "0";
            }

            if (TextUtils.isEmpty(last)) {
                last = "0";
            }

            int curInt = Integer.parseInt(cur);
            int lastInt = Integer.parseInt(last);

            if (curInt == lastInt) {//是否要继续判断小号的版本号？比如 23.8=23.8.5，还是认定 23.8.5 比 23.8 版本新
                continue;
            }

            needRet = true;
            isRet = curInt > lastInt;
            break;
        }

        // If all shared segments match, the longer version wins: "23.8.5" against "23.8" gives
        // true, and equal strings give false.
        return !needRet ? curLen > lastLen : isRet;

    }

}
