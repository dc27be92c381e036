// Plain stand-in for the AMap 3D map SDK (com.amap.api.maps.utils.overlay.MovingPointOverlay), written from the
// project's callers: moves its marker along the points over the total duration (steps on the main
// looper) and reports the distance left to the end after each step.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    public interface MoveListener {
        void move(double distance);
    }

    private static final long STEP_MS = 100;

    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private int totalDurationSeconds = 10;
    private MoveListener moveListener;
    private long elapsedMs;
    private boolean moving;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        elapsedMs = 0;
        if (!this.points.isEmpty()) {
            marker.setPosition(this.points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        totalDurationSeconds = seconds;
    }

    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    public void startSmoothMove() {
        if (moving || points.size() < 2) {
            return;
        }
        moving = true;
        handler.postDelayed(step, STEP_MS);
    }

    public void stopMove() {
        moving = false;
        handler.removeCallbacks(step);
    }

    public void destroy() {
        stopMove();
        moveListener = null;
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!moving) {
                return;
            }
            elapsedMs = Math.min(elapsedMs + STEP_MS, totalDurationSeconds * 1000L);
            double total = 0;
            for (int i = 0; i < points.size() - 1; i++) {
                total += AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
            }
            double travelled = totalDurationSeconds <= 0 ? total : total * elapsedMs / (totalDurationSeconds * 1000.0);
            double walked = 0;
            LatLng at = points.get(points.size() - 1);
            for (int i = 0; i < points.size() - 1; i++) {
                double seg = AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
                if (walked + seg >= travelled && seg > 0) {
                    double t = (travelled - walked) / seg;
                    LatLng a = points.get(i);
                    LatLng b = points.get(i + 1);
                    at = new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
                    break;
                }
                walked += seg;
            }
            marker.setPosition(at);
            if (moveListener != null) {
                moveListener.move(Math.max(0, total - travelled));
            }
            if (travelled >= total) {
                moving = false;
            } else {
                handler.postDelayed(this, STEP_MS);
            }
        }
    };
}
