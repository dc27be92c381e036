/*
 * Holds a lock-control request: a customer id, token, vin and seven int lock fields with plain
 * accessors. NettyMessageFactory.makeVehicleLockControlMessage writes it with a default Gson under
 * command id 2. All seven lock fields go out on every request, as 0 when unset, while a null token
 * or vin is omitted.
 */
package com.galrato.library.netty.message;

public class VehicleLockControlMessage {
    /**
     * A primitive, so an id that was never set is sent as 0.
     */
    public int customerId;
    public String token;
    public String vin;
    public int cabinLock;
    public int tailDoorLock;
    public int leftFrontDoorLock;
    public int leftRearDoorLock;
    /**
     * Set independently of the four single-door fields. Nothing here keeps fourDoorLock in
     * agreement with those fields.
     */
    public int fourDoorLock;
    public int rightFrontDoorLock;
    public int rightRearDoorLock;

    public int getCabinLock() {
        return cabinLock;
    }

    public int getCustomerId() {
        return customerId;
    }

    public int getFourDoorLock() {
        return fourDoorLock;
    }

    public int getLeftFrontDoorLock() {
        return leftFrontDoorLock;
    }

    public int getLeftRearDoorLock() {
        return leftRearDoorLock;
    }

    public int getRightFrontDoorLock() {
        return rightFrontDoorLock;
    }

    public int getRightRearDoorLock() {
        return rightRearDoorLock;
    }

    public int getTailDoorLock() {
        return tailDoorLock;
    }

    public String getToken() {
        return token;
    }

    public String getVin() {
        return vin;
    }

    public void setCabinLock(int cabinLock) {
        this.cabinLock = cabinLock;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setFourDoorLock(int fourDoorLock) {
        this.fourDoorLock = fourDoorLock;
    }

    public void setLeftFrontDoorLock(int leftFrontDoorLock) {
        this.leftFrontDoorLock = leftFrontDoorLock;
    }

    public void setLeftRearDoorLock(int leftRearDoorLock) {
        this.leftRearDoorLock = leftRearDoorLock;
    }

    public void setRightFrontDoorLock(int rightFrontDoorLock) {
        this.rightFrontDoorLock = rightFrontDoorLock;
    }

    public void setRightRearDoorLock(int rightRearDoorLock) {
        this.rightRearDoorLock = rightRearDoorLock;
    }

    public void setTailDoorLock(int tailDoorLock) {
        this.tailDoorLock = tailDoorLock;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
