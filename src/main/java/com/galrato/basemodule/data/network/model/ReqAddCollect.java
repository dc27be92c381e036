/*
 * Request data object for saving a place, with a no-arg constructor and one that sets all six
 * fields.
 */
package com.galrato.basemodule.data.network.model;

/**
 * Place to save as a favourite (also home or company).
 */
public class ReqAddCollect {
    /**
     * Leaves every field unset: the strings are null and the coordinates 0.0.
     */
    public ReqAddCollect() {
    }

    /**
     * The argument order is latitude then longitude, the reverse of ReqLogin's constructor; both
     * are doubles here, so swapping them still compiles.
     */
    public ReqAddCollect(String customerId, String title, String address, String phone, double latitude, double longitude) {
        this.customerId = customerId;
        this.title = title;
        this.address = address;
        this.phone = phone;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * customerId is the one field that ReqCheckAddress does not have.
     */
    public String customerId;
    public String title;
    public String address;
    public String phone;
    public double latitude;
    public double longitude;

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
}
