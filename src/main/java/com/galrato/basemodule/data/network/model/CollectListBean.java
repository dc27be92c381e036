/*
 * Holds one page of saved places as plain fields with getter and setter pairs. The page object
 * carries only paging numbers and the list. Each entry, ListBean, implements Parcelable, so a
 * single place can be written to a Parcel and rebuilt through CREATOR. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so the two must always change
 * together.
 */
package com.galrato.basemodule.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of saved favourite places.
 */
public class CollectListBean {
    /**
     * These paging values are only set from outside; no method here computes them or checks them
     * against the list.
     */
    public int pageNum;
    public int pageSize;
    public int total;
    public boolean hasNextPage;
    /**
     * May be null until it is set; getList returns this same list object, so changes made through
     * it show up here.
     */
    public List<ListBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A saved place.
     */
    public static class ListBean implements Parcelable {
        /**
         * ReqAddCollect carries the other place fields but has no id, cityCode or createTime.
         */
        public int id;
        public String customerId;
        public String title;
        public String address;
        public String phone;
        /**
         * Latitude comes before longitude both in the fields and in the Parcel.
         */
        public double latitude;
        public double longitude;
        public String cityCode;
        public String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Leaves every field at its default value: 0, 0.0 or null.
         */
        public ListBean() {
        }

        /**
         * The read order is int id, four strings, two doubles, then two strings; reading out of
         * order would give every later field the wrong bytes.
         */
        protected ListBean(Parcel in) {
            id = in.readInt();
            customerId = in.readString();
            title = in.readString();
            address = in.readString();
            phone = in.readString();
            latitude = in.readDouble();
            longitude = in.readDouble();
            cityCode = in.readString();
            createTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            // writeString accepts null and readString returns it as null, so unset strings survive
            // the round trip.
            dest.writeString(customerId);
            dest.writeString(title);
            dest.writeString(address);
            dest.writeString(phone);
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
            dest.writeString(cityCode);
            dest.writeString(createTime);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the entry holds no file descriptors.
            return 0;
        }

        /**
         * Parcelable requires this static CREATOR field; Android calls it to rebuild single
         * entries and arrays of them.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Only allocates the array; its slots stay null until they are filled.
                return new ListBean[size];
            }
        };
    }
}
