/*
 * Holds rtcTime as a string and needUpdate as an int, with plain getters and setters.
 */
package com.quariria.key.components.implementation.http.response.bean;

/**
 * RtcTimeBean
 */
public class RtcTimeBean {
    public String rtcTime;
    public int needUpdate;


    public String getRtcTime() {
        return rtcTime;
    }

    /**
     * Returns the raw int rather than a boolean, so callers must compare the value themselves.
     */
    public int isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(int needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setRtcTime(String rtcTime) {
        this.rtcTime = rtcTime;
    }
}
