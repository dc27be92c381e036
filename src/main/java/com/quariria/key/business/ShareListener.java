/*
 * Handles the server reply to a key-share request and reports to a NotifyListener. It first
 * records an analytics event with the vehicle id and state, adding the error code on failure.
 */
package com.quariria.key.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.compat.stone.business.bean.VirtualkeyBean;
import com.quariria.key.compat.stone.business.error.ConnectErrorInfo;
import com.quariria.key.compat.stone.listener.NotifyListener;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;

public final class ShareListener implements DisposeDataListener {
    public String vehicleId;
    public NotifyListener callback;

    public ShareListener(String vehicleId, NotifyListener callback) {
        this.vehicleId = vehicleId;
        this.callback = callback;
    }

    @Override
    public void onFailure(OkHttpException exception) {
        LogUtils.d(KeyShareRevoke.class, "share key error:" + exception.toString());
        int errorCode = exception.getErrorCode();
        String errMessage = exception.getErrorMessage();

        // Unlike the success event, the failure event also carries the HTTP error code as a
        // string.
        AnalyticsManager.getInstance().trackEvent("001004001", new AnalyticsValue().put("vehicle_id", vehicleId).put("state", "0").put("error_code", String.valueOf(errorCode)));

        callback.onFailure(new ConnectErrorInfo(errorCode, errMessage));
    }

    @Override
    public void onSuccess(Object responseObj) {
        SimpleResponse response = (SimpleResponse) responseObj;
        LogUtils.d(KeyShareRevoke.class, "share key response success");

        AnalyticsManager.getInstance().trackEvent("001004001", new AnalyticsValue().put("vehicle_id", vehicleId).put("state", "1"));
        String clearJson = response.getClearJson();

        // An empty body is reported as 3003 even though state "1" has already been recorded.
        if (TextUtils.isEmpty(clearJson)) {
            callback.onFailure(new ConnectErrorInfo(3003));
            return;
        }

        Gson gson = new Gson();
        // The parsed bean is discarded. Gson throws on malformed JSON, which keeps onSuccess from
        // being reached, so any non-empty, well-formed body counts as success.
        gson.fromJson(clearJson, VirtualkeyBean.class);
        callback.onSuccess();
    }
}
