/*
 * Holds a vin, a reservation time and a dayOfWeek string, plus integer duration, temperature and
 * airVolume, all set by one constructor and changeable through setters.
 */
package com.galrato.basemodule.data.network.model;

public class ReqCreateAcTask {
    public String vin;
    public String reservationTime;
    public int duration;
    public int temperature;
    public int airVolume;
    public String dayOfWeek;

    /**
     * duration, temperature and airVolume are three adjacent int parameters, so new
     * ReqCreateAcTask(vin, time, 22, 30, 2, days), written with a temperature of 22 and a duration
     * of 30 in mind, compiles but stores a duration of 22 and a temperature of 30.
     */
    public ReqCreateAcTask(String vin, String reservationTime, int duration, int temperature, int airVolume, String dayOfWeek) {
        this.vin = vin;
        this.reservationTime = reservationTime;
        this.duration = duration;
        this.temperature = temperature;
        this.airVolume = airVolume;
        this.dayOfWeek = dayOfWeek;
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

    public int getTemperature() {
        return temperature;
    }

    public String getVin() {
        return vin;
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

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
