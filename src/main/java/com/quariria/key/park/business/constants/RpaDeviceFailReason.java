/*
 * Fail reasons for the remote parking device, from 0 (none) to 4 (other); BaseParking sends
 * RD_LOW_BATTERY when a self-check stop carries the low-battery code.
 */
package com.quariria.key.park.business.constants;

public class RpaDeviceFailReason {
    /**
     * 无失败
     */
    public static final int RD_NO_FAILURE = 0;
    /**
     * 脱机
     */
    public static final int RD_OFFLINE = 1;
    /**
     * 超出范围
     */
    public static final int RD_OUT_OF_RANGE = 2;
    /**
     * 低电量
     */
    public static final int RD_LOW_BATTERY = 3;
    /**
     * 其他失败
     */
    public static final int OTHER_FAILURES = 4;
}
