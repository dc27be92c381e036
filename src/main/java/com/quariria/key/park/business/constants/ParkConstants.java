/*
 * Plain int signal values grouped by purpose. The same number recurs across groups, for example 9
 * is both REMOTE_FRONT_OUT and REQUEST_PRESS_PARKING_SWITCH. A value therefore only has meaning
 * next to the field it is compared with.
 */
package com.quariria.key.park.business.constants;

public class ParkConstants {

    public static final int INVALID = 0;
    public static final int VALID = 1;
    public static final int APA_AUTH_PASSED = 2;

    public static final int BCM_KEY_STATUS_ON = 2;
    public static final int AUTOMATIC_CROSS_PARK_IN = 1;
    public static final int AUTOMATIC_PARALLEL_PARK_IN = 2;
    public static final int REMOTE_FRONT_OUT = 9;
    public static final int REMOTE_BACK_OUT = 10;
    public static final int REMOTE_PARKING_MODE = 1;

    public static final int VCU_VEH_RDY_STATUS_READY = 1;

    public static final int REMOTE_PARK_ENABLE_STATUS = 1;

    /**
     * Remote cross and parallel park-in and park-out take 5 to 8, after automatic park-in 1 and 2
     * and before remote out 9 and 10.
     */
    public static final int REMOTE_CROSS_PARK_IN = 5;
    public static final int REMOTE_PARALLEL_PARK_IN = 6;
    public static final int REMOTE_CROSS_PARK_OUT = 7;
    public static final int REMOTE_PARALLEL_PARK_OUT = 8;
    public static final int REQUEST_PRESS_PARKING_SWITCH = 9;
    public static final int NO_PRESSED = 0;
    public static final int PRESSED = 1;

    public static final int NO_DIRECTION = 0;
    public static final int P_PARK_GEAR = 4;
}
