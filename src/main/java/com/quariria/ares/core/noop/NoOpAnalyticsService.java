/*
 * Implements AnalyticsService with bodies that all do nothing, so calls made before real setup are
 * ignored instead of failing. AresFacade.ensureInitialized installs it when its service is still
 * null. AresFacade.init later replaces it with AresManagerImpl, because it is not an
 * AresManagerImpl instance. Events and attribute values passed here are discarded rather than
 * kept, so nothing recorded before init reaches the real service.
 */
package com.quariria.ares.core.noop;

import com.quariria.ares.core.AnalyticsService;
import com.quariria.ares.encrypt.EncryptCallBack;

import java.util.Map;

/**
 * @ClassName: NoOpAnalyticsService
 * @Description: 初始前，防止因为调用API，出现crash
 */
public class NoOpAnalyticsService implements AnalyticsService {

    /**
     * Ignores the new guid and URLs; AresFacade.init does not route here, since it calls
     * updateAres only when the service is an AresManagerImpl.
     */
    @Override
    public void updateAres(String guid, String uploadUrl, String vehicleStatusUrl, String configUrl) {

    }

    @Override
    public void reloadRemoteConfig() {

    }

    @Override
    public void setEncryptCallBack(EncryptCallBack encryptCallBack) {

    }

    @Override
    public void setAnalyticsVin(String vin) {

    }

    @Override
    public void setAnalyticsKeyId(String keyId) {

    }

    @Override
    public void setAnalyticsLat(String lat) {

    }

    @Override
    public void setAnalyticsLng(String lng) {

    }

    @Override
    public void setAnalyticsVckVersion(String vckVersion) {

    }

    @Override
    public void setAnalyticsCity(String city) {

    }

    @Override
    public void setAnalyticsUserId(String userId) {

    }

    @Override
    public void setAnalyticsTelephone(String telephone) {

    }

    @Override
    public void setAnalyticsExt(String ext) {

    }

    @Override
    public void addExecuteEvent(String digitalKey, Map<String, String> params, String eventName) {

    }

    @Override
    public void addVehicleInfoEvent(String digitalKey, Map<String, String> params, String eventName) {

    }

    @Override
    public void addClickEvent(String digitalKey, Map<String, String> params, String eventName) {

    }

    @Override
    public void addPvEvent(String digitalKey, Map<String, String> params, String eventName) {

    }
}
