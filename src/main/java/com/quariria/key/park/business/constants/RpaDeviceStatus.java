/*
 * Remote parking device states; BaseParking sets RD_READY after engine start and RD_ACTIVE after a
 * passed self-check.
 */
package com.quariria.key.park.business.constants;

public class RpaDeviceStatus {

    //未激活
    public static final int RD_INACTIVE = 0;
    //准备
    public static final int RD_READY = 1;
    //已激活
    public static final int RD_ACTIVE = 2;
}
