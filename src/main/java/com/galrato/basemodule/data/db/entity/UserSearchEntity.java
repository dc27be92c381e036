/*
 * Holds the fields of one search entry: type, page size, title, address, district, detail, a
 * latitude/longitude point and a remark. It moves them across Android component boundaries as a
 * Parcelable, with writeToParcel and the Parcel constructor mirroring each other field for field.
 */
package com.galrato.basemodule.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserSearchEntity implements Parcelable {
    public int    searchType;
    public int    pageSize;
    public String title;
    public String address;
    public String district;
    public String detail;
    public double latitude;
    public double longitude;
    public String remark;

    public UserSearchEntity() {
    }

    public void setSearchType(int searchType) {this.searchType = searchType;}

    public void setPageSize(int pageSize) {this.pageSize = pageSize;}

    public int getSearchType() {return searchType;}

    public void setDetail(String detail) {this.detail = detail;}

    public void setTitle(String title) {this.title = title;}

    public String getRemark() {return remark;}

    public String getDetail() {return detail;}

    public String getTitle() {return title;}

    public int getPageSize() {return pageSize;}



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nine values go out as int, int, four Strings, two doubles, then a String. A parcel
        // is read strictly by position, so writing pageSize before searchType would silently swap
        // those two values on the receiving side.
        dest.writeInt(this.searchType);
        dest.writeInt(this.pageSize);
        // writeString accepts null and readString gives null back, so unset String fields survive
        // the round trip as null.
        dest.writeString(this.title);
        dest.writeString(this.address);
        dest.writeString(this.district);
        dest.writeString(this.detail);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.remark);
    }

    public UserSearchEntity(Parcel in) {
        this.searchType = in.readInt();
        this.pageSize = in.readInt();
        this.title = in.readString();
        this.address = in.readString();
        this.district = in.readString();
        this.detail = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.remark = in.readString();
    }

    public String getDistrict() {return district;}

    public String getAddress() {return address;}

    public void setRemark(String remark) {this.remark = remark;}

    public double getLatitude() {return latitude;}

    public double getLongitude() {return longitude;}

    public void setDistrict(String district) {this.district = district;}

    public void setAddress(String address) {this.address = address;}

    public void setLatitude(double latitude) {this.latitude = latitude;}

    public void setLongitude(double longitude) {this.longitude = longitude;}

    /**
     * The platform looks up this static CREATOR field by name to rebuild instances;
     * createFromParcel delegates to the Parcel constructor and newArray only allocates an empty
     * array of the given size.
     */
    public static final Parcelable.Creator<UserSearchEntity> CREATOR =
            new Parcelable.Creator<UserSearchEntity>() {
                @Override
                public UserSearchEntity createFromParcel(Parcel source) {
                    return new UserSearchEntity(source);
                }

                @Override
                public UserSearchEntity[] newArray(int size) {
                    return new UserSearchEntity[size];
                }
            };
}
