// Plain stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Circle), written from the project's callers:
// a circle kept as an object on its map (centre, radius); nothing is drawn.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Circle {
    private final AMap map;
    private LatLng center;
    private double radius;
    private boolean removed;

    public Circle(AMap map, CircleOptions options) {
        this.map = map;
        this.center = options.center;
        this.radius = options.radius;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public boolean isVisible() {
        return !removed;
    }

    public void remove() {
        removed = true;
        map.removeOverlay(this);
    }
}
