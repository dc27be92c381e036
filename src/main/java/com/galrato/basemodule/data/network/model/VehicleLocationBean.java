/*
 * Holder for a vehicle position keyed by VIN, with the coordinates as doubles and the update time
 * kept as an unparsed string. The fields are public and mirrored by getters and setters, so unset
 * coordinates read as 0.0 and unset strings as null.
 */
package com.galrato.basemodule.data.network.model;

/**
 * Last reported position of the vehicle.
 */
public class VehicleLocationBean {
    public String vin;
    public double latitude;
    public double longitude;
    public String updateTime;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
