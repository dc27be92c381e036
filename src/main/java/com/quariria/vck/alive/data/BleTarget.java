/*
 * Holds one BLE pairing record (VIN, Bluetooth MAC, token and an enabled flag) as a Parcelable.
 * The Parcel constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.quariria.vck.alive.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 　ＢＬＥ设备配对信息 <br/>
 *
 */
@Deprecated
public class BleTarget implements Parcelable {
    /**
     * 　VIN码
     */
    public String vin;
    /**
     * 　蓝牙Ｍａｃ
     */
    public String bleMac;

    /**
     * An AtomicBoolean, so its get and set calls are thread-safe. A record made by the no-argument
     * constructor starts enabled.
     */
    public AtomicBoolean enabled = new AtomicBoolean(true);

    /**
     * token
     */
    public String token;


    public BleTarget() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(vin);
        parcel.writeString(bleMac);
        // The flag travels as an int: 1 for true, 0 for false.
        parcel.writeInt(enabled.get() ? 1 : 0);
        parcel.writeString(token);
    }

    public static final Creator<BleTarget> CREATOR = new Creator<BleTarget>() {
        @Override
        public BleTarget createFromParcel(Parcel parcel) {
            return new BleTarget(parcel);
        }

        @Override
        public BleTarget[] newArray(int i) {
            return new BleTarget[i];
        }
    };


    public BleTarget(Parcel in) {
        vin = in.readString();
        bleMac = in.readString();
        // Only exactly 1 restores true; any other int gives false.
        enabled = new AtomicBoolean(in.readInt() == 1);
        token = in.readString();
    }
}
