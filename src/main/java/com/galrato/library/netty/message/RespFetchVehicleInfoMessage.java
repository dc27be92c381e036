/*
 * Models a reply with a numeric code, a text message and a DataBean of vehicle readings, all
 * public fields with plain accessors. The class does no checking or conversion, so values stay
 * exactly as stored. Most DataBean readings are Strings, so callers must parse numbers such as
 * mileage or voltage themselves. The status fields, soc, chargingStatus and timestamp are
 * primitives, and motorLock is a nullable Integer.
 */
package com.galrato.library.netty.message;

import java.util.Set;

public class RespFetchVehicleInfoMessage {

    /**
     * The one code value given a name here. Nothing in this class compares code with it, so any
     * such check happens at the caller.
     */
    public static final int SUCCESS = 200;

    /**
     * A primitive, so an instance whose code was never set reports 0, not SUCCESS.
     */
    public int code;
    public String msg;
    /**
     * Stays null until setData is called, and nothing here replaces it with an empty bean. Code
     * that chains getData().getX() throws NullPointerException on an instance without data.
     */
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * No validation is done, so any int is stored, whether or not it equals SUCCESS.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the bean reference as given, so a DataBean passed to several replies is shared by all
     * of them.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Flat holder for one vehicle snapshot. Its fields fall into three storage kinds that behave
     * differently when a value was never filled in. String and Set fields stay null, int and long
     * fields stay 0, and motorLock, the only Integer, stays null.
     */
    public static class DataBean {
        public String airConditionerSwitch;
        public String cabin;
        public int chargingStatus;
        /**
         * Mileage is kept as text, so arithmetic needs a parse step, and a null or non-numeric
         * string fails at that step rather than here.
         */
        public String enduranceMileage;
        /**
         * Door, lock, lamp and window states are Strings rather than ints, so matching them needs
         * equals, not ==.
         */
        public String fourDoorLock;
        public String highBeam;
        /**
         * The cabin temperature is also text, and it must be parsed before any numeric comparison.
         */
        public String inVehicleTemperature;
        public String leftFrontDoor;
        /**
         * Each wheel has four fields: pressure and temperature as text, each paired with an int
         * status. A status that was never set reads 0, the same as a status set to 0, so this
         * class cannot tell the two apart.
         */
        public String leftFrontTirePressure;
        public int leftFrontTirePressureStatus;
        public String leftFrontTireTemperature;
        public int leftFrontTireTemperatureStatus;
        public String leftFrontWindowStroke;
        public String leftRearDoor;
        public String leftRearTirePressure;
        public int leftRearTirePressureStatus;
        public String leftRearTireTemperature;
        public int leftRearTireTemperatureStatus;
        public String leftRearWindowStroke;
        public String lowBeam;
        /**
         * The only boxed field, where null means no value was stored, which a primitive int could
         * not show. Unboxing it while it is null, as in int m = getMotorLock(), throws
         * NullPointerException.
         */
        public Integer motorLock;
        public String parkingLamp;
        public String rightFrontDoor;
        public String rightFrontTirePressure;
        public int rightFrontTirePressureStatus;
        public String rightFrontTireTemperature;
        public int rightFrontTireTemperatureStatus;
        public String rightFrontWindowStroke;
        public String rightRearDoor;
        public String rightRearTirePressure;
        public int rightRearTirePressureStatus;
        public String rightRearTireTemperature;
        public int rightRearTireTemperatureStatus;
        public String rightRearWindowStroke;
        /**
         * A primitive, so it reads 0 when unset, and a real 0 looks the same as a missing value.
         */
        public int soc;
        public String tailDoor;
        /**
         * A long, so values above 2147483647 fit without overflow.
         */
        public long timestamp;
        /**
         * The current, mileage and voltage totals are text as well. Parse them before comparing,
         * because string order differs from numeric order: for example, "9" sorts after "10".
         */
        public String totalCurrent;
        public String totalMileage;
        public String totalVoltage;
        /**
         * The status is kept as text, so a comparison must match the exact string, including case.
         */
        public String vehicleStatus;
        /**
         * Each distinct warning string is held once. The field is null until set and may also hold
         * an empty set, so check for both.
         */
        public Set<String> tireWarningSet;
        public Set<String> vehicleRealtimeWarningSet;

        public String getAirConditionerSwitch() {
            return airConditionerSwitch;
        }

        public String getCabin() {
            return cabin;
        }

        public int getChargingStatus() {
            return chargingStatus;
        }

        public String getEnduranceMileage() {
            return enduranceMileage;
        }

        public String getFourDoorLock() {
            return fourDoorLock;
        }

        public String getHighBeam() {
            return highBeam;
        }

