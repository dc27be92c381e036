/*
 * Holds a CSR, a vehicle CSR and a VIN for Gson. csr keeps its field name. vehicleCsr and vin are
 * written under those names but are also parsed from vCsr and vinNo. The setters can be chained.
 */
package com.quariria.key.components.implementation.http.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SERootCertIssueBean implements Serializable {

    public String csr;
    @SerializedName(value = "vehicleCsr", alternate = "vCsr")
    public String vehicleCsr;
    @SerializedName(value = "vin", alternate = "vinNo")
    public String vin;

    public SERootCertIssueBean setCsr(String csr) {
        this.csr = csr;
        return this;
    }

    public SERootCertIssueBean setVehicleCsr(String vehicleCsr) {
        this.vehicleCsr = vehicleCsr;
        return this;
    }

    public SERootCertIssueBean setVin(String vin) {
        this.vin = vin;
        return this;
    }

}
