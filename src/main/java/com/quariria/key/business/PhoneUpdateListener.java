/*
 * Turns the server's reply to a phone-number change into a call on the updater's internal
 * callback. A reply with clear JSON is parsed into a status object. Status 1 means success, and
 * any other status becomes the error code. A missing response, empty JSON or a null parse result
 * gives code 3003. Transport failures pass the HTTP error code and message through.
 */
package com.quariria.key.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.StatusBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

/**
 * ===================================
 * <p>
 * Description：发送手机变更请求监听回调类
 *
 */

public final class PhoneUpdateListener implements DisposeDataListener {

    public PhoneNumberUpdater updater;

    public PhoneUpdateListener(PhoneNumberUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onSuccess(Object responseObj) {
        SimpleResponse response = (SimpleResponse) responseObj;
        if (null != response && !TextUtils.isEmpty(response.getClearJson())) {
            LogUtils.d(PhoneNumberUpdater.class, "更换手机号码结果:"
                    + response.getClearJson());

            // fromJson returns null for input such as the JSON literal null, and that case is
            // reported as 3003.
            StatusBean statusBean = new Gson().fromJson(response.getClearJson(), StatusBean.class);
            if (null == statusBean) {
                PhoneNumberUpdater.getInternalCallback(updater).onError(new QuaririaException(3003));
                return;
            }

            if (1 == statusBean.getStatus()) {
                PhoneNumberUpdater.getInternalCallback(updater).onSuccess();
            } else {
                // The server status itself becomes the error code, so status 0 gives
                // QuaririaException(0).
                PhoneNumberUpdater.getInternalCallback(updater).onError(new QuaririaException(statusBean.getStatus()));
            }
        } else {
            PhoneNumberUpdater.getInternalCallback(updater).onError(new QuaririaException(3003));
        }
    }

    @Override
    public void onFailure(OkHttpException failureEvent) {
        PhoneNumberUpdater.getInternalCallback(updater).onError(new QuaririaException(failureEvent.getErrorCode(),
                failureEvent.getErrorMessage()));
    }
}
