/*
 * Concrete analytics service that turns page, click, execute and vehicle-info calls into typed
 * AnalyticsModel records and hands them to the native layer. The constructor validates the config,
 * then fills base info and runs initNative. Each public add method builds its model through a
 * private helper, which serializes the params to a JSON string and drops events with an empty id.
 * addRecord stamps the shared fields, optionally encrypts the record, and stores it with its type
 * and message id.
 */
package com.quariria.ares.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quariria.ares.analytics.model.AMExecuteEvent;
import com.quariria.ares.analytics.model.AnalyticsModel;
import com.quariria.ares.analytics.model.AppModel;
import com.quariria.ares.analytics.model.ClickEventModel;
import com.quariria.ares.analytics.model.EncryptedModel;
import com.quariria.ares.analytics.model.OtherModel;
import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.core.AnalyticsEvent;
import com.quariria.ares.log.Logger;
import com.quariria.ares.natives.AresNative;
import com.quariria.ares.preferences.LogSettings;
import com.quariria.ares.e.BaseInfoUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AresManagerImpl extends AresManagerBase {
    public final String TAG = AresManagerImpl.class.getSimpleName();

    /**
     * Requires a non-null encrypt callback and a non-empty app id, otherwise it throws
     * IllegalArgumentException. BaseInfoUtils.fillBaseInfo runs before initNative, which reads
     * BaseInfoUtils.getBaseInfo() while building its model.
     */
    public AresManagerImpl(Context context, AresConfiguration config) {
        if (config.getEncryptCallBack() == null) {
            throw new IllegalArgumentException("encrypt callback can not be null");
        }
        if (config.getAppId() == null || config.getAppId().isEmpty()) {
            throw new IllegalArgumentException("app id can not be null");
        }
        LogSettings.setShowLog(context, config.isEnableLog());
        BaseInfoUtils.fillBaseInfo(context, config.getGuid());
        initNative(context, config);
    }

    private void addInternalClickEvent(String eventId, Map<String, String> params, String messageId) {
        try {
            AnalyticsModel model = new ClickEventModel();
            model.event_id = eventId;
            // Params become a JSON object string, for example a map with channel=1 gives
            // {"channel":"1"}; null params leave event_param null.
            model.event_param = (params == null ? null : new JSONObject(params).toString());
            // The id is checked after the model is built, so an empty or null id is only logged at
            // info level and nothing is stored.
            if (!TextUtils.isEmpty(eventId)) {
                addRecord(model, messageId);
            } else {
                Logger.info("AnalyticsTagPage", "eventId is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addInternalExecuteEvent(String eventId, Map<String, String> manual, String messageId) {
        try {
            AnalyticsModel model = new AMExecuteEvent();
            model.event_id = eventId;
            model.event_param = manual == null ? null : new JSONObject(manual).toString();
            if (!TextUtils.isEmpty(eventId)) {
                addRecord(model, messageId);
            } else {
                Logger.info("AnalyticsTagPage", "eventId is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addInternalPvEvent(String pageId, Map<String, String> params, String messageId) {
        try {
            AnalyticsModel model = new AppModel();
            model.page_id = pageId;
            // Page events fill page_id and page_param instead of event_id and event_param.
            model.page_param = (params == null ? null : new JSONObject(params).toString());
            if (!TextUtils.isEmpty(pageId)) {
                addRecord(model, messageId);
            } else {
                Logger.info("AnalyticsTagPage", "pageId is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addInternalVehicleInfoEvent(String eventId, Map<String, String> params, String messageId) {
        try {
            AnalyticsModel model = new OtherModel();
            model.event_id = eventId;
            model.event_param = (params == null ? null : new JSONObject(params).toString());
            if (!TextUtils.isEmpty(eventId)) {
                addRecord(model, messageId);
            } else {
                Logger.info("AnalyticsTagPage", "eventId is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addClickEvent(String eventId, Map<String, String> params, String messageId) {
        addInternalClickEvent(eventId, params, messageId);
        // Logging runs even when the event was dropped for an empty id, and null params are shown
        // as {}.
        Logger.info("AnalyticsTagEvent", String.format("GenerateClick[%s], Params[%s], Des[%s]", eventId, params == null ? new ConcurrentHashMap<>().toString() : params.toString(), "manual"));
    }

    @Override
    public void addExecuteEvent(String eventId, Map<String, String> params, String messageId) {
        addInternalExecuteEvent(eventId, params, messageId);
        Logger.info("AnalyticsTagEvent", String.format("GenerateExecute[%s], Params[%s], Des[%s]", eventId, params == null ? new ConcurrentHashMap<>().toString() : params.toString(), "manual"));
    }

    @Override
    public void addPvEvent(String pageId, Map<String, String> params, String messageId) {
        addInternalPvEvent(pageId, params, messageId);
        Logger.info("AnalyticsTagPage", String.format("GeneratePage[%s], Params[%s], Des[%s]", pageId, params == null ? new ConcurrentHashMap<>().toString() : params.toString(), "manual"));
    }

    @Override
    public void addVehicleInfoEvent(String eventId, Map<String, String> params, String messageId) {
        addInternalVehicleInfoEvent(eventId, params, messageId);
        Logger.info("AnalyticsTagEvent", String.format("GenerateVehicleStatus[%s], Params[%s], Des[%s]", eventId, params == null ? new ConcurrentHashMap<>().toString() : params.toString(), "manual"));
    }

    @Override
    public void updateAres(String appId, String configUrl, String uploadUrl, String vehicleStatusUrl) {
        AresNative.native_update(appId, configUrl, uploadUrl, vehicleStatusUrl);
    }

    /**
     * Fills the shared fields from mAnalyticsData, the current network type and the current time
     * in milliseconds, then serializes the model. With an encrypt callback, the JSON goes through
     * onEncrypt and is wrapped with messageId in an EncryptedModel before native_add_record;
     * without one, the plain JSON is sent.
     */
    public void addRecord(AnalyticsEvent analyticsEvent, String messageId) {
        // The cast sits outside the try, so a non-AnalyticsModel argument throws
        // ClassCastException to the caller; the private helpers above catch it.
        AnalyticsModel analyticsModel = ((AnalyticsModel) analyticsEvent);
        analyticsModel.msg_id = messageId;
        analyticsModel.latitude = mAnalyticsData.get(AnalyticsLat);
        analyticsModel.longitude = mAnalyticsData.get(AnalyticsLng);
        analyticsModel.user_id = mAnalyticsData.get(AnalyticsUserId);
        analyticsModel.telephone = mAnalyticsData.get(AnalyticsTelephone);
        analyticsModel.vin = mAnalyticsData.get(AnalyticsVin);
        analyticsModel.key_id = mAnalyticsData.get(AnalyticsKeyId);
        analyticsModel.vck_version = mAnalyticsData.get(AnalyticsVckVersion);
        analyticsModel.net_type = networkType;
        // Event time is taken when the record is stored, not when the caller's event method began.
        analyticsModel.event_time = System.currentTimeMillis();
        analyticsModel.pvext = mAnalyticsData.get(AnalyticsExt);
        try {
            String content;
            if (encryptCallBack != null) {
                content = encryptCallBack.onEncrypt(gson.toJson(analyticsEvent));
            } else {
                content = gson.toJson(analyticsEvent);
            }
            // networkType is pushed to the native side before every record, using the value
            // captured once in initNative.
            AresNative.native_set_value("networkType", networkType);
            // The model's type string is parsed as an int; a non-numeric type throws
            // NumberFormatException, which is caught and logged, so the record is not added.
            AresNative.native_add_record(encryptCallBack != null ? gson.toJson(new EncryptedModel(messageId, content)) : content,
                    Integer.parseInt(((AnalyticsModel) analyticsEvent).type), messageId);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }
}
