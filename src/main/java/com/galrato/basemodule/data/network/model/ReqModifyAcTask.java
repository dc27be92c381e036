/*
 * Carries the values for changing one scheduled AC task: the vehicle's vin, the task's taskId,
 * reservationTime and dayOfWeek as strings, int duration, temperature and airVolume, and a
 * switchStatus flag. Every field is public and is also reachable through a getter and setter. No
 * method validates, converts or copies anything, so each value is kept exactly as the caller set
 * it.
 */
package com.galrato.basemodule.data.network.model;

public class ReqModifyAcTask {

    public String vin;
    public String taskId;
    public String reservationTime;
    public int duration;
    public int temperature;
    public int airVolume;
    public String dayOfWeek;
    public boolean switchStatus;

    /**
     * The only constructor takes all eight values, so an instance is never built with some of them
     * left at their defaults. Later setter calls just overwrite single fields, and no range is
     * checked on the three ints.
     */
    public ReqModifyAcTask(String vin, String taskId, String reservationTime, int duration, int temperature, int airVolume, String dayOfWeek, boolean switchStatus) {
        this.vin = vin;
        this.taskId = taskId;
        this.reservationTime = reservationTime;
        this.duration = duration;
        this.temperature = temperature;
        this.airVolume = airVolume;
        this.dayOfWeek = dayOfWeek;
        this.switchStatus = switchStatus;
    }

    public int getAirVolume() {
        return airVolume;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public int getDuration() {
        return duration;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public String getTaskIdId() {
        return taskId;
    }

    public int getTemperature() {
        return temperature;
    }

    public String getVin() {
        return vin;
    }

    public boolean isSwitchStatus() {
        return switchStatus;
    }

    public void setAirVolume(int airVolume) {
        this.airVolume = airVolume;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
