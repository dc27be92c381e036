/*
 * Collects the data for sharing a digital key: two phone-number strings, mobile and shareMobile,
 * the vehicle vin, a free-text remark, and a start and end time as longs. All values are set at
 * once by the constructor and can be replaced field by field through setters. No check or
 * conversion is done.
 */
package com.galrato.basemodule.data.network.model;

public class ReqShareDigitalKey {
    public String mobile;
    public String vin;
    public String shareMobile;
    public String remark;
    public long startTime;
    public long endTime;

    /**
     * The four String parameters share a type, so passing mobile and shareMobile in swapped order
     * compiles silently. Nothing here checks that endTime is after startTime, and the unit of the
     * two longs is whatever the caller uses.
     */
    public ReqShareDigitalKey(String mobile, String vin, String shareMobile, String remark, long startTime, long endTime) {
        this.mobile = mobile;
        this.vin = vin;
        this.shareMobile = shareMobile;
        this.remark = remark;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getMobile() {
        return mobile;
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

    public String getVin() {
        return vin;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public void setVin(String vin) {
        this.vin = vin;
    }
}