        public String getInVehicleTemperature() {
            return inVehicleTemperature;
        }

        public String getLeftFrontDoor() {
            return leftFrontDoor;
        }

        public String getLeftFrontTirePressure() {
            return leftFrontTirePressure;
        }

        public int getLeftFrontTirePressureStatus() {
            return leftFrontTirePressureStatus;
        }

        public String getLeftFrontTireTemperature() {
            return leftFrontTireTemperature;
        }

        public int getLeftFrontTireTemperatureStatus() {
            return leftFrontTireTemperatureStatus;
        }

        public String getLeftFrontWindowStroke() {
            return leftFrontWindowStroke;
        }

        public String getLeftRearDoor() {
            return leftRearDoor;
        }

        public String getLeftRearTirePressure() {
            return leftRearTirePressure;
        }

        public int getLeftRearTirePressureStatus() {
            return leftRearTirePressureStatus;
        }

        public String getLeftRearTireTemperature() {
            return leftRearTireTemperature;
        }

        public int getLeftRearTireTemperatureStatus() {
            return leftRearTireTemperatureStatus;
        }

        public String getLeftRearWindowStroke() {
            return leftRearWindowStroke;
        }

        public String getLowBeam() {
            return lowBeam;
        }

        /**
         * Returns the stored value, possibly null. Comparing two Integer values with == compares
         * references for values outside the small cached range, so use equals, or unbox after a
         * null check.
         */
        public Integer getMotorLock() {
            return motorLock;
        }

        public String getParkingLamp() {
            return parkingLamp;
        }

        public String getRightFrontDoor() {
            return rightFrontDoor;
        }

        public String getRightFrontTirePressure() {
            return rightFrontTirePressure;
        }

        public int getRightFrontTirePressureStatus() {
            return rightFrontTirePressureStatus;
        }

        public String getRightFrontTireTemperature() {
            return rightFrontTireTemperature;
        }

        public int getRightFrontTireTemperatureStatus() {
            return rightFrontTireTemperatureStatus;
        }

        public String getRightFrontWindowStroke() {
            return rightFrontWindowStroke;
        }

        public String getRightRearDoor() {
            return rightRearDoor;
        }

        public String getRightRearTirePressure() {
            return rightRearTirePressure;
        }

        public int getRightRearTirePressureStatus() {
            return rightRearTirePressureStatus;
        }

        public String getRightRearTireTemperature() {
            return rightRearTireTemperature;
        }

        public int getRightRearTireTemperatureStatus() {
            return rightRearTireTemperatureStatus;
        }

        public String getRightRearWindowStroke() {
            return rightRearWindowStroke;
        }

        public int getSoc() {
            return soc;
        }

