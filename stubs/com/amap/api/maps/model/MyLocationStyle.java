// Plain stand-in for the AMap 3D map SDK (com.amap.api.maps.model.MyLocationStyle), written from the project's
// callers: the settings of the my-location dot.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private int myLocationType;
    private long interval;
    private BitmapDescriptor icon;
    private int radiusFillColor;
    private int strokeColor;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }
}
