/*
 * Requests personalization data from DkNfcManager, given app id, card id, key type, version and
 * user id, and parses the reply into a PersonalizedKeyBean. queryPersonalizedKey makes the call,
 * and parsePersonalizedKey checks the call outcome, the clear JSON and the parsed bean, in that
 * order. Every failure returns code 20000 with one shared message and a null payload. Success
 * returns code 0 with message NFC:success.
 */
package com.quariria.key.nfc.interanl.dk.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.digitalkey.DkNfcManager;
import com.quariria.key.nfc.interanl.dk.bean.PersonalizedKeyBean;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;

public final class PersonalizedKeyQuery {
    public final String appId;
    public final String cardId;
    public final String version;
    public final String userId;
    public final int keyType;

    public PersonalizedKeyQuery(String appId, String cardId, int keyType, String version, String userId) {
        this.appId = appId;
        this.cardId = cardId;
        this.keyType = keyType;
        this.version = version;
        this.userId = userId;
    }

    public Response<PersonalizedKeyBean> queryPersonalizedKey() {
        DkNfcResponse response = DkNfcManager.getInstance().requestPersonalize(appId, cardId, keyType, version, userId);
        return parsePersonalizedKey(response);
    }

    private Response<PersonalizedKeyBean> parsePersonalizedKey(DkNfcResponse response) {
        SimpleResponse simpleResponse = response.getServerResult();
        if (!response.isSuccess()) {
            return new Response<>(20000, "服务端下发个性化数据异常", null);
        }
        String clearJson = simpleResponse.getClearJson();
        // Only whether the JSON is empty gets logged, not its content.
        LogUtils.i(this, "query personalize received, empty: " + TextUtils.isEmpty(clearJson));
        if (TextUtils.isEmpty(clearJson)) {
            return new Response<>(20000, "服务端下发个性化数据异常", null);
        }

        PersonalizedKeyBean bean = null;
        try {
            bean = new Gson().fromJson(clearJson, PersonalizedKeyBean.class);
        } catch (Exception e) {
            LogUtils.e(this, "catch exception when parse HWPersonalizedKeyBean " + e.getMessage());
        }

        // The bean passes with either a non-empty token or a non-null personalize info. For
        // example, an empty token with personalize info present is accepted, while a bean with
        // neither is rejected, as is a null bean left by a parse exception.
        if (bean == null || (TextUtils.isEmpty(bean.getToken()) && bean.getPersonalizeInfo() == null)) {
            return new Response<>(20000, "服务端下发个性化数据异常", null);
        }

        return new Response<>(0, "NFC:success", bean);
    }
}
