// Plain stand-in for the AMap location SDK (com.amap.api.location.AMapLocationListener), written from the
// project's callers.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
