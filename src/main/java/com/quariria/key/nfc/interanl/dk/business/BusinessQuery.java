/*
 * Asks DkNfcManager for the business id of an app and card pair, then turns the server's clear
 * JSON into a BusinessBean wrapped in a Response. queryBusiness makes the call and hands the
 * DkNfcResponse to parseBusinessBean. That method returns code 20000 when the call did not succeed
 * or the JSON is empty. Otherwise it returns code 0 with message success and the parsed bean.
 */
package com.quariria.key.nfc.interanl.dk.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.digitalkey.DkNfcManager;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.BusinessBean;

public final class BusinessQuery {
    public final String appId;
    public final String cardId;

    public BusinessQuery(String appId, String cardId) {
        this.appId = appId;
        this.cardId = cardId;
    }

    public Response<BusinessBean> queryBusiness() {
        DkNfcResponse response = DkNfcManager.getInstance().getBusinessId(appId, cardId);
        return parseBusinessBean(response);
    }

    private Response<BusinessBean> parseBusinessBean(DkNfcResponse response) {
        SimpleResponse simpleResponse = response.getServerResult();
        if (!response.isSuccess()) {
            return new Response<>(20000);
        }
        // getClearJson supplies the text Gson parses; a null or empty string stops here with code
        // 20000.
        String json = simpleResponse.getClearJson();
        if (TextUtils.isEmpty(json)) {
            return new Response<>(20000);
        }
        BusinessBean businessBean = null;
        try {
            businessBean = new Gson().fromJson(json, BusinessBean.class);
        } catch (Exception e) {
            LogUtils.e(this, "parse BusinessBean catch error " + e.getMessage());
        }
        return new Response<>(0, "success", businessBean);
    }
}
