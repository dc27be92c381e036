// Plain stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch), written from the
// project's callers: getFromLocation() answers from the places the stand-in holds (StandInPlaces):
// those within the query's radius, nearest first, and the nearest one's city, district and address
// as the address; empty fields when none is near. No geocoding service is reached.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public GeocodeSearch(Context context) {
    }

    /**
     * Never throws in this stub, unlike the SDK, which throws AMapException when its online
     * reverse geocode fails.
     */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        RegeocodeAddress address = new RegeocodeAddress();
        List<PoiItem> near = new ArrayList<>();
        for (PoiItem place : StandInPlaces.all()) {
            if (distance(query.point, place.getLatLonPoint()) <= query.radius) {
                near.add(place);
            }
        }
        near.sort((a, b) -> Double.compare(distance(query.point, a.getLatLonPoint()),
                distance(query.point, b.getLatLonPoint())));
        address.pois.addAll(near);
        if (!near.isEmpty()) {
            PoiItem nearest = near.get(0);
            address.city = nearest.getCityName();
            address.cityCode = nearest.getCityCode();
            address.district = nearest.getAdName();
            address.formatAddress = nearest.getCityName() + nearest.getAdName() + nearest.getSnippet();
        }
        return address;
    }

    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
