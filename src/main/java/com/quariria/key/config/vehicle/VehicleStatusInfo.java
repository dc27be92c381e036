/*
 * Carries a snapshot of vehicle state as plain int codes: open state for the four doors and the
 * trunk, their lock states, the start state, six lamp states and the handbrake. Every field is
 * public and has a matching getter and setter, so reading the field and calling its getter give
 * the same value. The class checks no values and gives the codes no meaning, and toString writes
 * all eighteen fields for logging.
 */
package com.quariria.key.config.vehicle;

public class VehicleStatusInfo {
    /**
     * The five fields from here to trunkState cover the doors and the trunk. None has an
     * initializer, so a new instance reports 0 for each until a setter or a direct write changes
     * it.
     */
    public int drivingDoorState;
    public int passengerDoorState;
    public int leftRearDoorState;
    public int rightRearDoorState;
    public int trunkState;
    /**
     * The lock states follow the same layout as the door states above: one field for each door and
     * one for the trunk, in the same order.
     */
    public int drivingDoorLockState;
    public int passengerDoorLockState;
    public int leftRearDoorLockState;
    public int rightRearDoorLockState;
    public int trunkLockState;
    /**
     * The start state, each lamp and the handbrake are stored as single codes. What each number
     * means is decided by the code that fills in the object, not by this class.
     */
    public int carStartState;
    public int carPositionLampState;
    public int carFrontFogLamp;
    public int carRearFogLamp;
    public int carHighLamp;
    public int carDippedLamp;
    public int carCorneringLamp;
    /**
     * Nothing links these fields to one another, so any combination of door, lock, lamp and
     * handbrake values can be stored together.
     */
    public int carHandbrake;

    /**
     * Each getter returns its stored field as it is, with no conversion or caching.
     */
    public int getDrivingDoorState() {
        return drivingDoorState;
    }

    /**
     * Each setter accepts any int, including negative values, without a range check, and
     * overwrites the previous value.
     */
    public void setDrivingDoorState(int drivingDoorState) {
        this.drivingDoorState = drivingDoorState;
    }

    public int getPassengerDoorState() {
        return passengerDoorState;
    }

    public void setPassengerDoorState(int passengerDoorState) {
        this.passengerDoorState = passengerDoorState;
    }

    public int getLeftRearDoorState() {
        return leftRearDoorState;
    }

    public void setLeftRearDoorState(int leftRearDoorState) {
        this.leftRearDoorState = leftRearDoorState;
    }

    public int getRightRearDoorState() {
        return rightRearDoorState;
    }

    public void setRightRearDoorState(int rightRearDoorState) {
        this.rightRearDoorState = rightRearDoorState;
    }

    public int getTrunkState() {
        return trunkState;
    }

    public void setTrunkState(int trunkState) {
        this.trunkState = trunkState;
    }

    public int getDrivingDoorLockState() {
        return drivingDoorLockState;
    }

    public void setDrivingDoorLockState(int drivingDoorLockState) {
        this.drivingDoorLockState = drivingDoorLockState;
    }

    public int getPassengerDoorLockState() {
        return passengerDoorLockState;
    }

    public void setPassengerDoorLockState(int passengerDoorLockState) {
        this.passengerDoorLockState = passengerDoorLockState;
    }

    public int getLeftRearDoorLockState() {
        return leftRearDoorLockState;
    }

    public void setLeftRearDoorLockState(int leftRearDoorLockState) {
        this.leftRearDoorLockState = leftRearDoorLockState;
    }

    public int getRightRearDoorLockState() {
        return rightRearDoorLockState;
    }

    public void setRightRearDoorLockState(int rightRearDoorLockState) {
        this.rightRearDoorLockState = rightRearDoorLockState;
    }

    public int getTrunkLockState() {
        return trunkLockState;
    }

    public void setTrunkLockState(int trunkLockState) {
        this.trunkLockState = trunkLockState;
    }

    public int getCarStartState() {
        return carStartState;
    }

    public void setCarStartState(int carStartState) {
        this.carStartState = carStartState;
    }

    public int getCarPositionLampState() {
        return carPositionLampState;
    }

    public void setCarPositionLampState(int carPositionLampState) {
        this.carPositionLampState = carPositionLampState;
    }

    public int getCarFrontFogLamp() {
        return carFrontFogLamp;
    }

    public void setCarFrontFogLamp(int carFrontFogLamp) {
        this.carFrontFogLamp = carFrontFogLamp;
    }

    public int getCarRearFogLamp() {
        return carRearFogLamp;
    }

    public void setCarRearFogLamp(int carRearFogLamp) {
        this.carRearFogLamp = carRearFogLamp;
    }

    public int getCarHighLamp() {
        return carHighLamp;
    }

    public void setCarHighLamp(int carHighLamp) {
        this.carHighLamp = carHighLamp;
    }

    public int getCarDippedLamp() {
        return carDippedLamp;
    }

    public void setCarDippedLamp(int carDippedLamp) {
        this.carDippedLamp = carDippedLamp;
    }

    public int getCarCorneringLamp() {
        return carCorneringLamp;
    }

    public void setCarCorneringLamp(int carCorneringLamp) {
        this.carCorneringLamp = carCorneringLamp;
    }

    public int getCarHandbrake() {
        return carHandbrake;
    }

    public void setCarHandbrake(int carHandbrake) {
        this.carHandbrake = carHandbrake;
    }

    /**
     * Concatenates every field in declaration order, so a field added to the class must also be
     * added here before it shows up in logs.
     */
    @Override
    public String toString() {
        return "VehicleStatusInfo{" +
                ", drivingDoorState=" + drivingDoorState +
                ", passengerDoorState=" + passengerDoorState +
                ", leftRearDoorState=" + leftRearDoorState +
                ", rightRearDoorState=" + rightRearDoorState +
                ", trunkState=" + trunkState +
                ", drivingDoorLockState=" + drivingDoorLockState +
                ", passengerDoorLockState=" + passengerDoorLockState +
                ", leftRearDoorLockState=" + leftRearDoorLockState +
                ", rightRearDoorLockState=" + rightRearDoorLockState +
                ", trunkLockState=" + trunkLockState +
                ", carStartState=" + carStartState +
                ", carPositionLampState=" + carPositionLampState +
                ", carFrontFogLamp=" + carFrontFogLamp +
                ", carRearFogLamp=" + carRearFogLamp +
                ", carHighLamp=" + carHighLamp +
                ", carDippedLamp=" + carDippedLamp +
                ", carCorneringLamp=" + carCorneringLamp +
                ", carHandbrake=" + carHandbrake +
                '}';
    }
}
