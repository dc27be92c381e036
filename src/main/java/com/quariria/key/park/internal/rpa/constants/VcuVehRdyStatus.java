package com.quariria.key.park.internal.rpa.constants;

/**
 * VCU 车辆就绪状态
 */
public class VcuVehRdyStatus {
    /**
     * 未就绪
     */
    public static final int DEFAULT = 0;
    /**
     * 就绪
     */
    public static final int READY = 1;
}
