/*
 * Decodes the first three bytes of a vehicle status array into per-part fields when the object is
 * built, then answers closed and locked questions from those fields. Byte 0 carries the sunroof in
 * its low nibble and power in bits 4-5. Byte 1 carries the lock in bit 7, the four doors in bits 5
 * to 2, the hood in bit 1 and the trunk in bit 0. Byte 2 packs the four windows as 2-bit values,
 * driver highest. Doors, trunk, hood, power and sunroof count as closed at 0, while windows count
 * as closed and locks as locked at 1.
 */
package com.quariria.key.park.internal.rpa.business.receiver.parser;

public class ParseVehicleStatus {
    /*
     * 主驾门
     */
    public int driverDoorStatus = 0x00;
    /*
     * 副驾门
     */
    public int passengerDoorStatus = 0x00;
    /*
     * 左后门
     */
    public int leftRearDoorStatus = 0x00;
    /*
     * 右后门
     */
    public int rightRearDoorStatus = 0x00;
    /*
     * 主驾门锁
     */
    public int driverLockStatus = 0x00;
    /*
     * 副驾门锁
     */
    public int passengerLockStatus = 0x00;
    /*
     * 后备箱
     */
    public int trunkStatus = 0x00;
    /*
     * 前备箱
     */
    public int hoodStatus = 0x00;
    /*
     * 电源
     */
    public int powerStatus = 0x00;

    /*
     * 主驾车窗
     */
    public int driverWindowStatus = 0x00;
    /*
     * 副驾车窗
     */
    public int passengerWindowStatus = 0x00;
    /*
     * 左后车窗
     */
    public int leftBehindWindowStatus = 0x00;
    /*
     * 右后车窗
     */
    public int rightBehindWindowStatus = 0x00;

    /**
     * 天窗
     */
    public int sunroofStatus = 0x00;

    /**
     * Parsing happens only here, so the fields reflect this one array. It must have at least three
     * elements, and a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public ParseVehicleStatus(byte[] vehicleStatus) {
        parseVehicleStatus(vehicleStatus);
    }

    /**
     * 解析车辆状态数据
     *
     * @param vehicleStatus
     */
    private void parseVehicleStatus(byte[] vehicleStatus) {
        // 主驾锁
        driverLockStatus = (vehicleStatus[1] >> 7) & 0x01;
        // 使用与主驾一致
        passengerLockStatus = (vehicleStatus[1] >> 7) & 0x01;
        // 主驾门
        driverDoorStatus = (vehicleStatus[1] >> 5) & 0x01;
        // 副驾门
        passengerDoorStatus = (vehicleStatus[1] >> 4) & 0x01;
        // 左后门
        leftRearDoorStatus = (vehicleStatus[1] >> 3) & 0x01;
        // 右后门
        rightRearDoorStatus = (vehicleStatus[1] >> 2) & 0x01;
        // 后备箱
        trunkStatus = vehicleStatus[1] & 0x01;
        // 前备箱
        hoodStatus = (vehicleStatus[1] >> 1) & 0x01;
        //主驾窗
        driverWindowStatus = (vehicleStatus[2] >> 6) & 0x03;
        //副驾窗
        passengerWindowStatus = (vehicleStatus[2] >> 4) & 0x03;
        //左后窗
        leftBehindWindowStatus = (vehicleStatus[2] >> 2) & 0x03;
        //右后窗
        rightBehindWindowStatus = vehicleStatus[2] & 0x03;
        //天窗
        sunroofStatus = vehicleStatus[0] & 0x0F;
        //电源
        powerStatus = (vehicleStatus[0] >> 4) & 0x03;
    }

    /**
     * True only if every part is closed, power is 0 and both locks read 1. For example, bytes
     * {0x00, 0x80, 0x55} give true: 0x80 sets only the lock bit, and 0x55 is binary 01 01 01 01,
     * so every window reads 1.
     */
    public boolean isVehicleLocked() {
        return isDriverDoorClosed() && isPassengerDoorClosed()
                && isLeftRearDoorClosed() && isRightRearDoorClosed()
                && isTrunkClosed()
                && isHoodClosed()
                && isDriverWindowClosed()
                && isPassengerWindowClosed() && isLeftRearWindowClosed() && isRightRearWindowClosed()
                && isSunroofClosed()
                && isPowerClosed()
                && isDriverLocked()
                && isPassengerLocked()
                ;
    }

    public boolean isDoorClosed() {
        return isDriverDoorClosed() && isPassengerDoorClosed()
                && isLeftRearDoorClosed() && isRightRearDoorClosed()
                ;
    }

    /**
     * The passenger lock is copied from the driver's bit, so this returns the same value as the
     * driver lock alone.
     */
    public boolean isDoorLocked() {
        return isDriverLocked() && isPassengerLocked();
    }

    private boolean isDriverDoorClosed() {
        return driverDoorStatus == 0;
    }

    private boolean isPassengerDoorClosed() {
        return passengerDoorStatus == 0;
    }

    private boolean isLeftRearDoorClosed() {
        return leftRearDoorStatus == 0;
    }

    private boolean isRightRearDoorClosed() {
        return rightRearDoorStatus == 0;
    }

    public boolean isTrunkClosed() {
        return trunkStatus == 0;
    }

    private boolean isDriverLocked() {
        return driverLockStatus == 1;
    }

    private boolean isPassengerLocked() {
        return passengerLockStatus == 1;
    }

    public boolean isHoodClosed() {
        return hoodStatus == 0;
    }

    public boolean isPowerClosed() {
        return powerStatus == 0;
    }

    public boolean isSunroofClosed() {
        return sunroofStatus == 0;
    }

    public boolean isWindowClosed() {
        return isDriverWindowClosed() && isPassengerWindowClosed() && isLeftRearWindowClosed() && isRightRearWindowClosed();
    }

    /**
     * Windows use 1 for closed. A 2-bit value of 0, 2 or 3 counts as not closed.
     */
    private boolean isDriverWindowClosed() {
        return driverWindowStatus == 1;
    }

    private boolean isPassengerWindowClosed() {
        return passengerWindowStatus == 1;
    }

    private boolean isLeftRearWindowClosed() {
        return leftBehindWindowStatus == 1;
    }

    private boolean isRightRearWindowClosed() {
        return rightBehindWindowStatus == 1;
    }
}
