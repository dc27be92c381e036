/*
 * Holds the settings for an air-conditioner command as public fields, each with a plain getter and
 * setter. NettyMessageFactory.makeAirConditionerControlMessage writes an instance to JSON with a
 * default Gson, which reads the fields directly. It sends that JSON under command id 4 with a
 * freshly generated sequence id. No value is checked here, so any int reaches the wire exactly as
 * it was set.
 */
package com.galrato.library.netty.message;

public class AirConditionerControlMessage {
    public int customerId;
    /**
     * token and vin are left out of the JSON while they are null, because a default Gson skips
     * null fields. Every int field is always written, and a field never set goes out as 0.
     */
    public String token;
    public String vin;
    public int airConditionerSwitch;
    public int hotAndColdMode;
    public int loopMode;
    public int pneumaticMode;
    public int rearDefrostSwitch;
    public int frontDefrostSwitch;
    /**
     * Starts at 0xFF, which is 255, while the other int fields start at 0. An instance whose
     * temperature is never set therefore still sends temperature 255.
     */
    public int temperature = 0xFF;
    public int airVolume;
    /**
     * Sent as given; this class enforces no unit or range.
     */
    public int duration;

    public int getAirConditionerSwitch() {
        return airConditionerSwitch;
    }

    public int getAirVolume() {
        return airVolume;
    }

    public int getCustomerId() {
        return customerId;
    }

    public int getDuration() {
        return duration;
    }

    public int getFrontDefrostSwitch() {
        return frontDefrostSwitch;
    }

    public int getHotAndColdMode() {
        return hotAndColdMode;
    }

    public int getLoopMode() {
        return loopMode;
    }

    public int getPneumaticMode() {
        return pneumaticMode;
    }

    public int getRearDefrostSwitch() {
        return rearDefrostSwitch;
    }

    public int getTemperature() {
        return temperature;
    }

    public String getToken() {
        return token;
    }

    public String getVin() {
        return vin;
    }

    public void setAirConditionerSwitch(int airConditionerSwitch) {
        this.airConditionerSwitch = airConditionerSwitch;
    }

    public void setAirVolume(int airVolume) {
        this.airVolume = airVolume;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFrontDefrostSwitch(int frontDefrostSwitch) {
        this.frontDefrostSwitch = frontDefrostSwitch;
    }

    public void setHotAndColdMode(int hotAndColdMode) {
        this.hotAndColdMode = hotAndColdMode;
    }

    public void setLoopMode(int loopMode) {
        this.loopMode = loopMode;
    }

    public void setPneumaticMode(int pneumaticMode) {
        this.pneumaticMode = pneumaticMode;
    }

    public void setRearDefrostSwitch(int rearDefrostSwitch) {
        this.rearDefrostSwitch = rearDefrostSwitch;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        // Joins all twelve fields in declaration order into one line. For example, an instance
        // with no token and an untouched temperature shows token='null' and temperature=255.
        return "AirConditionerControlMessage{" +
                "customerId='" + customerId + '\'' +
                ", token='" + token + '\'' +
                ", vin='" + vin + '\'' +
                ", airConditionerSwitch=" + airConditionerSwitch +
                ", hotAndColdMode=" + hotAndColdMode +
                ", loopMode=" + loopMode +
                ", pneumaticMode=" + pneumaticMode +
                ", rearDefrostSwitch=" + rearDefrostSwitch +
                ", frontDefrostSwitch=" + frontDefrostSwitch +
                ", temperature=" + temperature +
                ", airVolume=" + airVolume +
                ", duration=" + duration +
                '}';
    }
}
