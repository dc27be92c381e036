/*
 * Deletes a key from a SIM card through the digital-key manager, given iccid, aid and keyId. It
 * reports code 0 with true once the server's clear JSON parses to a non-null DeleteNfcKeyBean. A
 * failed call, an empty body or a null parse gives 20000 with a null payload.
 */
package com.quariria.key.nfc.interanl.sim;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.digitalkey.DkNfcManager;
import com.quariria.key.nfc.interanl.dk.bean.DeleteNfcKeyBean;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;

public final class SimKeyDeleter {

    public final String iccid;
    public final String aid;
    public final String keyId;

    public SimKeyDeleter(String iccid, String aid, String keyId) {
        this.iccid = iccid;
        this.aid = aid;
        this.keyId = keyId;
    }

    public final Response<Boolean> deleteKey() {
        DkNfcResponse response = DkNfcManager.getInstance().deleteSimNfcKey(iccid, aid, keyId);
        SimpleResponse serverResult = response.getServerResult();
        if (!response.isSuccess()) {
            return new Response<>(20000, "删除SIM卡钥匙异常", null);
        }
        String result = response.getServerResult().getClearJson();
        LogUtils.i(this, "delete sim nfc key result is " + result);
        // Checks the same clear JSON that was just logged; null or "" both end here.
        if (TextUtils.isEmpty(serverResult.getClearJson())) {
            return new Response<>(20000, "删除SIM卡钥匙异常", null);
        }
        Gson gson = new Gson();
        // Only whether the bean is non-null is checked, not its fields, so any JSON object counts
        // as a completed delete. Malformed JSON throws out of this method.
        DeleteNfcKeyBean resultEntity = gson.fromJson(result, DeleteNfcKeyBean.class);
        if (null == resultEntity) {
            return new Response<>(20000, "删除SIM卡钥匙异常", null);
        }
        return new Response<>(0, "delete sim nfc key failed", true);
    }
}
