/*
 * Pairs an AMap PoiItem with a distance and a favorite collect status so the search adapters can
 * show and order results. Instances can travel through a Parcel and compare by distance, so
 * sorting a list of them puts the nearest first.
 */
package com.galrato.module.map.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.PoiItem;

public class SearchMapListBean implements Parcelable, Comparable<SearchMapListBean> {

    public double distance;

    public PoiItem poiItem;

    /**
     * -1 marks a status that has not been fetched yet; MapSearchAdapter starts a lookup when it
     * binds such an item.
     */
    public int collectStatus = -1;

    public SearchMapListBean() {
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(distance);
        parcel.writeParcelable(poiItem, i);
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    public SearchMapListBean(Parcel source) {
        distance = source.readDouble();
        poiItem = source.readParcelable(PoiItem.class.getClassLoader());
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public static final Parcelable.Creator<SearchMapListBean> CREATOR = new Parcelable.Creator<SearchMapListBean>() {
        @Override
        public SearchMapListBean createFromParcel(Parcel source) {
            return new SearchMapListBean(source);
        }

        @Override
        public SearchMapListBean[] newArray(int size) {
            return new SearchMapListBean[size];
        }
    };

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    @Override
    public int compareTo(SearchMapListBean o) {
        // Orders by ascending distance; equal distances compare as 0.
        if (this.distance > o.getDistance()) {
            return 1;
        } else if (this.distance < o.getDistance()) {
            return -1;
        } else {
            return 0;
        }
    }

}
