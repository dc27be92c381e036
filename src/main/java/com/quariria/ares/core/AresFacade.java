package com.quariria.ares.core;

import android.content.Context;

import com.quariria.ares.analytics.AresManagerImpl;
import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.core.noop.NoOpAnalyticsService;
import com.quariria.ares.encrypt.EncryptCallBack;

import java.util.Map;

/**
 * @ClassName: AresFacade
 * @Description: Ares Facade
 */
public class AresFacade {
    /**
     * This is null until init or the first facade call. Once ensureInitialized has run, it is
     * never reset to null.
     */
    public static AnalyticsService service;

    /**
     * get service
     *
     * @return AnalyticsService
     */
    @Deprecated
    public static AnalyticsService getService() {
        // Returns the no-op service if init has not run yet.
        ensureInitialized();
        return service;
    }

    /**
     * @param context           Context
     * @param aresConfiguration AresConfiguration
     * @description init AresFacade
     */
    public static void init(Context context, AresConfiguration aresConfiguration) {
        // A no-op service installed by an earlier call is replaced here, because it is not an
        // AresManagerImpl. Once a real instance exists, later init calls pass only the guid and
        // the three URLs to updateAres. The app id, encrypt callback and log flag from the new
        // configuration are not applied.
        if (!(service instanceof AresManagerImpl)) {
            service = new AresManagerImpl(context, aresConfiguration);
        } else {
            service.updateAres(aresConfiguration.getGuid(), aresConfiguration.getUploadUrl(), aresConfiguration.getVehicleStatusUrl(), aresConfiguration.getConfigUrl());
        }
    }

    /**
     * @param encryptCallBack encryptCallBack
     * 设置加密回调接口
     */
    @Deprecated
    public static void setEncryptCallBack(EncryptCallBack encryptCallBack) {
        ensureInitialized();
        service.setEncryptCallBack(encryptCallBack);
    }

    /**
     * @param currentCity 位置
     * @description 设置参数 currentCity
     */
    public static void setAnalyticsCity(String currentCity) {
        ensureInitialized();
        service.setAnalyticsCity(currentCity);
    }

    /**
     * @param eventId        eventId
     * @param params         params
     * @param extraAdditions extraAdditions
     */
    public static void addClickEvent(String eventId, EventParams params, String extraAdditions) {
        ensureInitialized();
        // A null EventParams is passed on as a null map, while an empty EventParams yields an
        // empty map.
        service.addClickEvent(eventId, params == null ? null : params.getParams(), extraAdditions);
    }

    /**
     * @param pageId         pageId
     * @param params         params
     * @param extraAdditions extraAdditions
     */
    public static void addPvEvent(String pageId, Map<String, String> params, String extraAdditions) {
        ensureInitialized();
        // Unlike the other event methods, this one takes a plain map and passes it through
        // unchanged.
        service.addPvEvent(pageId, params, extraAdditions);
    }

    /**
     * 未初始化时使用空实现
     */
    public static void ensureInitialized() {
        if (service == null) {
            service = new NoOpAnalyticsService();
        }
    }

    /**
     * @param currentExt 扩展
     * @description 设置参数 currentExt
     */
    public static void setAnalyticsExt(String currentExt) {
        ensureInitialized();
        service.setAnalyticsExt(currentExt);
    }

    /**
     * @param eventId        eventId
     * @param params         params
     * @param extraAdditions extraAdditions
     */
    public static void addExecuteEvent(String eventId, EventParams params, String extraAdditions) {
        ensureInitialized();
        service.addExecuteEvent(eventId, params == null ? null : params.getParams(), extraAdditions);
    }

    /**
     * @param currentKeyId keyId
     * @description 设置参数 currentKeyId
     */
    public static void setAnalyticsKeyId(String currentKeyId) {
        ensureInitialized();
        service.setAnalyticsKeyId(currentKeyId);
    }

    /**
     * @param eventId        eventId
     * @param params         params
     * @param extraAdditions extraAdditions
     */
    public static void addVehicleInfoEvent(String eventId, EventParams params, String extraAdditions) {
        ensureInitialized();
        service.addVehicleInfoEvent(eventId, params == null ? null : params.getParams(), extraAdditions);
    }

    /**
     * @param currentLat 纬度
     * @description 设置参数 currentLat
     */
    public static void setAnalyticsLat(String currentLat) {
        ensureInitialized();
        service.setAnalyticsLat(currentLat);
    }

    /**
     * @param currentLng 经度
     * @description 设置参数 currentLng
     */
    public static void setAnalyticsLng(String currentLng) {
        ensureInitialized();
        service.setAnalyticsLng(currentLng);
    }

    /**
     * @param currentTel 电话号码
     * @description 设置参数 currentTel
     */
    public static void setAnalyticsTelephone(String currentTel) {
        ensureInitialized();
        service.setAnalyticsTelephone(currentTel);
    }

    /**
     * @param currentUserId userId
     * @description 设置参数 currentUserId
     */
    public static void setAnalyticsUserId(String currentUserId) {
        ensureInitialized();
        service.setAnalyticsUserId(currentUserId);
    }

    /**
     * @param currentVckVer vck版本
     * @description 设置参数 currentVckVer
     */
    public static void setAnalyticsVckVersion(String currentVckVer) {
        ensureInitialized();
        service.setAnalyticsVckVersion(currentVckVer);
    }

    /**
     * @param currentVIN vin
     * @description 设置参数 currentVIN
     */
    public static void setAnalyticsVin(String currentVIN) {
        ensureInitialized();
        service.setAnalyticsVin(currentVIN);
    }
}
