/*
 * Names the preference keys under which StrategyCache reads and writes each strategy value through
 * SPHelper. Each field holds one key string.
 */
package com.quariria.key.components.dependence.config;

/**
 * @Description: 配置KEY
 */

public final class ConfigKeys {
    public static String baseCollectUrlKey = "key_base_collect_url";
    public static String vehicleStatusCollectUrlKey = "key_vehicle_status_collect_url";
    public static String configurationUrlKey = "key_configuration_url";
    public static String baseCollectSwitchKey = "key_base_collect_switch";
    public static String vehicleStatusCollectSwitchKey = "key_vehicle_status_collect_switch";
    /**
     * The step and switch values under these keys are stored as decimal text and parsed back to
     * int.
     */
    public static String vehicleStatusCollectStepKey = "key_vehicle_status_collect_step";
    public static String vehicleLogSwitchKey = "key_vehicle_log_switch";
    public static String vehicleLogLevelKey = "key_vehicle_log_level";
}
