// Plain stand-in for the AMap navigation SDK (com.amap.api.navi.AMapNavi), written from the project's callers: one
// shared instance that reports its engine ready (onInitNaviSuccess) to the listeners once added,
// and answers every route request with a failure (onCalculateRouteFailure), since no route service
// or route data is here; so guidance never starts. Callbacks come on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    /** Error code of a route request that cannot be answered (no network route service). */
    private static final int ROUTE_FAILURE = 2;

    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private boolean initReported;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.handler.removeCallbacksAndMessages(null);
            instance.listeners.clear();
            instance = null;
        }
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (!initReported) {
            initReported = true;
            handler.post(() -> {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onInitNaviSuccess();
                }
            });
        }
    }

    /** The route strategy for the options; the same numbering for any combination here. */
    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost,
                               boolean hightSpeed, boolean multipleRoute) {
        return 0;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
                                       List<NaviLatLng> wayPoints, int strategy) {
        reportRouteFailure();
        return true;
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        reportRouteFailure();
        return true;
    }

    private void reportRouteFailure() {
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onCalculateRouteFailure(ROUTE_FAILURE);
                l.onCalculateRouteFailure(new AMapCalcRouteResult());
            }
        });
    }

    /** Starts guidance on a calculated route; none is ever calculated here. */
    public boolean startNavi(int naviType) {
        return false;
    }

    public void stopNavi() {
    }
}
