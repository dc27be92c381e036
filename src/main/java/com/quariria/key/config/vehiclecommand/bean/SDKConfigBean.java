package com.quariria.key.config.vehiclecommand.bean;

/**
 * 车型的 SDK 基础设置（由配置 JSON 解析）
 */
public class SDKConfigBean {
}
