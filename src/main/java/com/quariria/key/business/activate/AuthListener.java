/*
 * Turns the HTTP reply to an activation authentication request into a single
 * ActivateCallback.onAuthResult call. A good reply has a data object with non-empty encrypted
 * resData, and that resData must decrypt to JSON holding a non-empty signature. The signature is
 * then passed on with success true and no exception. Each missing piece reports false, an empty
 * signature and code 3003. A transport failure passes on the HTTP error's own code and message
 * instead.
 */
package com.quariria.key.business.activate;

import com.google.gson.Gson;
import com.quariria.key.business.activate.Activator.ActivateCallback;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.ActAuthResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tahelper.CipherHelper;
import com.quariria.key.tools.StringUtils;

public final class AuthListener implements DisposeDataListener {
    private ActivateCallback callback;

    public AuthListener(ActivateCallback activateCallback) {
        this.callback = activateCallback;
    }

    public final void onSuccess(Object response) {
        ActAuthResponse.DataBean data = ((ActAuthResponse) response).getData();
        if (data == null) {
            this.callback.onAuthResult(false, "", new QuaririaException(3003));
            return;
        }
        String resData = data.getResData();
        if (StringUtils.isEmpty(resData)) {
            LogUtils.d("ActivateComponent", "认证失败：resDataCiphertext is null");
            this.callback.onAuthResult(false, "", new QuaririaException(3003));
            return;
        }
        // CipherHelper decrypts resData before Gson reads the signature field from the resulting
        // JSON.
        String signature = new Gson().fromJson(CipherHelper.getInstance().decrypt(resData), ActAuthResponse.DataBean.ResDataBean.class).getSignature();
        if (StringUtils.isEmpty(signature)) {
            LogUtils.d("ActivateComponent", "认证失败：signature is null");
            this.callback.onAuthResult(false, "", new QuaririaException(3003));
            return;
        }
        this.callback.onAuthResult(true, signature, null);
    }

    public final void onFailure(OkHttpException okHttpException) {
        LogUtils.d("ActivateComponent", "认证失败：" + okHttpException.getErrorMessage());
        this.callback.onAuthResult(false, "", new QuaririaException(okHttpException.getErrorCode(), okHttpException.getErrorMessage()));
    }
}
