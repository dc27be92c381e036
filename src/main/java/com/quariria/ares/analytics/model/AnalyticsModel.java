/*
 * Shared flat record for analytics logs: every field is public, so callers fill them directly, and
 * Gson writes them out under these exact names, so renaming a field changes the serialized key.
 * Subclasses differ only in the value they put in type.
 */
package com.quariria.ares.analytics.model;

import com.quariria.ares.core.AnalyticsEvent;

/**
 * Description: 日志数据基类, serialized by Gson with these field names.
 */
public class AnalyticsModel extends AnalyticsEvent {
    //日志类型, set by each subclass
    public String type;
    public String event_id;
    public String event_param;
    public String page_id;
    public String page_param;
    public String msg_id;
    public String latitude;
    public String longitude;
    public String user_id;
    public String telephone;
    public String vin;
    public String key_id;
    public String vck_version;
    public String net_type;
    /**
     * A primitive long, so it stays 0 unless set and is still written out as 0.
     */
    public long event_time;
    public String pvext;
}
