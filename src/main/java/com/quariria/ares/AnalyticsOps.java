/*
 * Static entry point that collects extra parameters and forwards page, click and execute events to
 * AresFacade. init must run first so that AresFacade is set up, and it also seeds messageId. Each
 * event method copies the matching static extra-parameter map into the caller's AnalyticsValue and
 * adds a channel tag for click and execute events. It then sends the event with the current
 * messageId and replaces messageId with a new random UUID. The remaining setters pass user,
 * location and device fields straight to AresFacade.
 */
package com.quariria.ares;

import android.content.Context;

import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.core.AresFacade;
import com.quariria.ares.encrypt.EncryptCallBack;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsOps {

  /**
   * Id attached to the next event sent; it is created lazily and swapped for a new UUID after
   * every send, so no two sent events share one.
   */
  public static String messageId;
  /**
   * Extras merged into page and click events; null until the first add. As a ConcurrentHashMap it
   * rejects null keys and values with a NullPointerException.
   */
  public static Map<String, String> appExtMap;
  /**
   * Extras merged into execute and vehicle status events, with the same lazy creation and null
   * rules as appExtMap.
   */
  public static Map<String, String> sdkExtMap;

  public static void initMessageId() {
    if (messageId == null) {
      messageId = UUID.randomUUID().toString();
    }
  }

  public static void init(Context context, AresConfiguration aresConfiguration) {
    initMessageId();
    AresFacade.init(context, aresConfiguration);
  }

  /** * 添加app扩展参数 */
  public static void addAppExtParam(String key, String value) {
    if (appExtMap == null) {
      appExtMap = new ConcurrentHashMap<>();
    }
    appExtMap.put(key, value);
  }

  /** * 添加所有app扩展参数 */
  public static void addAllAppExtParam(Map<String, String> map) {
    if (appExtMap == null) {
      appExtMap = new ConcurrentHashMap<>();
    }
    if (map != null) {
      appExtMap.putAll(map);
    }
  }

  /** * 添加sdk扩展参数 */
  public static void addSdkExtParam(String key, String value) {
    if (sdkExtMap == null) {
      sdkExtMap = new ConcurrentHashMap<>();
    }
    sdkExtMap.put(key, value);
  }

  /** * 添加所有sdk扩展参数 */
  public static void addAllSdkExtParam(Map<String, String> map) {
    if (sdkExtMap == null) {
      sdkExtMap = new ConcurrentHashMap<>();
    }
    if (map != null) {
      sdkExtMap.putAll(map);
    }
  }

  /** * 添加pv事件 */
  public static void addPageEvent(String pageId, AnalyticsValue analyticsValue) {
    if (analyticsValue == null) {
      analyticsValue = new AnalyticsValue();
    }
    if (appExtMap != null) {
      // Extras are written into the caller's own map, so a key set both here and by the caller
      // ends up with the extras value, and a reused AnalyticsValue keeps them.
      analyticsValue.getAll().putAll(appExtMap);
    }
    initMessageId();
    // Page events pass the raw map from getAll rather than parse(), so an AnalyticsValue with no
    // entries still sends an empty map instead of null.
    AresFacade.addPvEvent(pageId, analyticsValue.getAll(), messageId);
    // 每次添加事件后，要刷新 messageId 使得其唯一
    messageId = UUID.randomUUID().toString();
  }

  /** * 添加点击事件 */
  public static void addClickEvent(String eventId) {
    addClickEvent(eventId, null);
  }

  /** * 添加点击事件 */
  public static void addClickEvent(String eventId, AnalyticsValue analyticsValue) {
    if (analyticsValue == null) {
      analyticsValue = new AnalyticsValue();
    }
    if (appExtMap != null) {
      analyticsValue.getAll().putAll(appExtMap);
    }
    // Set after the extras are merged, so appExtMap cannot override channel; click events use "1"
    // and execute events use "0".
    analyticsValue.put("channel", "1");
    initMessageId();
    AresFacade.addClickEvent(eventId, analyticsValue.parse(), messageId);
    // 每次添加事件后，要刷新 messageId 使得其唯一
    messageId = UUID.randomUUID().toString();
  }

  /** * 添加执行事件 */
  public static void addExecuteEvent(String eventId) {
    addExecuteEvent(eventId, null);
  }

  /** * 添加执行事件 */
  public static void addExecuteEvent(String eventId, AnalyticsValue analyticsValue) {
    if (analyticsValue == null) {
      analyticsValue = new AnalyticsValue();
    }
    if (sdkExtMap != null) {
      analyticsValue.getAll().putAll(sdkExtMap);
    }
    analyticsValue.put("channel", "0");
    initMessageId();
    AresFacade.addExecuteEvent(eventId, analyticsValue.parse(), messageId);
    // 每次添加事件后，要刷新 messageId 使得其唯一
    messageId = UUID.randomUUID().toString();
  }

  /** * 添加车辆状态事件 */
  public static void addVehicleStatusEvent(String eventId) {
    addExecuteEvent(eventId, null);
  }

  /** * 添加车辆状态事件 */
  public static void addVehicleStatusEvent(String eventId, AnalyticsValue analyticsValue) {
    if (analyticsValue == null) {
      analyticsValue = new AnalyticsValue();
    }
    if (sdkExtMap != null) {
      analyticsValue.getAll().putAll(sdkExtMap);
    }
    analyticsValue.put("channel", "0");
    initMessageId();
    AresFacade.addExecuteEvent(eventId, analyticsValue.parse(), messageId);
    // 每次添加事件后，要刷新 messageId 使得其唯一
    messageId = UUID.randomUUID().toString();
  }

  /**
   * @return Current messageId
   */
  @Deprecated
  public static String getMessageId() {
    // Returns the id the next event will use, not the one just sent, because each send replaces
    // messageId.
    return messageId;
  }

  public static void setLng(String lng) {
    AresFacade.setAnalyticsLng(lng);
  }

  public static void setLat(String lat) {
    AresFacade.setAnalyticsLat(lat);
  }

  public static void setUserId(String userId) {
    AresFacade.setAnalyticsUserId(userId);
  }

  public static void setTelephone(String telephone) {
    AresFacade.setAnalyticsTelephone(telephone);
  }

  public static void setVin(String vin) {
    AresFacade.setAnalyticsVin(vin);
  }

  public static void setKeyId(String keyId) {
    AresFacade.setAnalyticsKeyId(keyId);
  }

  public static void setVckVersion(String vckVersion) {
    AresFacade.setAnalyticsVckVersion(vckVersion);
  }

  /** * @param city 城市信息 */
  public static void setCity(String city) {
    AresFacade.setAnalyticsCity(city);
  }

  public static void setExt(String ext) {
    AresFacade.setAnalyticsExt(ext);
  }

  /** * @param callBack 加密回调 */
  @Deprecated
  public static void setEncryptCallBack(EncryptCallBack callBack) {
    AresFacade.setEncryptCallBack(callBack);
  }

  /**
   * Fluent helper that builds a string map, storing a null value as an empty string; getAll
   * returns null if addParams was never called.
   */
  public static class Builder {
    public Map<String, String> map;

    public Builder addParams(String key, String value) {
      if (map == null) {
        map = new ConcurrentHashMap<>();
      }
      map.put(key, value == null ? "" : value);
      return this;
    }

    public Map<String, String> getAll() {
      return map;
    }
  }
}
