// Plain stand-in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeQuery), written from the
// project's callers: a point, a radius in metres and the coordinate type.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;
    /**
     * Never read in this stub; the SDK converts GPS-type points by it.
     */
    final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }
}
