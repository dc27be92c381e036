/*
 * Result handed to a custom data listener: init copies the VIN and the sent payload from the
 * request, and setResponseData adds the bytes the vehicle returned, chaining onto init.
 */
package com.quariria.key.business.bean;

public class QuaririaVehicleCustomDataResponse {
    public String vin;
    public byte[] customData;
    public byte[] responseData;

    public byte[] getCustomData() {
        return customData;
    }

    public byte[] getResponseData() {
        return responseData;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Returns a new object instead of filling this one; the payload array is shared with the
     * request, not copied, and a null request gives empty fields.
     */
    public QuaririaVehicleCustomDataResponse init(QuaririaVehicleCustomData data){
        QuaririaVehicleCustomDataResponse response = new QuaririaVehicleCustomDataResponse();
        if(data == null){
            return response;
        }
        response.vin = data.getVin();
        response.customData = data.getCustomData();
        return response;
    }

    public void setCustomData(byte[] customData) {
        this.customData = customData;
    }

    public QuaririaVehicleCustomDataResponse setResponseData(byte[] responseData) {
        this.responseData = responseData;
        return this;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
    
}
