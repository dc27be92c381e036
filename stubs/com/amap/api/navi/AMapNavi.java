// Plain stand-in for the AMap navigation SDK (com.amap.api.navi.AMapNavi), written from the project's callers: one
// shared instance that reports its engine ready (onInitNaviSuccess) to the listeners once added,
// and answers a route request with one straight leg from the start to the end (its length the
// straight-line distance), since no route service or road data is here; guidance on it starts
// (onStartNavi). Callbacks come on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private boolean initReported;
    private int routeId;
    /** Length in metres of the last calculated route; -1 before any. */
    private float routeLength = -1;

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
        // AMapNavi itself returns different strategy numbers for different combinations of these
        // flags.
        return 0;
    }

    /**
     * Waypoints and strategy are ignored and the call always succeeds, while AMapNavi plans a road
     * route through the waypoints and can report failure.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
                                       List<NaviLatLng> wayPoints, int strategy) {
        calculateRoute(from.get(0), to.get(to.size() - 1));
        return true;
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        calculateRoute(from, to);
        return true;
    }

    /** One straight leg from start to end; its length is the distance between the two points. */
    private void calculateRoute(NaviLatLng from, NaviLatLng to) {
        routeLength = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
        int[] routeIds = {++routeId};
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onCalculateRouteSuccess(routeIds);
                l.onCalculateRouteSuccess(new AMapCalcRouteResult());
            }
        });
    }

    /** Starts guidance on the calculated route; false when none is calculated. */
    public boolean startNavi(int naviType) {
        if (routeLength < 0) {
            return false;
        }
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onStartNavi(naviType);
            }
        });
        return true;
    }

    /**
     * This does nothing here; AMapNavi stops the guidance that startNavi began.
     */
    public void stopNavi() {
    }
}
