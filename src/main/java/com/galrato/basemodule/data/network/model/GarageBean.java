/*
 * Describes one vehicle entry with vin, licenseNo, bleMac, series and configuration strings, plus
 * three boolean flags. It is a Parcelable: writeToParcel and the Parcel constructor share one
 * fixed order for the nine fields, and CREATOR rebuilds instances from a Parcel.
 */
package com.galrato.basemodule.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GarageBean implements Parcelable {
    public String vin;
    public String licenseNo;
    public String bleMac;
    public String series;
    public boolean bleFlag;
    public boolean defaultVehicle;
    public boolean authenticated;
    public String confName;
    public String confDescCode;
    public String getBleMac() {
        return bleMac;
    }

    public String getConfDescCode() {
        return confDescCode;
    }

    public String getConfName() {
        return confName;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getSeries() {
        return series;
    }

    public String getVin() {
        return vin;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public boolean isBleFlag() {
        return bleFlag;
    }

    public boolean isDefaultVehicle() {
        return defaultVehicle;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public void setBleFlag(boolean bleFlag) {
        this.bleFlag = bleFlag;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setConfDescCode(String confDescCode) {
        this.confDescCode = confDescCode;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void setDefaultVehicle(boolean defaultVehicle) {
        this.defaultVehicle = defaultVehicle;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vin);
        dest.writeString(this.licenseNo);
        dest.writeString(this.bleMac);
        dest.writeString(this.series);
        dest.writeByte(this.bleFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.defaultVehicle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.authenticated ? (byte) 1 : (byte) 0);
        dest.writeString(this.confName);
        dest.writeString(this.confDescCode);
    }

    /**
     * Kept because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public GarageBean() {
    }

    /**
     * Reads in the order writeToParcel used; each flag byte is tested with != 0, so 1 becomes
     * true, 0 becomes false, and any other nonzero byte would also read as true.
     */
    public GarageBean(Parcel in) {
        this.vin = in.readString();
        this.licenseNo = in.readString();
        this.bleMac = in.readString();
        this.series = in.readString();
        this.bleFlag = in.readByte() != 0;
        this.defaultVehicle = in.readByte() != 0;
        this.authenticated = in.readByte() != 0;
        this.confName = in.readString();
        this.confDescCode = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling, so its name and modifiers must
     * stay as they are.
     */
    public static final Parcelable.Creator<GarageBean> CREATOR = new Parcelable.Creator<GarageBean>() {
        @Override
        public GarageBean createFromParcel(Parcel source) {
            return new GarageBean(source);
        }

        @Override
        public GarageBean[] newArray(int size) {
            return new GarageBean[size];
        }
    };
}
