/*
 * Lazily created, process-wide holder for the parsed configuration response, which
 * ConfigJsonManager reads; the volatile field with double-checked locking makes concurrent first
 * calls share one instance.
 */
package com.quariria.key.config;

import com.quariria.key.config.vehiclecommand.bean.JsonConfigResponse;

public class ConfigJsonCache {

    public static volatile ConfigJsonCache singleton;

    public static ConfigJsonCache get() {
        if (singleton == null) {
            synchronized (ConfigJsonCache.class) {
                if (singleton == null) {
                    singleton = new ConfigJsonCache();
                }
            }
        }
        return singleton;
    }

    public JsonConfigResponse jsonConfig;

    public JsonConfigResponse getJsonConfig() {
        // Never returns null. With nothing loaded, each call builds a new empty response, so
        // changes made to it are not kept.
        return jsonConfig == null ? new JsonConfigResponse() : jsonConfig;
    }

    public void setJsonConfig(JsonConfigResponse jsonConfig) {
        this.jsonConfig = jsonConfig;
    }
}
