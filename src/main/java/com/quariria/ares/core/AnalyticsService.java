/*
 * Contract for the analytics backend. It covers endpoint and remote-config control and an
 * encryption hook for record JSON. It also has setters for context values that match
 * AnalyticsModel fields such as vin, key_id, latitude and user_id, and four ways to add a record.
 */
package com.quariria.ares.core;

import com.quariria.ares.encrypt.EncryptCallBack;

import java.util.Map;

/**
 * Operations of the analytics service behind AresFacade.
 */
public interface AnalyticsService {
    /**
     * Takes the device guid together with the upload, vehicle-status and config endpoints in a
     * single call.
     */
    void updateAres(String guid, String uploadUrl, String vehicleStatusUrl, String configUrl);

    void reloadRemoteConfig();

    void setEncryptCallBack(EncryptCallBack encryptCallBack);

    void setAnalyticsVin(String vin);

    void setAnalyticsKeyId(String keyId);

    void setAnalyticsLat(String lat);

    void setAnalyticsLng(String lng);

    void setAnalyticsVckVersion(String vckVersion);

    void setAnalyticsCity(String city);

    void setAnalyticsUserId(String userId);

    void setAnalyticsTelephone(String telephone);

    void setAnalyticsExt(String ext);

    /**
     * The four add methods share one signature: a digital key, a string-to-string parameter map
     * and an event name.
     */
    void addExecuteEvent(String digitalKey, Map<String, String> params, String eventName);

    void addVehicleInfoEvent(String digitalKey, Map<String, String> params, String eventName);

    void addClickEvent(String digitalKey, Map<String, String> params, String eventName);

    void addPvEvent(String digitalKey, Map<String, String> params, String eventName);
}
