/*
 * Sorts the phone into vendor families by Build.MANUFACTURER, compared case-insensitively. Each
 * check returns false when the manufacturer is null or empty, so callers need no guard of their
 * own.
 */
package com.quariria.key.util;

import android.os.Build;
import android.text.TextUtils;

/**
 * @说明 <b>手机型号判断</b><br>
 */
public class Hardware {

    /**
     * 判断是不是oppo
     *
     * @return true oppo false其他
     */
    public static boolean isOppo() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        } else {
            // Matches a family rather than one brand: "OPPO", "realme" and "OnePlus" all return
            // true.
            return manufacturer.equalsIgnoreCase("oppo")
                    || manufacturer.equalsIgnoreCase("realme")
                    || manufacturer.equalsIgnoreCase("oneplus");
        }
    }

    /**
     * 判断是不是vivo
     *
     * @return true vivo false其他
     */
    public static boolean isVivo() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        } else {
            return manufacturer.equalsIgnoreCase("vivo");
        }
    }

    /**
     * 判断是不是huawei
     *
     * @return true huawei false其他
     */
    public static boolean isHuaWei() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        } else {
            // A manufacturer of "HONOR" also counts as Huawei here.
            return manufacturer.equalsIgnoreCase("huawei") || manufacturer.equalsIgnoreCase("honor");
        }
    }

    /**
     * 判断是不是小米
     *
     * @return true 小米 false其他
     */
    public static boolean isXiaoMi() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        } else {
            // Only the whole string "xiaomi", in any case, matches; any other manufacturer value
            // returns false.
            return manufacturer.equalsIgnoreCase("xiaomi");
        }
    }

}
