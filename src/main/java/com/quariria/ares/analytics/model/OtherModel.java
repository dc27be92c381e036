/*
 * Sets the inherited type field to "99" for every instance created.
 */
package com.quariria.ares.analytics.model;

/**
 * Description:其他类型日志
 *
 */
public class OtherModel extends AnalyticsModel {

    public OtherModel() {
        type = "99";//其他类型日志
    }
}
