package com.quariria.key.park.internal.avp.subbusiness.constant;

/**
 * 车端 AVP 状态定义
 */
public class AvpStatus {
    /**
     * 系统关闭
     */
    public static final int OFF = 0;
    /**
     * 系统待机
     */
    public static final int STANDBY = 1;
    /**
     * 检索中
     */
    public static final int CHECKING = 2;
    /**
     * 激活泊车中
     */
    public static final int AVP_ACTIVATE = 3;
    /**
     * 泊车完成
     */
    public static final int COMPLETED = 4;
    /**
     * 系统失败
     */
    public static final int FAILURE = 5;
}
