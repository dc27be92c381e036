/*
 * Self-check request values; BaseParking writes REQUEST after a successful engine start.
 */
package com.quariria.key.park.business.constants;

public class CheckRequest {

    //Not active
    public static final int NOT_ACTIVE = 0;
    //请求启动自检
    public static final int REQUEST = 1;
}
