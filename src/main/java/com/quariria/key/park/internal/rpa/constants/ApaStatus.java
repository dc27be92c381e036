package com.quariria.key.park.internal.rpa.constants;

/**
 * 车辆状态定义
 */
public class ApaStatus {
    /**
     * 系统关闭
     */
    public static final int OFF = 0;
    /**
     * 系统待机
     */
    public static final int STANDBY = 1;
    /**
     * 停车位搜索中
     */
    public static final int SEARCHING = 2;
    /**
     * 激活泊车中
     */
    public static final int GUIDANCE_ACTIVE = 3;
    /**
     * 泊车结束
     */
    public static final int COMPLETE = 4;
    /**
     * 系统失败
     */
    public static final int FAILURE = 5;
}
