/*
 * Plain holder of device and app facts with no logic; every value, including numeric ones such as
 * version_code, is kept as text and stays null until filled.
 */
package com.quariria.ares.analytics.model;

/**
 * Description: 设备及应用基础信息, filled by BaseInfoUtils.fillBaseInfo.
 */
public class BaseInfo {
    public String client_type;
    public String app_version;
    public String version_code;
    public String aos_version;
    public String aos_build;
    public String device_model_number;
    public String mobile_resolution;
    public String sdk_version;
    public String sdk_time;
    public String mobile_package_name;
    public String ip;
    public String mobile_id;
    public String uid;
    public String quariria_number;
}
