/*
 * Plain holder of eight integer path attributes, each exposed as a public field and through a
 * getter and setter, with no validation.
 */
package com.quariria.key.park.internal.avp.subbusiness.bean;

import androidx.annotation.Keep;

@Keep
public class AvpPathInfo {

    /**
     * Every field starts at zero, so an instance that was never filled cannot be told apart from
     * one whose values really are zero.
     */
    public int pathId;
    public int matGps;
    public int status;
    public int lotType;
    public int source;
    public int parkingType;
    public int depress;
    public int length;

    public int getDepress() {
        return depress;
    }

    public int getLength() {
        return length;
    }

    public int getLotType() {
        return lotType;
    }

    public int getMatGps() {
        return matGps;
    }

    public int getParkingType() {
        return parkingType;
    }

    public int getPathId() {
        return pathId;
    }

    public int getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public void setDepress(int depress) {
        this.depress = depress;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setLotType(int lotType) {
        this.lotType = lotType;
    }

    public void setMatGps(int matGps) {
        this.matGps = matGps;
    }

    public void setParkingType(int parkingType) {
        this.parkingType = parkingType;
    }

    public void setPathId(int pathId) {
        this.pathId = pathId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
