/*
 * Decodes body and power status from the first three bytes of a frame into public int fields at
 * construction time, and answers closed or locked queries from those fields. Byte 0 holds the
 * sunroof (bits 0-3) and power (bits 4-5). Byte 1 holds one-bit lock, door, hood and trunk flags.
 * Byte 2 holds four two-bit window states. The public checks combine the private per-part checks,
 * and isVehicleLocked requires all of them at once.
 */
package com.quariria.key.park.business.receiver.parser;

public class ParseVehicleStatus {

    //0-close 1-open
    public int driverDoorStatus = 0x00;
    public int passengerDoorStatus = 0x00;
    public int leftRearDoorStatus = 0x00;
    public int rightRearDoorStatus = 0x00;
    /**
     * 1 means locked. Both lock fields are read from bit 7 of byte 1, so they always hold the same
     * value.
     */
    public int driverLockStatus = 0x00;
    public int passengerLockStatus = 0x00;
    public int trunkStatus = 0x00;
    public int hoodStatus = 0x00;

    /**
     * 0 means off, as tested by isPowerClosed.
     */
    public int powerStatus = 0x00;
    /**
     * Window states take two bits (0..3), and only 1 counts as closed; unlike the doors, 0 does
     * not mean closed here.
     */
    public int driverWindowStatus = 0x00;
    public int passengerWindowStatus = 0x00;
    public int leftBehindWindowStatus = 0x00;
    public int rightBehindWindowStatus = 0x00;
    public int sunroofStatus = 0x00;

    /**
     * Needs at least three bytes. The array is not stored, so the fields are filled once here and
     * never re-read from it.
     */
    public ParseVehicleStatus(byte[] vehicleInfo) {
        parseVehicleStatus(vehicleInfo);
    }

    private void parseVehicleStatus(byte[] vehicleInfo) {
        // Shifting the sign-extended byte and then masking with 0x01 still isolates the bit for
        // negative bytes: 0x80 (-128) >> 7 is -1, and -1 & 0x01 is 1.
        driverLockStatus = vehicleInfo[1] >> 7 & 0x01;
        passengerLockStatus = vehicleInfo[1] >> 7 & 0x01;

        // 主驾车门开关 0-close 1-open
        driverDoorStatus = vehicleInfo[1] >> 5 & 0x01;
        // 副驾车门开关 0-close 1-open
        passengerDoorStatus = vehicleInfo[1] >> 4 & 0x01;
        // 左后车门开关 0-close 1-open
        leftRearDoorStatus = vehicleInfo[1] >> 3 & 0x01;
        // 右后车门开关 0-close 1-open
        rightRearDoorStatus = vehicleInfo[1] >> 2 & 0x01;
        // 后备箱
        trunkStatus = vehicleInfo[1] & 0x01;
        // 机盖
        hoodStatus = vehicleInfo[1] >> 1 & 0x01;

        //主驾车窗状态
        driverWindowStatus = vehicleInfo[2] >> 6 & 0x03;
        //副驾车窗状态
        passengerWindowStatus = vehicleInfo[2] >> 4 & 0x03;
        //左后车窗状态
        leftBehindWindowStatus = vehicleInfo[2] >> 2 & 0x03;
        //右后车窗状态
        rightBehindWindowStatus = vehicleInfo[2] & 0x03;

        //天窗状态
        sunroofStatus = vehicleInfo[0] & 0x0F;
        //电源状态 0-Off
        powerStatus = (vehicleInfo[0] >> 4) & 0x03;
    }

    /**
     * Example: byte 2 = 0x55 gives 1 in every two-bit field, so this returns true. Byte 2 = 0x59
     * gives 2 for the left rear window, so it returns false.
     */
    public boolean isWindowClosed() {
        return isDriverWindowClosed() && isPassengerWindowClosed()
                && isLeftRearWindowClosed() && isRightRearWindowClosed();
    }

    private boolean isLeftRearWindowClosed() {
        return leftBehindWindowStatus == 1;
    }

    private boolean isRightRearWindowClosed() {
        return rightBehindWindowStatus == 1;
    }

    private boolean isPassengerWindowClosed() {
        return passengerWindowStatus == 1;
    }

    private boolean isDriverWindowClosed() {
        return driverWindowStatus == 1;
    }

    public boolean isTrunkClosed() {
        return trunkStatus == 0;
    }

    public boolean isHoodClosed() {
        return hoodStatus == 0;
    }

    public boolean isSunroofClosed() {
        return sunroofStatus == 0;
    }

    public boolean isPowerClosed() {
        return powerStatus == 0;
    }

    public boolean isDoorClosed() {
        return isDriverDoorClosed() && isPassengerDoorClosed()
                && isLeftRearDoorClosed() && isRightRearDoorClosed();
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

    public boolean isDoorLocked() {
        return isDriverLocked() && isPassengerLocked();
    }

    private boolean isDriverLocked() {
        return driverLockStatus == 1;
    }

    private boolean isPassengerLocked() {
        return passengerLockStatus == 1;
    }

    /**
     * Spells out each individual check rather than calling isDoorLocked, isDoorClosed and
     * isWindowClosed, and also adds trunk, hood, sunroof and power. Any single failing check makes
     * the result false.
     */
    public boolean isVehicleLocked() {
        return isDriverLocked() && isPassengerLocked() && isDriverDoorClosed()
                && isPassengerDoorClosed() && isLeftRearDoorClosed()
                && isRightRearDoorClosed() && isDriverWindowClosed() && isTrunkClosed()
                && isHoodClosed() && isPassengerWindowClosed() && isLeftRearWindowClosed()
                && isRightRearWindowClosed() && isSunroofClosed() && isPowerClosed();
    }
}
