// Plain stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient), written from the project's
// callers: startLocation() answers once, on the main looper, with the host's last known location
// (android LocationManager), or with error 13 (location failed) when the host has none. No
// location service is reached.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is kept but never read in this stub; the AMap SDK locates once or repeatedly as
     * the option says.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Answers once with the newest last-known fix in this stub, where the AMap SDK computes a
     * fresh fix.
     */
    public void startLocation() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AMapLocationListener l = listener;
            if (l != null) {
                l.onLocationChanged(locate());
            }
        });
    }

    private AMapLocation locate() {
        Location fix = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            try {
                for (String provider : manager.getProviders(true)) {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                        fix = last;
                    }
                }
            } catch (SecurityException e) {
                fix = null;
            }
        }
        if (fix != null) {
            return new AMapLocation(fix);
        }
        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        failed.setErrorInfo("no location available");
        return failed;
    }
}
