/*
 * Requests pass data for a card and key from DkNfcManager and parses it into a PassDataBean.
 * getPassData makes the call, and parsePassData returns code 20000 in four cases: the call fails,
 * the clear JSON is empty, Gson yields no bean, or the bean's pass string is empty. Only a bean
 * with a pass string comes back with code 0.
 */
package com.quariria.key.nfc.interanl.dk.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.digitalkey.DkNfcManager;
import com.quariria.key.nfc.interanl.dk.bean.PassDataBean;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;

public final class PassDataRequest {

    public final String cardId;
    public final String keyId;

    public PassDataRequest(String cardId, String keyId) {
        this.cardId = cardId;
        this.keyId = keyId;
    }

    public Response<PassDataBean> getPassData() {
        DkNfcResponse response = DkNfcManager.getInstance().getPassData(cardId, keyId);
        return parsePassData(response);
    }

    private Response<PassDataBean> parsePassData(DkNfcResponse response) {
        if (!response.isSuccess()) {
            return new Response<>(20000);
        }
        SimpleResponse simpleResponse = response.getServerResult();
        String json = simpleResponse.getClearJson();
        // Logs only whether JSON arrived, not its content.
        LogUtils.v(this, "请求PassData结果：" + (TextUtils.isEmpty(json) ? "empty" : "received"));

        if (TextUtils.isEmpty(json)) {
            return new Response<>(20000);
        }

        PassDataBean resultBean = null;
        try {
            resultBean = new Gson().fromJson(json, PassDataBean.class);
        } catch (Exception e) {
            LogUtils.e(this, "parse PassDataBean catch error " + e.getMessage());
        }

        // A bean that parsed but has an empty getPassStr is treated like a parse failure, so code
        // 0 always comes with a non-empty pass string.
        if (resultBean == null || TextUtils.isEmpty(resultBean.getPassStr())) {
            return new Response<>(20000);
        }
        return new Response<>(0, "success", resultBean);
    }
}
