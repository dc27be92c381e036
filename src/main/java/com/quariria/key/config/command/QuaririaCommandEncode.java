package com.quariria.key.config.command;

/**
 * Command codes that are looked up in QuaririaCommandPool by encode.
 */
public class QuaririaCommandEncode {
    public static final int CentralControlLocked = 1;
    public static final int CentralControlUnLocked = 2;
    public static final int CAR_SEARCH = 3;
    public static final int CAR_SEARCH_HONK = 4;
}
