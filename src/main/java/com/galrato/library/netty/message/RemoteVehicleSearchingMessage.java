/*
 * Carries a remote vehicle-search request: a customer id, token, vin and one int field, each with
 * a plain getter and setter. NettyMessageFactory writes it as Gson JSON under command id 3 with a
 * new sequence id.
 */
package com.galrato.library.netty.message;

public class RemoteVehicleSearchingMessage {
    public int customerId;
    public String token;
    public String vin;
    public int vehicleSearch;

    public int getCustomerId() {
        return customerId;
    }

    public String getToken() {
        return token;
    }

    public int getVehicleSearch() {
        return vehicleSearch;
    }

    public String getVin() {
        return vin;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVehicleSearch(int vehicleSearch) {
        this.vehicleSearch = vehicleSearch;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
