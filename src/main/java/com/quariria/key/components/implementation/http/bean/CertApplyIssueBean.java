/*
 * Holds a vehicle CSR, a device CSR and a VIN in a serializable bean. Chained setters fill the
 * fields. Gson reads and writes the fields under the short keys vCsr, dkCsr and vinNo given in the
 * annotations.
 */
package com.quariria.key.components.implementation.http.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CertApplyIssueBean implements Serializable {
    @SerializedName("vCsr")
    public String vehicleCsr;
    @SerializedName("dkCsr")
    public String deviceCsr;
    @SerializedName("vinNo")
    public String vin;

    public CertApplyIssueBean setVehicleCsr(String vehicleCsr) {
        this.vehicleCsr = vehicleCsr;
        return this;
    }

    public CertApplyIssueBean setDeviceCsr(String deviceCsr) {
        this.deviceCsr = deviceCsr;
        return this;
    }

    public CertApplyIssueBean setVin(String vin) {
        this.vin = vin;
        return this;
    }
}
