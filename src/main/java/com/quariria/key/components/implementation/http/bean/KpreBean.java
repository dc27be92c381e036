/*
 * Carries one VIN, which Gson serializes under the key vin; the setter returns the bean for
 * chaining.
 */
package com.quariria.key.components.implementation.http.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KpreBean implements Serializable {
    @SerializedName("vin")
    public String vin;

    public KpreBean setVin(String vin) {
        this.vin = vin;
        return this;
    }
}
