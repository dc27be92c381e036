/*
 * Holds a lamp-control request: a customer id, token, vin and eleven int lamp fields, each with a
 * plain getter and setter. NettyMessageFactory.makeVehicleLightControlMessage writes it with a
 * default Gson under command id 5. Gson reads fields, not getters, so every lamp field is sent on
 * each request. A lamp field never set goes out as 0, so a caller changing one lamp still sends
 * values for the other ten.
 */
package com.galrato.library.netty.message;

public class VehicleLightControlMessage {
    public int customerId;
    /**
     * Left out of the JSON while null, since a default Gson skips null fields.
     */
    public String token;
    public String vin;
    public int lowBeam;
    public int highBeam;
    public int parkingLamp;
    public int leftTurningLamp;
    public int rightTurningLamp;
    public int frontFogLamp;
    public int rearFogLamp;
    public int doubleFlash;
    public int tailLamp;
    /**
     * Stored like the other lamp fields. No code here links it to the individual lamp fields, so
     * setting it leaves them unchanged.
     */
    public int allLamp;
    public int readingLamp;

    public int getAllLamp() {
        return allLamp;
    }

    public int getCustomerId() {
        return customerId;
    }

    public int getDoubleFlash() {
        return doubleFlash;
    }

    public int getFrontFogLamp() {
        return frontFogLamp;
    }

    public int getHighBeam() {
        return highBeam;
    }

    public int getLeftTurningLamp() {
        return leftTurningLamp;
    }

    public int getLowBeam() {
        return lowBeam;
    }

    public int getParkingLamp() {
        return parkingLamp;
    }

    public int getReadingLamp() {
        return readingLamp;
    }

    public int getRearFogLamp() {
        return rearFogLamp;
    }

    public int getRightTurningLamp() {
        return rightTurningLamp;
    }

    public int getTailLamp() {
        return tailLamp;
    }

    public String getToken() {
        return token;
    }

    public String getVin() {
        return vin;
    }

    public void setAllLamp(int allLamp) {
        this.allLamp = allLamp;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setDoubleFlash(int doubleFlash) {
        this.doubleFlash = doubleFlash;
    }

    public void setFrontFogLamp(int frontFogLamp) {
        this.frontFogLamp = frontFogLamp;
    }

    public void setHighBeam(int highBeam) {
        this.highBeam = highBeam;
    }

    public void setLeftTurningLamp(int leftTurningLamp) {
        this.leftTurningLamp = leftTurningLamp;
    }

    public void setLowBeam(int lowBeam) {
        this.lowBeam = lowBeam;
    }

    public void setParkingLamp(int parkingLamp) {
        this.parkingLamp = parkingLamp;
    }

    public void setReadingLamp(int readingLamp) {
        this.readingLamp = readingLamp;
    }

    public void setRearFogLamp(int rearFogLamp) {
        this.rearFogLamp = rearFogLamp;
    }

    public void setRightTurningLamp(int rightTurningLamp) {
        this.rightTurningLamp = rightTurningLamp;
    }

    public void setTailLamp(int tailLamp) {
        this.tailLamp = tailLamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