        public String getTailDoor() {
            return tailDoor;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Returns the stored Set itself, not a copy, so changes made through it show up in this
         * bean.
         */
        public Set<String> getTireWarningSet() {
            return tireWarningSet;
        }

        public String getTotalCurrent() {
            return totalCurrent;
        }

        public String getTotalMileage() {
            return totalMileage;
        }

        public String getTotalVoltage() {
            return totalVoltage;
        }

        public Set<String> getVehicleRealtimeWarningSet() {
            return vehicleRealtimeWarningSet;
        }

        public String getVehicleStatus() {
            return vehicleStatus;
        }

        public void setAirConditionerSwitch(String airConditionerSwitch) {
            this.airConditionerSwitch = airConditionerSwitch;
        }

        public void setCabin(String cabin) {
            this.cabin = cabin;
        }

        public void setChargingStatus(int chargingStatus) {
            this.chargingStatus = chargingStatus;
        }

        public void setEnduranceMileage(String enduranceMileage) {
            this.enduranceMileage = enduranceMileage;
        }

        public void setFourDoorLock(String fourDoorLock) {
            this.fourDoorLock = fourDoorLock;
        }

        public void setHighBeam(String highBeam) {
            this.highBeam = highBeam;
        }

        public void setInVehicleTemperature(String inVehicleTemperature) {
            this.inVehicleTemperature = inVehicleTemperature;
        }

        public void setLeftFrontDoor(String leftFrontDoor) {
            this.leftFrontDoor = leftFrontDoor;
        }

        public void setLeftFrontTirePressure(String leftFrontTirePressure) {
            this.leftFrontTirePressure = leftFrontTirePressure;
        }

        public void setLeftFrontTirePressureStatus(int leftFrontTirePressureStatus) {
            this.leftFrontTirePressureStatus = leftFrontTirePressureStatus;
        }

        public void setLeftFrontTireTemperature(String leftFrontTireTemperature) {
            this.leftFrontTireTemperature = leftFrontTireTemperature;
        }

        public void setLeftFrontTireTemperatureStatus(int leftFrontTireTemperatureStatus) {
            this.leftFrontTireTemperatureStatus = leftFrontTireTemperatureStatus;
        }

        public void setLeftFrontWindowStroke(String leftFrontWindowStroke) {
            this.leftFrontWindowStroke = leftFrontWindowStroke;
        }

        public void setLeftRearDoor(String leftRearDoor) {
            this.leftRearDoor = leftRearDoor;
        }

        public void setLeftRearTirePressure(String leftRearTirePressure) {
            this.leftRearTirePressure = leftRearTirePressure;
        }

        public void setLeftRearTirePressureStatus(int leftRearTirePressureStatus) {
            this.leftRearTirePressureStatus = leftRearTirePressureStatus;
        }

        public void setLeftRearTireTemperature(String leftRearTireTemperature) {
            this.leftRearTireTemperature = leftRearTireTemperature;
        }

        public void setLeftRearTireTemperatureStatus(int leftRearTireTemperatureStatus) {
            this.leftRearTireTemperatureStatus = leftRearTireTemperatureStatus;
        }

        public void setLeftRearWindowStroke(String leftRearWindowStroke) {
            this.leftRearWindowStroke = leftRearWindowStroke;
        }

        public void setLowBeam(String lowBeam) {
            this.lowBeam = lowBeam;
        }

        /**
         * Accepts null, which returns the field to the unset state.
         */
        public void setMotorLock(Integer motorLock) {
            this.motorLock = motorLock;
        }

        public void setParkingLamp(String parkingLamp) {
            this.parkingLamp = parkingLamp;
        }

        public void setRightFrontDoor(String rightFrontDoor) {
            this.rightFrontDoor = rightFrontDoor;
        }

        public void setRightFrontTirePressure(String rightFrontTirePressure) {
            this.rightFrontTirePressure = rightFrontTirePressure;
        }

        public void setRightFrontTirePressureStatus(int rightFrontTirePressureStatus) {
            this.rightFrontTirePressureStatus = rightFrontTirePressureStatus;
        }

        public void setRightFrontTireTemperature(String rightFrontTireTemperature) {
            this.rightFrontTireTemperature = rightFrontTireTemperature;
        }

        public void setRightFrontTireTemperatureStatus(int rightFrontTireTemperatureStatus) {
            this.rightFrontTireTemperatureStatus = rightFrontTireTemperatureStatus;
        }

        public void setRightFrontWindowStroke(String rightFrontWindowStroke) {
            this.rightFrontWindowStroke = rightFrontWindowStroke;
        }

        public void setRightRearDoor(String rightRearDoor) {
            this.rightRearDoor = rightRearDoor;
        }

        public void setRightRearTirePressure(String rightRearTirePressure) {
            this.rightRearTirePressure = rightRearTirePressure;
        }

        public void setRightRearTirePressureStatus(int rightRearTirePressureStatus) {
            this.rightRearTirePressureStatus = rightRearTirePressureStatus;
        }

        public void setRightRearTireTemperature(String rightRearTireTemperature) {
            this.rightRearTireTemperature = rightRearTireTemperature;
        }

        public void setRightRearTireTemperatureStatus(int rightRearTireTemperatureStatus) {
            this.rightRearTireTemperatureStatus = rightRearTireTemperatureStatus;
        }

        public void setRightRearWindowStroke(String rightRearWindowStroke) {
            this.rightRearWindowStroke = rightRearWindowStroke;
        }

        /**
         * There is no range check, so any int, including a negative one, is stored as given.
         */
        public void setSoc(int soc) {
            this.soc = soc;
        }

        public void setTailDoor(String tailDoor) {
            this.tailDoor = tailDoor;
        }

        /**
         * Takes a long, so an int argument widens without loss.
         */
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * Keeps the caller's Set reference, so later changes the caller makes to that set are
         * visible here.
         */
        public void setTireWarningSet(Set<String> tireWarningSet) {
            this.tireWarningSet = tireWarningSet;
        }

        public void setTotalCurrent(String totalCurrent) {
            this.totalCurrent = totalCurrent;
        }

        public void setTotalMileage(String totalMileage) {
            this.totalMileage = totalMileage;
        }

        public void setTotalVoltage(String totalVoltage) {
            this.totalVoltage = totalVoltage;
        }

        public void setVehicleRealtimeWarningSet(Set<String> vehicleRealtimeWarningSet) {
            this.vehicleRealtimeWarningSet = vehicleRealtimeWarningSet;
        }

        public void setVehicleStatus(String vehicleStatus) {
            this.vehicleStatus = vehicleStatus;
        }
    }
}
