/*
 * String helpers: dotted version comparison, equality that rejects empty sources, locale-aware
 * formatting, fixed-width hex output and number parsing. The parse methods return 0 for empty or
 * unparsable input after printing the stack trace, and isBigThan parses each version part with
 * toInt, so a non-numeric part counts as 0.
 */
package com.quariria.key.tools;

import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DKString {

    /**
     * 比较版本号(x.x.x)
     * @return true v1>v2
     */
    public static boolean isBigThan(String v1, String v2) {
        if (TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2)) {
            return false;
        }
        // split drops trailing empty strings, so "1.2." yields two parts and "." yields none,
        // which the loopSize check then turns into false.
        String[] vArr1 = v1.split("[.]");
        String[] vArr2 = v2.split("[.]");
        int arr1Len = vArr1.length;
        int arr2Len = vArr2.length;
        // 取小
        int loopSize = Math.min(arr1Len, arr2Len);
        if (loopSize <= 0) {
            return false;
        }
        if (loopSize > 3) {
            loopSize = 3;
        }
        boolean isAdjudication = false;
        boolean resultBig = false;
        for (int i = 0; i < loopSize; i++) {
            String version1 = vArr1[i];
            String version2 = vArr2[i];
            if (TextUtils.isEmpty(version1)) {
                version1 = "0";
            }

            if (TextUtils.isEmpty(version2)) {
                version2 = "0";
            }
            int tmp1 = toInt(version1);
            int tmp2 = toInt(version2);
            if (tmp1 == tmp2) {
                continue;
            }

            resultBig = tmp1 > tmp2;
            isAdjudication = true;
            break;
        }
        if (!isAdjudication) {
            // Every compared part was equal, so the version with more parts wins: "1.2.3" beats
            // "1.2", while "1.2" against "1.2.0" returns false.
            resultBig = arr1Len > arr2Len;
        }

        return resultBig;
    }

    /**
     * 字符串是否相等
     */
    public static boolean equal(String source, String target) {
        // A null or empty source is never equal, even to another empty string; a null target gives
        // false through equals.
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        return source.equals(target);
    }

    /**
     * 处理成字符串
     */
    public static String format(final String format, Object... args) {
        // Uses the device default locale, so digits and decimal separators can differ between
        // devices.
        return String.format(Locale.getDefault(), format, args);
    }

    public static boolean isMacAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        Pattern pattern = Pattern.compile("");
        Matcher m = pattern.matcher(address);
        return m.find();
    }

    public static String captchaString(String token) {
        return token;
    }

    /**
     * 转换成16进制字符串
     */
    public static String longToHexString(long value, int maxWidth) {
        if (maxWidth <= 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < maxWidth) {
            builder.append("0");
            i++;
        }

        String v = Long.toHexString(value);
        // A hex form wider than maxWidth keeps its leading digits, so 0x12345 with width 4 gives
        // "1234"; negative values print as 16 two's-complement digits.
        if (v.length() > maxWidth) {
            return v.substring(0, maxWidth);
        }

        // The hex digits overwrite the right end of the zero-filled builder, so 255 with width 4
        // gives "00ff".
        builder.replace(maxWidth - v.length(), maxWidth, v);
        return builder.toString();
    }

    /**
     * 按指定进制解析为long
     */
    public static long toLong(String v, int radix) {
        long r;
        if (v == null || v.length() == 0) {
            r = 0;
        } else {
            try {
                // 0 is returned both for a real zero and for null, empty or unparsable input, so
                // callers cannot tell these apart.
                r = Long.parseLong(v, radix);
            } catch (NumberFormatException e) {
                r = 0;
                e.printStackTrace();
            }
        }
        return r;
    }

    /**
     * string 转double
     *
     * @param str 字符串
     * @return double类型字符串
     */
    public static double toDouble(String str) {
        double r;
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            // Double.valueOf tolerates surrounding whitespace, while Integer.valueOf and
            // Long.valueOf below do not.
            r = Double.valueOf(str);
        } catch (NumberFormatException numberFormatException) {
            r = 0;
            numberFormatException.printStackTrace();
        }

        return r;
    }

    /**
     * string 转Float
     *
     * @param str 字符串
     * @return Float类型字符串
     */
    public static float toFloat(String str) {
        float r;
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            r = Float.valueOf(str);
        } catch (NumberFormatException numberFormatException) {
            r = 0;
            numberFormatException.printStackTrace();
        }

        return r;
    }

    /**
     * string 转int
     *
     * @param str 字符串
     * @return int类型字符串
     */
    public static int toInt(String str) {
        int r;
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            // A value outside the int range, such as "3000000000", throws here and becomes 0.
            r = Integer.valueOf(str);
        } catch (NumberFormatException numberFormatException) {
            r = 0;
            numberFormatException.printStackTrace();
        }

        return r;
    }

    /**
     * string 转 long
     */
    public static long toLong(String str) {
        long rs;
        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        try {
            rs = Long.valueOf(str);
        } catch (NumberFormatException e) {
            rs = 0;
            e.printStackTrace();
        }

        return rs;
    }
}
