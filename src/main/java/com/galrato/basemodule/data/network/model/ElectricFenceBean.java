/*
 * Holds one electric fence record: a centre point and radius, an address and name, reminder and
 * status integers, and contact, user and timestamp strings. Values are set through the public
 * fields or the accessor pairs. The object is a Parcelable, so writeToParcel and the Parcel
 * constructor must keep one shared field order, and CREATOR rebuilds instances from a Parcel.
 * clone gives an independent copy, because every field is either a primitive or an immutable
 * String.
 */
package com.galrato.basemodule.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements Cloneable so that super.clone inside clone succeeds instead of throwing
 * CloneNotSupportedException.
 */
public class ElectricFenceBean implements Parcelable,Cloneable {
    /**电子围栏编号*/
    public  int fenceId;
    /**VIN码*/
    public String vin;
    /**围栏经度*/
    public  double fenceLongitude;
    /**围栏纬度*/
    public  double fenceLatitude;
    /**围栏半径*/
    public  int fenceRadius;
    /**围栏地址*/
    public  String fenceAddress;
    /**进入提醒*/
    public  int enterReminder;
    /**离开提醒*/
    public  int leaveReminder;
    /**联系电话*/
    public  String fencePhone;
    /**创建时间*/
    public  String createTime;
    /**修改时间*/
    public  String updateTime;
    /**用户ID*/
    public String userId;
    /**围栏名称*/
    public String fenceName;
    /**是否生效，默认 1*/
    public  int fenceIsUse = 1;
    /**进出状态*/
    public  int fenceEnterAndLeaveStatus;

    /**
     * Leaves every field at its Java default except fenceIsUse, which the field initializer sets
     * to 1; this constructor is still needed because declaring the Parcel constructor removes
     * Java's implicit no-argument one.
     */
    public ElectricFenceBean() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getEnterReminder() {
        return enterReminder;
    }

    public String getFenceAddress() {
        return fenceAddress;
    }

    public int getFenceEnterAndLeaveStatus() {
        return fenceEnterAndLeaveStatus;
    }

    public int getFenceId() {
        return fenceId;
    }

    public int getFenceIsUse() {
        return fenceIsUse;
    }

    public double getFenceLatitude() {
        return fenceLatitude;
    }

    public double getFenceLongitude() {
        return fenceLongitude;
    }

    public String getFenceName() {
        return fenceName;
    }

    public String getFencePhone() {
        return fencePhone;
    }

    public int getFenceRadius() {
        return fenceRadius;
    }

    public int getLeaveReminder() {
        return leaveReminder;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getVin() {
        return vin;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEnterReminder(int enterReminder) {
        this.enterReminder = enterReminder;
    }

    public void setFenceAddress(String fenceAddress) {
        this.fenceAddress = fenceAddress;
    }

    public void setFenceEnterAndLeaveStatus(int fenceEnterAndLeaveStatus) {
        this.fenceEnterAndLeaveStatus = fenceEnterAndLeaveStatus;
    }

    public void setFenceId(int fenceId) {
        this.fenceId = fenceId;
    }

    public void setFenceIsUse(int fenceIsUse) {
        this.fenceIsUse = fenceIsUse;
    }
    /**
     * Takes a boxed Double, so a null argument throws NullPointerException when it is unboxed; a
     * call with a primitive double picks the double overload further down instead, because an
     * exact primitive match is chosen before boxing.
     */
    public void setFenceLatitude(Double latitude) {
        this.fenceLatitude = latitude;
    }

    /**
     * Same rule as the Double latitude setter: a null argument throws NullPointerException on
     * unboxing, and primitive arguments go to the double overload.
     */
    public void setFenceLongitude(Double longitude) {
        this.fenceLongitude = longitude;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public void setFencePhone(String fencePhone) {
        this.fencePhone = fencePhone;
    }

    public void setFenceRadius(int fenceRadius) {
        this.fenceRadius = fenceRadius;
    }

    public void setLeaveReminder(int leaveReminder) {
        this.leaveReminder = leaveReminder;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only content flag Parcelable
     * defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fifteen fields in a fixed order that the Parcel constructor reads back one for
     * one. Parcel stores values without names, so adding, removing or reordering a write without
     * the same change on the reading side shifts every later value; longitude goes out before
     * latitude, and swapping only one side would exchange the two coordinates.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fenceId);
        dest.writeString(this.vin);
        dest.writeDouble(this.fenceLongitude);
        dest.writeDouble(this.fenceLatitude);
        dest.writeInt(this.fenceRadius);
        dest.writeString(this.fenceAddress);
        dest.writeInt(this.enterReminder);
        dest.writeInt(this.leaveReminder);
        dest.writeString(this.fencePhone);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.userId);
        dest.writeString(this.fenceName);
        dest.writeInt(this.fenceIsUse);
        dest.writeInt(this.fenceEnterAndLeaveStatus);
    }

    public void setFenceLatitude(double fenceLatitude) {
        this.fenceLatitude = fenceLatitude;
    }

    public void setFenceLongitude(double fenceLongitude) {
        this.fenceLongitude = fenceLongitude;
    }

    /**
     * Rebuilds an instance by reading in exactly the order writeToParcel wrote;
     * CREATOR.createFromParcel calls it.
     */
    public ElectricFenceBean(Parcel in) {
        this.fenceId = in.readInt();
        this.vin = in.readString();
        this.fenceLongitude = in.readDouble();
        this.fenceLatitude = in.readDouble();
        this.fenceRadius = in.readInt();
        this.fenceAddress = in.readString();
        this.enterReminder = in.readInt();
        this.leaveReminder = in.readInt();
        this.fencePhone = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.userId = in.readString();
        this.fenceName = in.readString();
        // Replaces the default of 1 from the field initializer with the value that was written, so
        // an unparcelled fence keeps the sender's setting.
        this.fenceIsUse = in.readInt();
        this.fenceEnterAndLeaveStatus = in.readInt();
    }

    /**
     * Android finds this field by name when reading a Parcelable, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<ElectricFenceBean> CREATOR = new Parcelable.Creator<ElectricFenceBean>() {
        @Override
        public ElectricFenceBean createFromParcel(Parcel source) {
            return new ElectricFenceBean(source);
        }

        @Override
        public ElectricFenceBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new ElectricFenceBean[size];
        }
    };
    /**
     * Makes a shallow field-by-field copy through Object.clone; since every field is a primitive
     * or an immutable String, changing the copy never changes the original. Because the class
     * implements Cloneable, super.clone does not throw here; if it did, the stack trace would be
     * printed and null returned, so callers cast the Object result.
     */
    @Override
    public Object clone() {
        ElectricFenceBean electricFenceBean = null;
        try {
            electricFenceBean = (ElectricFenceBean)super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return electricFenceBean;
    }

}
