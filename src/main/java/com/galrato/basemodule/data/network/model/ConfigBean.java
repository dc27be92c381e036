/*
 * Holds one configuration record for a vin and customer: two saved addresses, four password-enable
 * flags for air conditioning, door lock, light and search controls, a control password, three
 * battery notices each paired with a numeric value, ignition and stall notices, and a
 * trajectory-history flag. Every field is public and every accessor just reads or writes its
 * field, so the class applies no rules of its own and accepts any combination of values.
 */
package com.galrato.basemodule.data.network.model;

public class ConfigBean {

    public String  addressCompany;
    public String  addressHome;
    /**
     * The four password-enable flags are independent of each other and of controlPassword;
     * enabling one does not require the password to be non-null here.
     */
    public boolean airConControlPasswordEnable;
    /**
     * Each battery notice is a boolean plus an int value, for example batteryLowNotice with
     * batteryLowNoticeValue. Turning the flag off leaves the value stored, so a reader must check
     * the flag before using the value.
     */
    public boolean batteryChargingNotice;
    /**
     * No range is enforced, so a value such as -5 or 150 is kept as given.
     */
    public int     batteryChargingNoticeValue;
    public boolean batteryFixedNotice;
    public int     batteryFixedNoticeValue;
    public boolean batteryLowNotice;
    public int     batteryLowNoticeValue;
    /**
     * Held as an ordinary String field alongside the settings and returned by getControlPassword
     * exactly as set.
     */
    public String  controlPassword;
    /**
     * customerId and id are ints that default to 0, so an unset id cannot be told apart from an id
     * of 0.
     */
    public int     customerId;
    public boolean doorLockControlPasswordEnable;
    public int     id;
    public boolean lightControlPasswordEnable;
    public boolean searchControlPasswordEnable;
    public boolean vehicleIgnitionNotice;
    public boolean vehicleStallNotice;
    public boolean vehicleTrajectoryHistoryViewEnable;
    public String  vin;

    public String getAddressCompany() {
        return addressCompany;
    }

    public String getAddressHome() {
        return addressHome;
    }

    public int getBatteryChargingNoticeValue() {
        return batteryChargingNoticeValue;
    }

    public int getBatteryFixedNoticeValue() {
        return batteryFixedNoticeValue;
    }

    public int getBatteryLowNoticeValue() {
        return batteryLowNoticeValue;
    }

    public String getControlPassword() {
        return controlPassword;
    }

    public int getCustomerId() {
        return customerId;
    }

    public int getId() {
        return id;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Boolean properties use the is prefix while all others use get, following the JavaBeans
     * naming pattern.
     */
    public boolean isAirConControlPasswordEnable() {
        return airConControlPasswordEnable;
    }

    public boolean isBatteryChargingNotice() {
        return batteryChargingNotice;
    }

    public boolean isBatteryFixedNotice() {
        return batteryFixedNotice;
    }

    public boolean isBatteryLowNotice() {
        return batteryLowNotice;
    }

    public boolean isDoorLockControlPasswordEnable() {
        return doorLockControlPasswordEnable;
    }

    public boolean isLightControlPasswordEnable() {
        return lightControlPasswordEnable;
    }

    public boolean isSearchControlPasswordEnable() {
        return searchControlPasswordEnable;
    }

    public boolean isVehicleIgnitionNotice() {
        return vehicleIgnitionNotice;
    }

    public boolean isVehicleStallNotice() {
        return vehicleStallNotice;
    }

    public boolean isVehicleTrajectoryHistoryViewEnable() {
        return vehicleTrajectoryHistoryViewEnable;
    }

    public void setAddressCompany(String addressCompany) {
        this.addressCompany = addressCompany;
    }

    public void setAddressHome(String addressHome) {
        this.addressHome = addressHome;
    }

    public void setAirConControlPasswordEnable(boolean airConControlPasswordEnable) {
        this.airConControlPasswordEnable = airConControlPasswordEnable;
    }

    public void setBatteryChargingNotice(boolean batteryChargingNotice) {
        this.batteryChargingNotice = batteryChargingNotice;
    }

    public void setBatteryChargingNoticeValue(int batteryChargingNoticeValue) {
        this.batteryChargingNoticeValue = batteryChargingNoticeValue;
    }

    public void setBatteryFixedNotice(boolean batteryFixedNotice) {
        this.batteryFixedNotice = batteryFixedNotice;
    }

    public void setBatteryFixedNoticeValue(int batteryFixedNoticeValue) {
        this.batteryFixedNoticeValue = batteryFixedNoticeValue;
    }

    public void setBatteryLowNotice(boolean batteryLowNotice) {
        this.batteryLowNotice = batteryLowNotice;
    }

    public void setBatteryLowNoticeValue(int batteryLowNoticeValue) {
        this.batteryLowNoticeValue = batteryLowNoticeValue;
    }

    /**
     * Stores the given string unchanged; passing null leaves the field null.
     */
    public void setControlPassword(String controlPassword) {
        this.controlPassword = controlPassword;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setDoorLockControlPasswordEnable(boolean doorLockControlPasswordEnable) {
        this.doorLockControlPasswordEnable = doorLockControlPasswordEnable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLightControlPasswordEnable(boolean lightControlPasswordEnable) {
        this.lightControlPasswordEnable = lightControlPasswordEnable;
    }

    public void setSearchControlPasswordEnable(boolean searchControlPasswordEnable) {
        this.searchControlPasswordEnable = searchControlPasswordEnable;
    }

    public void setVehicleIgnitionNotice(boolean vehicleIgnitionNotice) {
        this.vehicleIgnitionNotice = vehicleIgnitionNotice;
    }

    public void setVehicleStallNotice(boolean vehicleStallNotice) {
        this.vehicleStallNotice = vehicleStallNotice;
    }

    public void setVehicleTrajectoryHistoryViewEnable(boolean vehicleTrajectoryHistoryViewEnable) {
        this.vehicleTrajectoryHistoryViewEnable = vehicleTrajectoryHistoryViewEnable;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
