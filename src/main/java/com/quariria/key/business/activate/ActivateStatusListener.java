/*
 * Handles the HTTP reply to an activation-status query for one key and reports it through
 * ActivateCallback.onStatusResult. A parsed status of 1 means activated. If the reply can't be
 * parsed or the request fails, the answer comes from DigitalKeyManager.isKeyUsable for the stored
 * key id. Every path reports success as true with a QuaririaException(0).
 */
package com.quariria.key.business.activate;

import com.google.gson.Gson;
import com.quariria.key.business.activate.Activator.ActivateCallback;
import com.quariria.key.business.cert.DigitalKeyManager;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.StatusBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.util.DLog;

public final class ActivateStatusListener implements DisposeDataListener {
    private ActivateCallback callback;
    private String keyId;

    public ActivateStatusListener(ActivateCallback activateCallback, String keyId) {
        this.callback = activateCallback;
        this.keyId = keyId;
    }

    public final void onSuccess(Object response) {
        String clearJson = ((SimpleResponse) response).getClearJson();
        DLog.d("ActivateComponent", "查询激活状态结果为:" + String.valueOf(clearJson));
        int status;
        try {
            // Any parse failure lands in the catch below, including the null bean Gson returns for
            // empty JSON.
            status = new Gson().fromJson(clearJson, StatusBean.class).getStatus();
        } catch (Exception e) {
            // fall back to the locally stored key state
            DLog.d("ActivateComponent", "在线查询激活状态失败，走离线查询" + e.getMessage());
            this.callback.onStatusResult(true, DigitalKeyManager.isKeyUsable(this.keyId), new QuaririaException(0));
            return;
        }
        // Any status other than 1, such as 0 or 2, reports activated as false.
        this.callback.onStatusResult(true, 1 == status, new QuaririaException(0));
    }

    public final void onFailure(OkHttpException okHttpException) {
        LogUtils.d("ActivateComponent", "查询激活状态失败：" + okHttpException.getErrorMessage());
        this.callback.onStatusResult(true, DigitalKeyManager.isKeyUsable(this.keyId), new QuaririaException(0));
    }
}
