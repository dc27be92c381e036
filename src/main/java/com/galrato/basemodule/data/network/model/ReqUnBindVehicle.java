/*
 * Carries a vin and a certificateNo together for unbinding a vehicle. Both are plain Strings set
 * by the constructor, with no format check.
 */
package com.galrato.basemodule.data.network.model;

public class ReqUnBindVehicle {
    public String vin;
    public String certificateNo;

    /**
     * Both parameters are Strings, so callers must keep the order: vin first, then certificateNo.
     */
    public ReqUnBindVehicle(String vin, String certificateNo) {
        this.vin = vin;
        this.certificateNo = certificateNo;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public String getVin() {
        return vin;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
