/*
 * Fetches the card list for a cardCode through the wallet client and returns it as a CardListBean
 * parsed from the reply's eseResult JSON. Failed replies keep their own code and message.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card;

import com.google.gson.Gson;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.CardListBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.CarkeyListResultBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletResponse;

import java.util.HashMap;
import java.util.Map;

public final class QueryCardInfoRequest {

    public final Map<String, String> params = new HashMap<>();


    public QueryCardInfoRequest(String cardCode) {
        params.put("cardCode", cardCode);
    }

    public final Response<CardListBean> execute() {

        VivoWalletResponse response = VivoWalletClient.getInstance().sendRequest("vivo_nfc_operation_query_card_info", params);
        Response<CardListBean> r = new Response<>();

        if (!response.isSuccess()) {
            r.setCode(response.getCode());
            r.setMessage(response.getMessage());
        } else {
            CardListBean cardListBean;
            try {
                CarkeyListResultBean carkeyListResultBean = (CarkeyListResultBean) response.getResult();
                String eseResult = carkeyListResultBean.getEseResult();
                cardListBean = new Gson().fromJson(eseResult, CardListBean.class);
                // The new Response keeps the code of the empty Response built above. A null
                // eseResult makes Gson return null, so success can carry a null bean.
                r = new Response<>(r.getCode(), "success", cardListBean);
            } catch (Exception e) {
                // Any failure in the cast or the parse, for example a result of another type or
                // malformed JSON, ends here as code 1203.
                r.setCode(1203);
                r.setMessage("eSE查询卡信息失败");
            }
        }
        return r;
    }
}
