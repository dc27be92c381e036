/*
 * Execute-event record whose only behavior of its own is presetting the inherited type field.
 */
package com.quariria.ares.analytics.model;

/**
 * Description: 执行事件日志
 */
public class AMExecuteEvent extends AnalyticsModel {

    public AMExecuteEvent() {
        type = "3";//执行事件
    }
}
