/*
 * Handles the server's reply to a key re-download for one vehicle and reports the outcome through
 * the callback. A transport failure forwards the HTTP error code and message. A reply is parsed
 * from clear JSON into a DigitalKeyBean, and three of its fields are hex-decoded and stored
 * through the KeyTaHelper singleton. For a non-shared key, the offline usage counter is then reset
 * from SDK configuration. Every early exit reports false with an error code, and true is reported
 * only after the key is stored.
 */
package com.quariria.key.business.cert;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.business.vehicle.OfflineUsageCounter;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.DigitalKeyBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.util.encoders.Hex;

public final class KeyRedownloadListener implements DisposeDataListener {

    public KeyBusiness owner;
    public ResultCallback callback;
    public String vehicleId;

    public KeyRedownloadListener(KeyBusiness owner, ResultCallback callback, String vehicleId) {
        this.owner = owner;
        this.callback = callback;
        this.vehicleId = vehicleId;
    }

    @Override
    public void onFailure(OkHttpException failedException) {
        int errorCode = failedException.getErrorCode();
        String errorMsg = failedException.getErrorMessage();
        LogUtils.d("AESKeyManager", "reDownloadKey onFailure()" + failedException.toString());
        callback.onResult(false, new QuaririaException(errorCode, errorMsg));
    }

    @Override
    public void onSuccess(Object response) {
        // The cast assumes the HTTP layer delivers a SimpleResponse; any other type throws before
        // the callback runs.
        SimpleResponse simpleResponse = (SimpleResponse) response;
        String data = simpleResponse.getClearJson();
        // A null or zero-length body gets the same 3003 code as a parse or decode failure.
        if (TextUtils.isEmpty(data)) {
            LogUtils.d("AESKeyManager", "failed to re-download the key \uff1adata is null");
            callback.onResult(false, new QuaririaException(3003));
            return;
        }
        DigitalKeyBean keyData;
        // If Gson yields a null bean, the getter calls in the next try throw and are also reported
        // as 3003.
        try {
            Gson gson = new Gson();
            keyData = gson.fromJson(data, DigitalKeyBean.class);
        } catch (Exception e) {
            LogUtils.e("AESKeyManager", "parse DigitalKeyBean catch exception " + e.getMessage());
            callback.onResult(false, new QuaririaException(3003));
            return;
        }

        KeyTaHelper keyHelper = KeyTaHelper.getInstance();
        byte[] vckInfo;
        byte[] encKey;
        byte[] df;
        try {
            // All three fields must decode before storeKey runs, so one bad hex string stores
            // nothing.
            vckInfo = Hex.decode(keyData.getVckInfo());
            encKey = Hex.decode(keyData.getEncKey());
            df = Hex.decode(keyData.getDf());
        } catch (Exception e) {
            LogUtils.e("AESKeyManager", "decode key data catch exception " + e.getMessage());
            callback.onResult(false, new QuaririaException(3003));
            return;
        }
        keyData.getKeyId();
        // Storage failure is reported as 9999, which distinguishes it from the 3003 data errors
        // above.
        if (!keyHelper.storeKey(vehicleId, vckInfo, encKey, df).isSuccess()) {
            LogUtils.d("AESKeyManager", "fail to save key");
            callback.onResult(false, new QuaririaException(9999));
            return;
        }

        // Only non-shared keys get an offline usage counter
        final boolean isShareKey = KeyTaHelper.getInstance().getKeyStyle(vehicleId) == 1;
        if (!isShareKey) {
            // The counter is reset only after a successful store, so a failed store never refills
            // the remaining uses.
            OfflineUsageCounter.create(vehicleId)
                    .setRemainingUses(SDKConfigManager.getOfflineUsageTime())
                    .saveUsage();
        }

        // On success the exception argument is null.
        callback.onResult(true, null);
    }
}
