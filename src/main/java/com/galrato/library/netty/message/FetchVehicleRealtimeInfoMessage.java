/*
 * Same shape as FetchVehicleInfoMessage: customer id, token and VIN, each public with a getter and
 * a setter. The two class comments give them different message types, which is what separates the
 * requests.
 */
package com.galrato.library.netty.message;

/**
 * Payload for the type 8 message built by NettyMessageFactory: asks for the vehicle's realtime
 * info. Its public fields become the JSON keys.
 */
public class FetchVehicleRealtimeInfoMessage {
    public int customerId;
    public String token;
    public String vin;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
