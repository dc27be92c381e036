// Plain stand-in for the AMap location SDK (com.amap.api.location.AMapLocation), written from the project's
// callers: a fix with the SDK's error code (0 = success) and city code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    private int errorCode;
    private String errorInfo = "success";
    private String cityCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * Always the empty string in this stub, since nothing sets it; the AMap SDK fills it in from a
     * located address.
     */
    public String getCityCode() {
        return cityCode;
    }
}
