/*
 * Click-event record whose only behavior of its own is presetting the inherited type field.
 */
package com.quariria.ares.analytics.model;

/**
 * Description: 点击事件日志
 */
public class ClickEventModel extends AnalyticsModel {

    public ClickEventModel() {
        type = "2";//点击事件
    }
}
