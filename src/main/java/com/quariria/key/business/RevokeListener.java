/*
 * Handles the server reply to a key-revoke request and reports the outcome to a
 * CompletionListener. It first records an analytics event tagged with the vehicle id, with state
 * "0" for a failed request and "1" when any response arrives.
 */
package com.quariria.key.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.compat.stone.business.error.ConnectErrorInfo;
import com.quariria.key.compat.stone.listener.CompletionListener;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.RevokeResultBean;
import com.quariria.key.components.implementation.log.LogUtils;

public final class RevokeListener implements DisposeDataListener {

    public String vehicleId;
    public CompletionListener callback;

    public RevokeListener(String vehicleId, CompletionListener callback) {
        this.vehicleId = vehicleId;
        this.callback = callback;
    }

    @Override
    public void onFailure(OkHttpException exception) {

        // The HTTP error code and message are passed on unchanged to the listener.
        int errCode = exception.getErrorCode();
        String errMessage = exception.getErrorMessage();
        LogUtils.d(KeyShareRevoke.class, "keyRevoke() requestKeyRevoke.onFailure() errorCode:" + errCode + ",errorMsg:" + errMessage);

        AnalyticsManager.getInstance().trackEvent("001006001", new AnalyticsValue().put("vehicle_id", vehicleId).put("state", "0"));

        callback.onFailure(new ConnectErrorInfo(errCode, errMessage));
    }

    @Override
    public void onSuccess(Object responseObj) {
        // Assumes the response object is a SimpleResponse; any other type throws
        // ClassCastException.
        SimpleResponse response = (SimpleResponse) responseObj;
        LogUtils.d(KeyShareRevoke.class, "keyRevoke() requestKeyRevoke.onSuccess()");

        // State "1" is recorded as soon as a response arrives, even when the checks below end in
        // failure.
        AnalyticsManager.getInstance().trackEvent("001006001", new AnalyticsValue().put("vehicle_id", vehicleId).put("state", "1"));

        String clearJson = response.getClearJson();
        // An empty body, a null parse result and a false result flag each report error 3003. Only
        // a true flag calls onSuccess.
        if (TextUtils.isEmpty(clearJson)) {
            callback.onFailure(new ConnectErrorInfo(3003));
            return;
        }
        Gson gson = new Gson();
        RevokeResultBean bean = gson.fromJson(clearJson, RevokeResultBean.class);
        if (bean == null) {
            callback.onFailure(new ConnectErrorInfo(3003));
            return;
        }

        if (bean.isResult()) {
            callback.onSuccess();
        } else {
            callback.onFailure(new ConnectErrorInfo(3003));
        }
    }
}
