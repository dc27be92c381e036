/*
 * Forwards tag and message to LogUtils; the object overload serializes its argument to JSON with a
 * new Gson per call and logs nothing for null.
 */
package com.quariria.key.util;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.log.LogUtils;

public class DLog {

    public static void v(String tag, String msg) {
        LogUtils.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }

    public static void d(String tag, Object responseResult) {
        if (responseResult == null) {
            return;
        }
        Gson gson = new Gson();
        LogUtils.d(tag, gson.toJson(responseResult));
    }

}
