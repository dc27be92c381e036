/*
 * Holds the same vehicle fields as GarageBean together with a DigitalKeyBean, with paired getters
 * and setters for each field. Unlike GarageBean it does not implement Parcelable, so it cannot be
 * written into a Parcel as it stands.
 */
package com.galrato.basemodule.data.network.model;

public class OwnedDigitalKeyBean {

    /**
     * The three booleans read as false until set.
     */
    public boolean authenticated;
    public boolean bleFlag;
    public String bleMac;
    public String confDescCode;
    public String confName;
    public boolean defaultVehicle;
    /**
     * Null until set, and held by reference: setDigitalKey stores and getDigitalKey returns the
     * same object, so changes made through the returned object are seen here as well.
     */
    public DigitalKeyBean digitalKey;
    public String licenseNo;
    public String series;
    public String vin;

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public boolean isBleFlag() {
        return bleFlag;
    }

    public void setBleFlag(boolean bleFlag) {
        this.bleFlag = bleFlag;
    }

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public String getConfDescCode() {
        return confDescCode;
    }

    public void setConfDescCode(String confDescCode) {
        this.confDescCode = confDescCode;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public boolean isDefaultVehicle() {
        return defaultVehicle;
    }

    public void setDefaultVehicle(boolean defaultVehicle) {
        this.defaultVehicle = defaultVehicle;
    }

    public DigitalKeyBean getDigitalKey() {
        return digitalKey;
    }

    public void setDigitalKey(DigitalKeyBean digitalKey) {
        this.digitalKey = digitalKey;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

}
