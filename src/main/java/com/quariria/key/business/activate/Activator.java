/*
 * Sends the vehicle's activation and verification results to the activation-verify service,
 * together with the SDK key, auth code and secret from KeyTaHelper. On a good reply it decrypts
 * the payload and stores the issued key. The result goes out through
 * ActivateCallback.onVerifyError. It is true with a null exception once the key is stored. It is
 * false with code 3003 when the reply is missing or the request fails, and false with 1026 when
 * storing fails.
 */
package com.quariria.key.business.activate;

import com.google.gson.Gson;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.ActVerifyRequest;
import com.quariria.key.components.implementation.http.response.ActVerifyResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tahelper.CipherHelper;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.StringUtils;
import com.quariria.key.util.encoders.Hex;

public final class Activator {

    /**
     * One instance is shared by this package's HTTP and BLE listeners, and each listener calls
     * only the method for its own step. Every method is an empty default, so callers override just
     * the steps they handle.
     */
    public static class ActivateCallback {

        public void onActivateResult(boolean success, String result) {
        }

        public void onAuthResult(boolean success, String signature, QuaririaException exception) {
        }

        public void onStatusResult(boolean success, boolean activated, QuaririaException exception) {
        }

        public void onVerifyError(boolean success, QuaririaException exception) {
        }

        public void onVerifyResult(boolean success, String resultData) {
        }
    }

    public final void verifyActivation(String activateResult, String verifyResult, final ActivateCallback activateCallback) {
        // getInstance() is called ahead of each static getter; keep that order when changing these
        // reads.
        KeyTaHelper.getInstance();
        String sdkKey = KeyTaHelper.getSdkKey();
        KeyTaHelper.getInstance();
        String authCode = KeyTaHelper.getAuthCode();
        KeyTaHelper.getInstance();
        String sdkSecret = KeyTaHelper.getSdkSecret();
        // Results reach the caller only through the listener below, never through a return value.
        RequestCenter.requestActVerify(new ActVerifyRequest(activateResult, verifyResult, sdkKey, authCode, sdkSecret), new DisposeDataListener() {
            public final void onSuccess(Object response) {
                ActVerifyResponse.DataBean data = ((ActVerifyResponse) response).getData();
                // A reply without data, or with empty resData, is reported as verify error 3003
                // without touching key storage.
                if (data == null) {
                    LogUtils.d("ActivateComponent", "验证失败：data is null");
                    activateCallback.onVerifyError(false, new QuaririaException(3003));
                    return;
                }
                String resData = data.getResData();
                if (StringUtils.isEmpty(resData)) {
                    LogUtils.d("ActivateComponent", "验证失败：resDataCiphertext is null");
                    activateCallback.onVerifyError(false, new QuaririaException(3003));
                    return;
                }
                // resData arrives encrypted: CipherHelper decrypts it to JSON, which Gson maps
                // onto the key fields.
                ActVerifyResponse.DataBean.ResDataBean resDataBean = new Gson().fromJson(CipherHelper.getInstance().decrypt(resData), ActVerifyResponse.DataBean.ResDataBean.class);
                KeyTaHelper keyTaHelper = KeyTaHelper.getInstance();
                String vin = resDataBean.getVin();
                // vckInfo, encKey and df arrive as hex text and are decoded to bytes before
                // storeKey.
                byte[] vckInfo = Hex.decode(resDataBean.getVckInfo());
                byte[] encKey = Hex.decode(resDataBean.getEncKey());
                byte[] df = Hex.decode(resDataBean.getDf());
                resDataBean.getKeyId();
                if (!keyTaHelper.storeKey(vin, vckInfo, encKey, df).isSuccess()) {
                    LogUtils.d("ActivateComponent", "存储正式钥匙失败！！！！");
                    activateCallback.onVerifyError(false, new QuaririaException(1026));
                    return;
                }
                // Success is also reported through onVerifyError, with true and a null exception,
                // so callers must test the flag rather than the method name.
                activateCallback.onVerifyError(true, null);
            }

            public final void onFailure(OkHttpException okHttpException) {
                LogUtils.d("ActivateComponent", "验证失败：" + okHttpException.getErrorMessage());
                // The exception text goes into the QuaririaException so the caller can see the HTTP
                // cause.
                activateCallback.onVerifyError(false, new QuaririaException(3003, okHttpException.toString()));
            }
        });
    }
}
