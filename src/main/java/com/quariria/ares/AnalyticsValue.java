/*
 * Key-value holder for event parameters that normalizes keys, stores every value as a string and
 * converts to EventParams on demand.
 */
package com.quariria.ares;

import android.text.TextUtils;

import com.quariria.ares.core.EventParams;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsValue {

  public Map<String, String> map;

  public AnalyticsValue put(String key, Object val) {
    if (!TextUtils.isEmpty(key)) {
      if (map == null) {
        map = new ConcurrentHashMap<>();
      }
      // Removes non-breaking spaces and trims the key; a null val is stored as the string "null",
      // and an empty key is skipped.
      map.put(key.replace("\u00a0", "").trim(), String.valueOf(val));
    }
    return this;
  }

  public EventParams parse() {
    if (map != null) {
      EventParams eventParams = new EventParams();
      for (Map.Entry<String, String> en :
          map.entrySet()) {
        eventParams.put(en.getKey(), en.getValue());
      }
      return eventParams;
    }
    return null;
  }

  public Map<String, String> getAll() {
    if (map == null) {
      map = new ConcurrentHashMap<>();
    }
    return map;
  }
}
