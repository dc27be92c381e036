/*
 * Collects device, app and network facts into one shared static BaseInfo object, which
 * fillBaseInfo overwrites on each call and getBaseInfo returns. Package info and the connectivity
 * service are looked up once, on first use, and cached in static fields, so later calls reuse them
 * even when a different Context is passed. The package and IP getters return an empty string when
 * a lookup fails. getNetworkType falls back to "wifi" instead.
 */
package com.quariria.ares.e;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.quariria.ares.analytics.model.BaseInfo;
import com.quariria.ares.natives.AresNative;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 基础信息
 */
public class BaseInfoUtils {
    public static final String TAG = "BaseInfoUtils";
    public static PackageInfo packageInfo;

    public static ConnectivityManager connectivityManager;
    public static final BaseInfo baseInfo = new BaseInfo();

    public static BaseInfo getBaseInfo() {

        return baseInfo;
    }

    /**
     * 获取本地软件版本号
     */
    public static String getVersionCode(Context ctx) {
        // Returns "" when package info could not be loaded; otherwise the version code as decimal
        // text.
        PackageInfo info = getPackageInfo(ctx);
        if (info != null) {
            return String.valueOf(info.versionCode);
        }
        return "";
    }

    public static void fillBaseInfo(Context ctx, String uid) {
        baseInfo.client_type = "ANDROID";
        baseInfo.app_version = getVersionName(ctx);
        baseInfo.version_code = getVersionCode(ctx);
        baseInfo.aos_version = getOsName();
        baseInfo.aos_build = getOsVersion();
        baseInfo.device_model_number = getBrandModel();
        baseInfo.mobile_resolution = getScreenSize(ctx);
        baseInfo.sdk_version = getSdkVersion();
        // Time of this fill in epoch milliseconds.
        baseInfo.sdk_time = String.valueOf(System.currentTimeMillis());
        baseInfo.mobile_package_name = getPackageName(ctx);
        baseInfo.ip = getIpAddress2(ctx);
        // A non-empty uid is used as is; otherwise the id persisted by DeviceIdUtils is used, and
        // the next line copies it, so uid and mobile_id end up equal.
        baseInfo.mobile_id = TextUtils.isEmpty(uid)?DeviceIdUtils.getDeviceId(ctx):uid;
        baseInfo.uid = baseInfo.mobile_id;
        baseInfo.quariria_number = Build.BRAND + " " + Build.MODEL;
    }

    /**
     * 获取系统名称
     */
    public static String getOsName() {
        return "android";
    }

    /**
     * 品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBrandModel() {
        // Brand and model are joined with no separator, unlike quariria_number, which puts a space
        // between them.
        return getBrand() + getModel();
    }

    public static String getIpAddress2(Context context) {
        String ip = "";
        try {
            // Cached on first use in the shared static field that getNetworkType also fills.
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            if (connectivityManager == null) {
                return "";
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) { // WIFI连接
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager == null) {
                        return "";
                    }
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    int ipAddr = wifiInfo.getIpAddress();
                    ip = String.format(Locale.CHINA, "%d.%d.%d.%d", (ipAddr & 0xff),
                            (ipAddr >> 8 & 0xff), (ipAddr >> 16 & 0xff), (ipAddr >> 24 & 0xff));
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    //移动网络
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "getIP error = " + e.getMessage());
        }
        // Connections that are neither Wi-Fi nor mobile give ""; after an exception the method
        // returns whatever ip holds, which is "" unless the Wi-Fi format already ran.
        return ip;
    }

    public static String getVersionName(Context ctx) {
        String verName = "";
        PackageInfo info = getPackageInfo(ctx);
        if (info != null) {
            if (info.versionName != null) {
                verName = info.versionName;
            }
        }
        return verName;
    }


    public static String getNetworkType(Context ctx) {

        // Returned unchanged when there is no service, no connected network, Wi-Fi, any other
        // connection type or an unlisted mobile subtype; for example a mobile LTE link gives "4g"
        // and an unlisted subtype gives "wifi".
        String netType = "wifi";
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (connectivityManager == null) {
            return netType;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return netType;
        }

        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return netType;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (networkInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    // 2G
                    netType = "2g";
                    break;

                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    // 3G
                    netType = "3g";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_LTE:
                    // 4G
                    netType = "4g";
                    break;
            }
        }
        return netType;
    }

    public static PackageInfo getPackageInfo(Context ctx) {
        // Loaded once; if the package lookup fails, the field stays null, so the next call tries
        // again.
        if (packageInfo == null) {
            PackageManager manager = ctx.getPackageManager();
            try {
                packageInfo = manager.getPackageInfo(ctx.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "getPackageInfo error = " + e.getMessage());
            }
        }
        return packageInfo;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSdkVersion() {
        return AresNative.native_sdk_version();
    }

    public static String getPackageName(Context ctx) {
        String packageName = "";
        PackageInfo info = getPackageInfo(ctx);
        if (info != null) {
            if (info.packageName != null) {
                packageName = info.packageName;
            }
        }
        return packageName;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getScreenSize(Context ctx) {
        Resources resources = ctx.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Width and height in pixels as the resources currently report them, e.g. "1080*2340".
        return dm.widthPixels + "*" + dm.heightPixels;
    }
}
