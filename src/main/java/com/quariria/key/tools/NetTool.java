/*
 * Decides whether the device has a usable network by checking the connectivity service, the active
 * network info and its capabilities in turn. It logs and returns false at the first missing piece.
 * Only the detailed state and isConnected decide the result; the capabilities are fetched and
 * logged through logNetworkInfo but not tested. readDetailedState turns the state enum into a
 * readable name for that log.
 */
package com.quariria.key.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.quariria.key.util.DLog;

public class NetTool {

    public static final String TAG = "NetTool";

    /**
     * @param context 上下文
     * @return 当前是否有可用的网络
     */
    public static boolean isNetOK(Context context) {
        if (context == null) {
            DLog.e(TAG, "");
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            DLog.e(TAG, "网络不通，ConnectivityManager is null");
            return false;
        }

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) {
            DLog.e(TAG, "");
            return false;
        }
        boolean isNetOK = false;
        // getActiveNetwork requires API level 23 or later.
        NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (nc == null) {
            DLog.e(TAG, "网络不通，NetworkCapabilities is null");
            return false;
        }

        NetworkInfo.DetailedState state = activeNetwork.getDetailedState();
        logNetworkInfo(activeNetwork, nc);
        // Both the detailed state and isConnected must report a connection; any other state, such
        // as CONNECTING or SUSPENDED, leaves the result false.
        if (state == NetworkInfo.DetailedState.CONNECTED && activeNetwork.isConnected()) {
                isNetOK = true;
        }
        DLog.d(TAG, "" + isNetOK);
        return isNetOK;
    }

    public static void logNetworkInfo(NetworkInfo info, NetworkCapabilities capabilities) {
        // Passes the state name, the capabilities text and the info text as the three format
        // arguments; capabilities must not be null here, which isNetOK checks before calling.
        DLog.d(TAG, DKString.format("", readDetailedState(info),capabilities.toString(),
                info.toString()));
    }

    public static String readDetailedState(NetworkInfo info) {
        String sate;
        switch (info.getDetailedState()) {
            case IDLE:
                sate = "IDLE";
                break;
            case SCANNING:
                sate = "SCANNING";
                break;
            case CONNECTING:
                sate = "CONNECTING";
                break;
            case AUTHENTICATING:
                sate = "AUTHENTICATING";
                break;
            case OBTAINING_IPADDR:
                sate = "OBTAINING_IPADDR";
                break;
            case CONNECTED:
                sate = "CONNECTED";
                break;
            case SUSPENDED:
                sate = "SUSPENDED";
                break;
            case DISCONNECTING:
                sate = "DISCONNECTING";
                break;
            case DISCONNECTED:
                sate = "DISCONNECTED";
                break;
            case FAILED:
                sate = "FAILED";
                break;
            case BLOCKED:
                sate = "BLOCKED";
                break;
            case VERIFYING_POOR_LINK:
                sate = "VERIFYING_POOR_LINK";
                break;
            case CAPTIVE_PORTAL_CHECK:
                sate = "CAPTIVE_PORTAL_CHECK";
                break;
            // Any state constant not listed above is reported as "unknown".
            default:
                sate = "unknown";
                break;
        }
        return sate;
    }

}
