/*
 * Carries the inputs of a fence search (type, radius, keyword, address and a latitude/longitude
 * point) and can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor form a pair that must read exactly what was written, in the same order and
 * types. CREATOR is the hook the platform uses to rebuild instances.
 */
package com.galrato.basemodule.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/*
  Describe:围栏搜索输入
 */
public class UserFenceSearchEntity implements Parcelable {
    /**
     * Fields are public, so code may read or set them directly as well as through the accessors,
     * and none of the setters validates its input.
     */
    public int    searchType;
    public int    radius;
    public String keyword;
    public String address;
    public double latitude;
    public double longitude;

    public UserFenceSearchEntity() {
    }

    public void setSearchType(int searchType) {this.searchType = searchType;}

    public int getSearchType() {return searchType;}

    public double getLatitude() {return latitude;}

    public double getLongitude() {return longitude;}

    public String getAddress() {return address;}

    public int getRadius() {return radius;}

    @Override
    public int describeContents() {
        return 0;
    }

    // address is written to the parcel after keyword
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is int, int, String, String, double, double; adding a field means inserting
        // the matching write and read at the same position in both methods.
        dest.writeInt(this.searchType);
        dest.writeInt(this.radius);
        dest.writeString(this.keyword);
        dest.writeString(this.address);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public UserFenceSearchEntity(Parcel in) {
        // Because address is written after keyword, any copy rebuilt from a parcel keeps the
        // address the sender had set.
        this.searchType = in.readInt();
        this.radius = in.readInt();
        this.keyword = in.readString();
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public String getKeyword() {return keyword;}

    public void setRadius(int radius) {this.radius = radius;}

    public void setKeyword(String keyword) {this.keyword = keyword;}

    public void setAddress(String address) {this.address = address;}

    public void setLatitude(double latitude) {this.latitude = latitude;}

    public void setLongitude(double longitude) {this.longitude = longitude;}

    public static final Parcelable.Creator<UserFenceSearchEntity> CREATOR =
            new Parcelable.Creator<UserFenceSearchEntity>() {
                @Override
                public UserFenceSearchEntity createFromParcel(Parcel source) {
                    return new UserFenceSearchEntity(source);
                }

                @Override
                public UserFenceSearchEntity[] newArray(int size) {
                    return new UserFenceSearchEntity[size];
                }
            };
}
