/*
 * Carries vin, licenseNo, certificateNo and cardNo strings, set together by the constructor and
 * changeable through setters.
 */
package com.galrato.basemodule.data.network.model;

public class ReqBindVehicle {
    public String vin;
    public String licenseNo;
    public String certificateNo;
    public String cardNo;

    /**
     * All four parameters are Strings, so arguments in the wrong order compile silently; swapping
     * licenseNo and cardNo stores each in the other's field. With no no-argument constructor,
     * every instance starts from these four values.
     */
    public ReqBindVehicle(String vin, String licenseNo, String certificateNo, String cardNo) {
        this.vin = vin;
        this.licenseNo = licenseNo;
        this.certificateNo = certificateNo;
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getVin() {
        return vin;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
