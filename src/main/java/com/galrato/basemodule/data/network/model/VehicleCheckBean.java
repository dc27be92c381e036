/*
 * Holds the result of a vehicle check as plain data with no logic: an int fraction plus one
 * DataBean per checked item (battery, DC-DC, motor, brakes, tires, soc, high-voltage lock and
 * battery voltage). Each DataBean carries a minusPoints count, a status flag and its warnings in
 * two forms: a string-to-string map and a list of WarningListBean entries, each with status,
 * message and suggestion. Fields are public and every getter and setter only reads or writes the
 * field itself, so direct field access and accessor calls touch the same state.
 */
package com.galrato.basemodule.data.network.model;

import java.util.LinkedHashMap;
import java.util.List;

public class VehicleCheckBean {

    public DataBean batteryInsulation;
    public DataBean batteryTemperature;
    public DataBean brakingSystem;
    public DataBean dcdcStatus;
    public DataBean dcdcTemperature;
    /**
     * Defaults to 0 when never set; no method here derives it from the DataBeans' minusPoints.
     */
    public int fraction;
    public DataBean motorTemperature;
    public DataBean soc;
    public DataBean tirePressure;
    public DataBean tireTemperature;
    public DataBean highVoltageInnerLock;
    /**
     * Every DataBean field starts as null, so readers must check each item before use.
     */
    public DataBean batteryVoltageSystem;


    public DataBean getHighVoltageInnerLock() {
        return highVoltageInnerLock;
    }

    public void setHighVoltageInnerLock(DataBean highVoltageInnerLock) {
        this.highVoltageInnerLock = highVoltageInnerLock;
    }

    public DataBean getBatteryTemperature() {
        return batteryTemperature;
    }

    public void setBatteryTemperature(DataBean batteryTemperature) {
        this.batteryTemperature = batteryTemperature;
    }

    public DataBean getBatteryVoltageSystem() {
        return batteryVoltageSystem;
    }

    public void setBatteryVoltageSystem(DataBean batteryVoltageSystem) {
        this.batteryVoltageSystem = batteryVoltageSystem;
    }

    public DataBean getBatteryInsulation() {
        return batteryInsulation;
    }

    public void setBatteryInsulation(DataBean batteryInsulation) {
        this.batteryInsulation = batteryInsulation;
    }

    public DataBean getBrakingSystem() {
        return brakingSystem;
    }

    public void setBrakingSystem(DataBean brakingSystem) {
        this.brakingSystem = brakingSystem;
    }

    public DataBean getDcdcStatus() {
        return dcdcStatus;
    }

    public void setDcdcStatus(DataBean dcdcStatus) {
        this.dcdcStatus = dcdcStatus;
    }

    public DataBean getDcdcTemperature() {
        return dcdcTemperature;
    }

    public void setDcdcTemperature(DataBean dcdcTemperature) {
        this.dcdcTemperature = dcdcTemperature;
    }

    public int getFraction() {
        return fraction;
    }

    public void setFraction(int fraction) {
        this.fraction = fraction;
    }

    public DataBean getMotorTemperature() {
        return motorTemperature;
    }

    public void setMotorTemperature(DataBean motorTemperature) {
        this.motorTemperature = motorTemperature;
    }

    public DataBean getSoc() {
        return soc;
    }

    public void setSoc(DataBean soc) {
        this.soc = soc;
    }

    public DataBean getTirePressure() {
        return tirePressure;
    }

    public void setTirePressure(DataBean tirePressure) {
        this.tirePressure = tirePressure;
    }

    public DataBean getTireTemperature() {
        return tireTemperature;
    }

    public void setTireTemperature(DataBean tireTemperature) {
        this.tireTemperature = tireTemperature;
    }


    /**
     * Static nested class, so it can be instantiated without an enclosing VehicleCheckBean.
     */
    public static class DataBean {

        /**
         * Defaults to 0; nothing here adds it into fraction.
         */
        public int minusPoints;
        public boolean status;
        /**
         * Declared as LinkedHashMap rather than Map, so iteration follows insertion order and the
         * setter accepts only that type.
         */
        public LinkedHashMap<String,String> warningMap;
        /**
         * Holds the same kind of warning data as warningMap but in structured form; the two are
         * not synced, and either may be null.
         */
        public List<VehicleCheckBean.WarningListBean> warningList;

        public int getMinusPoints() {
            return minusPoints;
        }

        public void setMinusPoints(int minusPoints) {
            this.minusPoints = minusPoints;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        /**
         * Returns the stored reference, so changes made through it change this bean.
         */
        public LinkedHashMap<String, String> getWarningMap() {
            return warningMap;
        }

        public void setWarningMap(LinkedHashMap<String, String> warningMap) {
            this.warningMap = warningMap;
        }


        public List<VehicleCheckBean.WarningListBean> getWarningList() {
            return warningList;
        }

        public void setWarningList(List<VehicleCheckBean.WarningListBean> warningList) {
            this.warningList = warningList;
        }
    }

    /**
     * Static nested class for one warning; used as the element type of DataBean.warningList.
     */
    public static class WarningListBean {

        /**
         * Defaults to false until set.
         */
        public boolean status;
        public String message;
        public String suggestion;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }
    }
}
