/*
 * Produces a token for calibration by asking a server for a virtual code, and falls back to the
 * default token whenever that cannot be done. prepare reads a URL from the shared AppStateCache
 * extras, resolves a key id from the vehicle property through KeyTaHelper, then posts the VIN and
 * key id through RequestCenter. Every path through prepare ends in exactly one
 * PreparerCallback.onPrepared call.
 */
package com.quariria.key.business.calibrate.multi;

import android.text.TextUtils;

import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.VirtualCodeRequest;
import com.quariria.key.components.implementation.http.response.VirtualCodeResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tahelper.KeyTaHelper;

import java.util.HashMap;

public class CalibrationPreparer {

    /**
     * This field is public and mutable, so reassigning it changes the token that every fallback
     * path below hands out.
     */
    public static String defaultToken = "0000";

    public static String getDefaultToken() {
        return defaultToken;
    }


    /**
     * The callback gets exactly one onPrepared call, either synchronously on an early fallback or
     * later from the HTTP response.
     */
    public static void prepare(QuaririaVehicleProperty vehicleProperty, final PreparerCallback callback) {
        AppStateCache cache = AppStateCache.getInstance();
        Object value = null;
        // The URL sits in a nested map under the extras. A missing outer key, a null inner map or
        // a missing inner key all leave value null.
        if (cache.getExtras().containsKey("com.quariria.extra.x9e")) {
            HashMap x9eExtras = (HashMap) cache.getExtras().get("com.quariria.extra.x9e");
            if (null != x9eExtras && x9eExtras.containsKey("com.quariria.extra.x9e.virtual_key_code_url")) {
                value = x9eExtras.get("com.quariria.extra.x9e.virtual_key_code_url");
            }
        }
        // A value that is not a String is treated like a missing one, which gives an empty URL and
        // the fallback below.
        String url = value instanceof String ? (String) value : "";

        // With no URL the server call is skipped, and the callback fires synchronously before
        // prepare returns.
        if (TextUtils.isEmpty(url)) {
            LogUtils.i(CalibrationPreparer.class, "don't support sense login");
            callback.onPrepared(defaultToken);
            return;
        }

        // The key id must resolve before any request is built. An empty or null id also yields the
        // default token synchronously.
        String keyId = KeyTaHelper.getInstance().getKeyIdByProperty(vehicleProperty);
        if (TextUtils.isEmpty(keyId)) {
            LogUtils.e(CalibrationPreparer.class, "get keyId err");
            callback.onPrepared(defaultToken);
            return;
        }

        String vin = vehicleProperty.getVin();

        VirtualCodeRequest request = new VirtualCodeRequest(vin, keyId);
        // From here on the callback fires later, from the response listener, and prepare returns
        // without waiting.
        RequestCenter.getVirtualCode(url, request, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                VirtualCodeResponse response = (VirtualCodeResponse) responseObj;
                VirtualCodeResponse.DataBean data = response.getData();
                // A response without a data body gets the default token. The code inside a present
                // data body is forwarded as is, with no empty check.
                if (null == data) {
                    LogUtils.d(CalibrationPreparer.class, "getVirtualCode : onSuccess " +
                            "null == data,writeMatchData2Ble token default value \"0000\" ");
                    callback.onPrepared(getDefaultToken());
                    return;
                }
                String token = data.getCode();
                callback.onPrepared(token);
            }

            @Override
            public void onFailure(OkHttpException failure) {
                LogUtils.d(CalibrationPreparer.class, "getVirtualCode : onFailure " +
                        "writeMatchData2Ble token default value \"0000\" ");
                callback.onPrepared(getDefaultToken());
            }
        });
    }

    /**
     * The default implementation ignores the token, so callers override onPrepared to receive it.
     */
    public static class PreparerCallback {
        public void onPrepared(String token) {

        }
    }
}
