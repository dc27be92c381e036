/*
 * Plain latitude/longitude pair with public fields and matching accessors; a point whose fields
 * are never assigned keeps the default 0.0 for both.
 */
package com.galrato.basemodule.data.network.model;

/**
 * One point of a driving track (the track list is a JSON array of these).
 */
public class TrackCoordBean {
    public double lat;
    public double lon;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
