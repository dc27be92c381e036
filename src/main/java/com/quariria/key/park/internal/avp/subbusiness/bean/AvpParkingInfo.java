/*
 * Holds a speed, distance and gear snapshot in public fields with plain getters and setters.
 */
package com.quariria.key.park.internal.avp.subbusiness.bean;

public class AvpParkingInfo {

    public int distance;
    public int gear;

    /**
     * Arguments come as speed, distance, gear, unlike the field order; distance and gear are both
     * int, so the compiler cannot catch them being swapped.
     */
    public AvpParkingInfo(float speed, int distance, int gear) {
        this.speed = speed;
        this.distance = distance;
        this.gear = gear;
    }

    public float speed;

    public int getDistance() {
        return distance;
    }

    public int getGear() {
        return gear;
    }

    public float getSpeed() {
        return speed;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setGear(int gear) {
        this.gear = gear;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
