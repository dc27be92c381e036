// Plain stand-in for the AMap 3D map SDK (com.amap.api.maps.model.BitmapDescriptor), written from the project's
// callers: names the resource of a marker or texture image; nothing is drawn.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
