/*
 * Holds a set of settings to change, keyed by an Integer id. It covers password-requirement flags
 * for several controls, notice flags for ignition, stall and three battery events, an Integer
 * threshold for each battery notice, and home and company address strings. The class declares no
 * constructor, so callers create it empty and fill only what they need through the setters or the
 * public fields. Nothing is checked or copied.
 */
package com.galrato.basemodule.data.network.model;

public class ReqModifyConfig {

    /**
     * Every field is a boxed Boolean, Integer or String, so a fresh instance has all of them null
     * rather than false or 0. An unset setting therefore stays distinguishable from one explicitly
     * set to false or 0.
     */
    public Integer id;
    public Boolean vehicleTrajectoryHistoryViewEnable;
    public Boolean airConControlPasswordEnable;
    public Boolean lightControlPasswordEnable;
    public Boolean searchControlPasswordEnable;
    public Boolean doorLockControlPasswordEnable;
    public Boolean vehicleIgnitionNotice;
    public Boolean vehicleStallNotice;
    public Boolean batteryLowNotice;
    public Boolean batteryFixedNotice;
    public Boolean batteryChargingNotice;

    /**
     * Each Value field pairs with the Boolean notice of the same stem, for example
     * batteryLowNoticeValue with batteryLowNotice. The class does not require a value when its
     * flag is true and sets no range on it.
     */
    public Integer batteryLowNoticeValue;
    public Integer batteryFixedNoticeValue;
    public Integer batteryChargingNoticeValue;

    /**
     * Both addresses are free strings with no format or length check here.
     */
    public String addressHome;
    public String addressCompany;

    public String getAddressCompany() {
        return addressCompany;
    }

    public String getAddressHome() {
        return addressHome;
    }

    /**
     * Getters return the boxed value as stored. Unboxing one into a primitive, as in boolean b =
     * getAirConControlPasswordEnable(), throws NullPointerException when that field was never set.
     */
    public Boolean getAirConControlPasswordEnable() {
        return airConControlPasswordEnable;
    }

    public Boolean getBatteryChargingNotice() {
        return batteryChargingNotice;
    }

    public Integer getBatteryChargingNoticeValue() {
        return batteryChargingNoticeValue;
    }

    public Boolean getBatteryFixedNotice() {
        return batteryFixedNotice;
    }

    public Integer getBatteryFixedNoticeValue() {
        return batteryFixedNoticeValue;
    }

    public Boolean getBatteryLowNotice() {
        return batteryLowNotice;
    }

    public Integer getBatteryLowNoticeValue() {
        return batteryLowNoticeValue;
    }

    public Boolean getDoorLockControlPasswordEnable() {
        return doorLockControlPasswordEnable;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getLightControlPasswordEnable() {
        return lightControlPasswordEnable;
    }

    public Boolean getSearchControlPasswordEnable() {
        return searchControlPasswordEnable;
    }

    public Boolean getVehicleIgnitionNotice() {
        return vehicleIgnitionNotice;
    }

    public Boolean getVehicleStallNotice() {
        return vehicleStallNotice;
    }

    public Boolean getVehicleTrajectoryHistoryViewEnable() {
        return vehicleTrajectoryHistoryViewEnable;
    }

    /**
     * Setters accept null, which puts a field back to its unset state.
     */
    public void setAddressCompany(String addressCompany) {
        this.addressCompany = addressCompany;
    }

    public void setAddressHome(String addressHome) {
        this.addressHome = addressHome;
    }

    public void setAirConControlPasswordEnable(Boolean airConControlPasswordEnable) {
        this.airConControlPasswordEnable = airConControlPasswordEnable;
    }

    public void setBatteryChargingNotice(Boolean batteryChargingNotice) {
        this.batteryChargingNotice = batteryChargingNotice;
    }

    public void setBatteryChargingNoticeValue(Integer batteryChargingNoticeValue) {
        this.batteryChargingNoticeValue = batteryChargingNoticeValue;
    }

    public void setBatteryFixedNotice(Boolean batteryFixedNotice) {
        this.batteryFixedNotice = batteryFixedNotice;
    }

    public void setBatteryFixedNoticeValue(Integer batteryFixedNoticeValue) {
        this.batteryFixedNoticeValue = batteryFixedNoticeValue;
    }

    public void setBatteryLowNotice(Boolean batteryLowNotice) {
        this.batteryLowNotice = batteryLowNotice;
    }

    public void setBatteryLowNoticeValue(Integer batteryLowNoticeValue) {
        this.batteryLowNoticeValue = batteryLowNoticeValue;
    }

    public void setDoorLockControlPasswordEnable(Boolean doorLockControlPasswordEnable) {
        this.doorLockControlPasswordEnable = doorLockControlPasswordEnable;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLightControlPasswordEnable(Boolean lightControlPasswordEnable) {
        this.lightControlPasswordEnable = lightControlPasswordEnable;
    }

    public void setSearchControlPasswordEnable(Boolean searchControlPasswordEnable) {
        this.searchControlPasswordEnable = searchControlPasswordEnable;
    }

    public void setVehicleIgnitionNotice(Boolean vehicleIgnitionNotice) {
        this.vehicleIgnitionNotice = vehicleIgnitionNotice;
    }

    public void setVehicleStallNotice(Boolean vehicleStallNotice) {
        this.vehicleStallNotice = vehicleStallNotice;
    }

    public void setVehicleTrajectoryHistoryViewEnable(Boolean vehicleTrajectoryHistoryViewEnable) {
        this.vehicleTrajectoryHistoryViewEnable = vehicleTrajectoryHistoryViewEnable;
    }
}
