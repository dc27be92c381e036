/*
 * Lists a user's physical cards: queryPhysicalCards calls DkNfcManager.getCardKeyList, and
 * parseCardList turns the clear JSON array into a List of PhysicalCardBean. Code 20000 comes back
 * when the call fails or the JSON is empty. Otherwise the response has code 0 with the list Gson
 * produced.
 */
package com.quariria.key.nfc.interanl.dk.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.digitalkey.DkNfcManager;
import com.quariria.key.nfc.interanl.dk.bean.PhysicalCardBean;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;

import java.util.List;

/**
 * 实体卡信息列表查询
 */
public final class PhysicalCardListQuery {

    public String userId;

    public PhysicalCardListQuery(String userId) {
        this.userId = userId;
    }

    public Response<List<PhysicalCardBean>> queryPhysicalCards() {

        // The two zeros and false are fixed for every query; only the user id varies.
        DkNfcResponse response = DkNfcManager.getInstance().getCardKeyList(userId, 0, 0, false);
        return parseCardList(response);
    }

    private Response<List<PhysicalCardBean>> parseCardList(DkNfcResponse response) {
        SimpleResponse simpleResponse = response.getServerResult();
        if (!response.isSuccess()) {
            return new Response<>(20000);
        }
        String json = simpleResponse.getClearJson();

        LogUtils.i(this, "NFC实体卡列表：" + json);
        if (TextUtils.isEmpty(json)) {
            return new Response<>(20000);
        }
        List<PhysicalCardBean> cardBeanList = null;
        try {
            // The anonymous TypeToken subclass keeps the generic List<PhysicalCardBean> type at
            // runtime, which Gson needs to build PhysicalCardBean elements rather than generic
            // maps.
            cardBeanList = new Gson().fromJson(json, new TypeToken<List<PhysicalCardBean>>() {
            }.getType());
        } catch (Exception e) {
            LogUtils.e(this, "parse key list catch error " + e.getMessage());
        }
        return new Response<>(0, "success", cardBeanList);
    }
}
