// Plain stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Marker), written from the project's callers:
// a marker kept as an object on its map (position, tag, visibility); nothing is drawn.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private LatLng position;
    private Object object;
    private boolean visible = true;
    private boolean removed;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    /** Takes the marker off its map. */
    public void destroy() {
        removed = true;
        map.removeOverlay(this);
    }

    /** Asks the map's InfoWindowAdapter for the window's view, as the SDK does before showing it. */
    public void showInfoWindow() {
        AMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (adapter != null && !removed && adapter.getInfoWindow(this) == null) {
            adapter.getInfoContents(this);
        }
    }
}
