/*
 * Describes one digital key: its id and keyId, the kpre value, mobile and shareMobile numbers,
 * vin, operType, key name, remark, a numeric status with a separate display string, startTime and
 * endTime as longs, and creation and update timestamps as Strings. It also defines status-code
 * constants and two further constants, ACTIVATION and SHARE. The class is Parcelable so a key can
 * be passed between Android components, and writeToParcel and the Parcel constructor must stay in
 * step field by field.
 */
package com.galrato.basemodule.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DigitalKeyBean implements Parcelable {

    /**
     * The status codes are distinct powers of two, so a mask such as KEY_STATUS_CREATED |
     * KEY_STATUS_IN_USE (2 | 4 = 6) can test either state with one bitwise AND. setKeyStatus
     * accepts any int and does not check it against these values.
     */
    public static final int KEY_STATUS_DELETED = 1;//已删除
    public static final int KEY_STATUS_CREATED = 2;//已下发
    public static final int KEY_STATUS_IN_USE  = 4;//使用中
    public static final int KEY_STATUS_REVOKED = 8;//已撤销
    public static final int KEY_STATUS_EXPIRED = 16;//已失效

    public static final int ACTIVATION = 1;//激活
    public static final int SHARE      = 2;//分享


    public String id;
    public String keyId;
    public long   kpre;
    public String mobile;
    public String vin;
    public String shareMobile;
    public int    operType;
    public String keyName;

    public String remark;
    public int    keyStatus;
    /**
     * startTime and endTime are longs while createTime and updateTime are Strings, so only the
     * first pair can be compared numerically without parsing.
     */
    public long   startTime;
    public long   endTime;
    public String createTime;
    public String updateTime;

    /**
     * statusString is kept apart from keyStatus, and setKeyStatus does not update it, so the two
     * agree only if a caller sets both.
     */
    public String statusString;

    public DigitalKeyBean() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getKeyName() {
        return keyName;
    }

    public int getKeyStatus() {
        return keyStatus;
    }

    public long getKpre() {
        return kpre;
    }

    public String getMobile() {
        return mobile;
    }

    public int getOperType() {
        return operType;
    }

    public String getRemark() {
        return remark;
    }

    public String getShareMobile() {
        return shareMobile;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatusString() {
        return statusString;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVin() {
        return vin;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeyStatus(int keyStatus) {
        this.keyStatus = keyStatus;
    }

    public void setKpre(long kpre) {
        this.kpre = kpre;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShareMobile(String shareMobile) {
        this.shareMobile = shareMobile;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fifteen values in declaration order, mixing Strings, longs and ints. The Parcel
        // constructor must read the same types at the same positions; for example, kpre is the
        // third value and must be read with readLong.
        dest.writeString(this.id);
        dest.writeString(this.keyId);
        dest.writeLong(this.kpre);
        dest.writeString(this.mobile);
        dest.writeString(this.vin);
        dest.writeString(this.shareMobile);
        dest.writeInt(this.operType);
        dest.writeString(this.keyName);
        dest.writeString(this.remark);
        dest.writeInt(this.keyStatus);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.statusString);
    }

    public DigitalKeyBean(Parcel in) {
        this.id = in.readString();
        this.keyId = in.readString();
        this.kpre = in.readLong();
        this.mobile = in.readString();
        this.vin = in.readString();
        this.shareMobile = in.readString();
        this.operType = in.readInt();
        this.keyName = in.readString();
        this.remark = in.readString();
        this.keyStatus = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.statusString = in.readString();
    }

    /**
     * Android rebuilds instances through this static CREATOR: createFromParcel runs the Parcel
     * constructor, and newArray just allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<DigitalKeyBean> CREATOR = new Parcelable.Creator<DigitalKeyBean>() {
        @Override
        public DigitalKeyBean createFromParcel(Parcel source) {
            return new DigitalKeyBean(source);
        }

        @Override
        public DigitalKeyBean[] newArray(int size) {
            return new DigitalKeyBean[size];
        }
    };
}
