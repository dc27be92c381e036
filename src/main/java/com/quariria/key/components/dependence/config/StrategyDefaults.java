package com.quariria.key.components.dependence.config;

/**
 * @Description: 策略默认值
 */

public final class StrategyDefaults {


    /**
     * 基础数据采集总开关 默认值
     */
    public static int defaultBaseCollectSwitch = 1;

    /**
     * 车状数据采集 总开关 默认值
     */
    public static int defaultVehicleStatusCollectSwitch = 1;

    /**
     * 车状数据采集 时 间隔 默认值
     */
    public static int defaultVehicleStatusCollectStep = 10;

    /**
     * 车辆日志采集开关 默认值
     */
    public static int defaultVehicleLogSwitch = 0;


    /**
     * 基础数据采集开关 读取时的默认值
     */
    public static int defaultBaseCollectEnabled = 1;

    /**
     * Stays zero unless assigned elsewhere.
     */
    public static int defaultBaseCollectStep = 0;

    /**
     * 车辆日志级别 默认值
     */
    public static int defaultVehicleLogLevel = 3;
}
