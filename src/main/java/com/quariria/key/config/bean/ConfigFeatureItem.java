package com.quariria.key.config.bean;

/**
 * SDK 配置功能项（由配置 JSON 解析）
 */
public class ConfigFeatureItem {
}
