// Part of the plain stand-in for the AMap search SDK; not a class of the real SDK. It holds the
// places that the stand-in's PoiSearch and GeocodeSearch answer from: none unless a test or a
// stand-in server adds some. No place is built in.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class StandInPlaces {
    private static final List<PoiItem> places = new ArrayList<>();

    private StandInPlaces() {
    }

    public static synchronized void add(PoiItem place) {
        places.add(place);
    }

    public static synchronized void clear() {
        places.clear();
    }

    public static synchronized List<PoiItem> all() {
        return new ArrayList<>(places);
    }
}
