// Plain stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Polyline), written from the project's
// callers: a line kept as an object on its map; nothing is drawn.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;

    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.points);
    }
}
