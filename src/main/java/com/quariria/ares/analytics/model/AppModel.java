/*
 * Sets the inherited type field to "1" for every instance created.
 */
package com.quariria.ares.analytics.model;

/**
 * Description: App日志数据
 *
 */
public class AppModel extends AnalyticsModel {

    public AppModel(){
        type = "1";//App日志
    }
}
