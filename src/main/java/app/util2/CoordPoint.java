/*
 * Mutable holder; the constructor takes longitude first, then latitude, and the getters return the
 * public fields unchanged.
 */
package app.util2;

/**
 * A longitude/latitude pair in degrees.
 */
public class CoordPoint {
    public double lng;
    public double lat;

    public CoordPoint(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }
}
