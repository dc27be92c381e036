/*
 * Parcelable holder for a BLE name and RSSI value that Android can pass between components:
 * writeToParcel flattens the two fields, and CREATOR rebuilds an instance through the Parcel
 * constructor.
 */
package com.quariria.key.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuaririaBleDevice implements Parcelable {

    public String bleName;
    public int    bleRssi;

    public String getBleName() {
        return bleName;
    }

    public int getBleRssi() {
        return bleRssi;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public void setBleRssi(int bleRssi) {
        this.bleRssi = bleRssi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string is written before the int, and the Parcel constructor reads them in that same
        // order; changing one side alone misaligns every later read.
        dest.writeString(this.bleName);
        dest.writeInt(this.bleRssi);
    }

    public QuaririaBleDevice() {
    }

    public QuaririaBleDevice(Parcel in) {
        this.bleName = in.readString();
        this.bleRssi = in.readInt();
    }

    public static final Creator<QuaririaBleDevice> CREATOR = new Creator<QuaririaBleDevice>() {
        @Override
        public QuaririaBleDevice createFromParcel(Parcel source) {
            return new QuaririaBleDevice(source);
        }

        @Override
        public QuaririaBleDevice[] newArray(int size) {
            return new QuaririaBleDevice[size];
        }
    };

}
