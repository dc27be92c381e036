/*
 * Describes one vehicle image: an id, series, image URL, an int imgPlace, and one boolean per door
 * (left and right, front and rear). It is plain data; each getter and setter only reads or writes
 * its public field.
 */
package com.galrato.basemodule.data.network.model;

public class VehicleImageBean {

    /**
     * Reference fields start as null and booleans as false until set.
     */
    public String id;
    public boolean leftFrontDoor;
    public boolean leftRearDoor;
    public String series;
    public boolean rightFrontDoor;
    public String imgUrl;
    public boolean rightRearDoor;
    /**
     * Defaults to 0 when never set; no code here checks its range.
     */
    public int imgPlace;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isLeftFrontDoor() {
        return leftFrontDoor;
    }

    public void setLeftFrontDoor(boolean leftFrontDoor) {
        this.leftFrontDoor = leftFrontDoor;
    }

    public boolean isLeftRearDoor() {
        return leftRearDoor;
    }

    public void setLeftRearDoor(boolean leftRearDoor) {
        this.leftRearDoor = leftRearDoor;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public boolean isRightFrontDoor() {
        return rightFrontDoor;
    }

    public void setRightFrontDoor(boolean rightFrontDoor) {
        this.rightFrontDoor = rightFrontDoor;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isRightRearDoor() {
        return rightRearDoor;
    }

    public void setRightRearDoor(boolean rightRearDoor) {
        this.rightRearDoor = rightRearDoor;
    }

    public int getImgPlace() {
        return imgPlace;
    }

    public void setImgPlace(int imgPlace) {
        this.imgPlace = imgPlace;
    }


}
