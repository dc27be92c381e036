package com.quariria.key.cert.fetch;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

/**
 * Converts the vehicle info upload response into an QuaririaCallback outcome. A response code of 0
 * means success, and any other code is passed on as the error code.
 */
public final class VehicleInfoUploadCallback implements DisposeDataListener {
    private QuaririaCallback callback;

    public VehicleInfoUploadCallback(QuaririaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object responseObj) {
        SimpleResponse response = (SimpleResponse) responseObj;
        if (response.getCode() == 0) {
            LogUtils.d(LogTag.getTag(), "upload vehicle info success!");
            callback.onSuccess();
        } else {
            callback.onError(new QuaririaException(response.getCode()));
        }
    }

    @Override
    public void onFailure(OkHttpException e) {
        LogUtils.d(LogTag.getTag(), "upload vehicle info failure!");
        callback.onError(new QuaririaException(e.getErrorCode()));
    }
}
