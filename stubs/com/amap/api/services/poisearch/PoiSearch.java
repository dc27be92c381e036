// Plain stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiSearch), written from the project's
// callers: searchPOI() answers from the places the stand-in holds (StandInPlaces): those whose title
// or snippet contains the keyword, whose type code starts with the category, in the city (code or
// name) when one is given; one page of them. No search service is reached.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;

public class PoiSearch {
    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        public void setPageNum(int num) {
            pageNum = num;
        }
    }

    private final Query query;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    /**
     * Never throws in this stub, unlike the SDK, which throws AMapException when its online search
     * fails.
     */
    public PoiResult searchPOI() throws AMapException {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem place : StandInPlaces.all()) {
            boolean keyword = TextUtils.isEmpty(query.query)
                    || contains(place.getTitle(), query.query) || contains(place.getSnippet(), query.query);
            boolean category = TextUtils.isEmpty(query.ctgr) || place.getTypeCode().startsWith(query.ctgr);
            boolean city = TextUtils.isEmpty(query.city)
                    || query.city.equals(place.getCityCode()) || query.city.equals(place.getCityName());
            if (keyword && category && city && (!TextUtils.isEmpty(query.query) || !TextUtils.isEmpty(query.ctgr))) {
                found.add(place);
            }
        }
        int from = Math.max(query.pageNum, 1) - 1;
        from = Math.min(found.size(), from * query.pageSize);
        int to = Math.min(found.size(), from + query.pageSize);
        return new PoiResult(new ArrayList<>(found.subList(from, to)));
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }
}
