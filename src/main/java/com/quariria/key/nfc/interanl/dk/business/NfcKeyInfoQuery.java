/*
 * Fetches NFC key information for a key and app id through DkNfcManager and parses the clear JSON
 * into an NfcKeyInfo. queryNfcKeyInfo makes the call, and parseNfcKeyInfo checks four things in
 * order: a null response, an unsuccessful call, empty JSON, and a bean Gson could not build. Each
 * of these answers code 20000; otherwise the result is code 0 with message NFC:Success.
 */
package com.quariria.key.nfc.interanl.dk.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.digitalkey.DkNfcManager;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;

public final class NfcKeyInfoQuery {

    public final String keyId;

    public final String appId;

    public NfcKeyInfoQuery(String keyId, String appId) {
        this.keyId = keyId;
        this.appId = appId;
    }

    public Response<NfcKeyInfo> queryNfcKeyInfo() {
        DkNfcResponse nfcResponse = DkNfcManager.getInstance().getNfcKeyInfo(keyId, appId);
        return parseNfcKeyInfo(nfcResponse);
    }

    private Response<NfcKeyInfo> parseNfcKeyInfo(DkNfcResponse response) {
        // This check comes first because getServerResult and isSuccess below are called on the
        // response.
        if (response == null) {
            return new Response<>(20000);
        }
        SimpleResponse simpleResponse = response.getServerResult();
        if (!response.isSuccess()) {
            return new Response<>(20000);
        }
        String clearJson = simpleResponse.getClearJson();
        LogUtils.i(this, "NFC钥匙信息明文：" + clearJson);
        if (TextUtils.isEmpty(clearJson)) {
            return new Response<>(20000);
        }
        NfcKeyInfo bean = null;
        try {
            bean = new Gson().fromJson(clearJson, NfcKeyInfo.class);
        } catch (Exception e) {
            LogUtils.e(this, "catch exception when parse HWPersonalizedKeyBean " + e.getMessage());
        }
        // Gson exceptions are only logged, so a malformed body reaches this check as a null bean.
        if (bean == null) {
            return new Response<>(20000);
        }
        return new Response<>(0, "NFC:Success", bean);
    }
}
