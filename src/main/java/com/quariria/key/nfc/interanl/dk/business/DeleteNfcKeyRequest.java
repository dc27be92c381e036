/*
 * Requests a card delete token for a key and user from DkNfcManager and parses the clear JSON into
 * a DeleteNfcKeyBean. deleteNfcKey performs the call and passes the result to parseDeleteResponse.
 * That method is public and static, so any DkNfcResponse from this endpoint can be parsed without
 * an instance.
 */
package com.quariria.key.nfc.interanl.dk.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.digitalkey.DkNfcManager;
import com.quariria.key.nfc.interanl.dk.bean.DeleteNfcKeyBean;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;

public final class DeleteNfcKeyRequest {

    public final String keyId;
    public final String userId;

    public DeleteNfcKeyRequest(String keyId, String userId) {
        this.keyId = keyId;
        this.userId = userId;
    }

    public Response<DeleteNfcKeyBean> deleteNfcKey() {
        DkNfcResponse response = DkNfcManager.getInstance().getCardDeleteToken(keyId, userId);
        return parseDeleteResponse(response);
    }

    /**
     * Three cases yield code 20000: an unsuccessful call, empty JSON, or JSON that Gson cannot
     * turn into a bean. Otherwise the response's own code is passed through rather than a fixed 0.
     */
    public static Response<DeleteNfcKeyBean> parseDeleteResponse(DkNfcResponse response) {
        if (!response.isSuccess()) {
            return new Response<>(20000);
        }
        SimpleResponse simpleResponse = response.getServerResult();
        String json = simpleResponse.getClearJson();
        if (TextUtils.isEmpty(json)) {
            return new Response<>(20000);
        }
        DeleteNfcKeyBean bean = null;
        try {
            bean = new Gson().fromJson(json, DeleteNfcKeyBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) {
            return new Response<>(20000);
        }
        return new Response<>(response.getCode(), "success", bean);
    }
}
