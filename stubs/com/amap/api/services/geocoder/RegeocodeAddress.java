// Plain stand-in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeAddress), written from the
// project's callers: what a reverse geocode found; empty fields when nothing was found.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    String formatAddress = "";
    /**
     * province and building stay empty in this stub; in the SDK, the service's answer fills them.
     */
    String province = "";
    String city = "";
    String cityCode = "";
    String district = "";
    String building = "";
    final List<PoiItem> pois = new ArrayList<>();

    RegeocodeAddress() {
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getBuilding() {
        return building;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
