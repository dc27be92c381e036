/*
 * Collects event parameters in a lazily created ConcurrentHashMap. Each value is converted to a
 * string; getParams also creates the map, so it never returns null.
 */
package com.quariria.ares.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventParams {

    public Map<String, String> params;

    public EventParams put(String key, Object value) {
        if(params == null) {
            params = new ConcurrentHashMap<>();
        }
        // A null value is stored as the text "null"; a null key throws NullPointerException.
        params.put(key, String.valueOf(value));
        return this;
    }

    public Map<String, String> getParams() {
        if(params == null) {
            params = new ConcurrentHashMap<>();
        }
        return params;
    }
}
