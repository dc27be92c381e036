/*
 * Holds three trip totals (a drive count, a long duration and a double mileage) with plain getters
 * and setters and no logic.
 */
package com.galrato.basemodule.data.network.model;

/*
  Describe: 行程计算
 */
public class CountTrackBean {
    public int    driveSize;
    /**
     * Stored as a long, so totals beyond the int range still fit.
     */
    public long   duration;
    public double mileage;

    public int getDriveSize() {
        return driveSize;
    }

    public long getDuration() {
        return duration;
    }

    public double getMileage() {
        return mileage;
    }

    public void setDriveSize(int driveSize) {
        this.driveSize = driveSize;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }
}
