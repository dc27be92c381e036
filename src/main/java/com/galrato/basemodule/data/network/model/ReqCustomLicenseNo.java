/*
 * Pairs a vin with a licenseNo string; both are set by the only declared constructor, since no
 * no-argument constructor exists.
 */
package com.galrato.basemodule.data.network.model;

public class ReqCustomLicenseNo {

    public String vin;
    public String licenseNo;

    public ReqCustomLicenseNo(String vin, String licenseNo) {
        this.vin = vin;
        this.licenseNo = licenseNo;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getVin() {
        return vin;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
