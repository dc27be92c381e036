/*
 * Asks the digital-key manager, by ICCID, whether the SIM card has a card opened. On success it
 * returns the server's clear JSON unparsed as the payload.
 */
package com.quariria.key.nfc.interanl.sim;

import android.text.TextUtils;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.digitalkey.DkNfcManager;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;

public final class SimHasCardQuery {

    public final String iccid;

    public SimHasCardQuery(String iccid) {
        this.iccid = iccid;
    }

    public final Response<String> queryHasCard() {
        DkNfcResponse simCardInfo = DkNfcManager.getInstance().queryHasSimCard(iccid);
        // Both an unsuccessful call and a null server result lead to the 20000 failure at the end.
        if (simCardInfo.isSuccess() && simCardInfo.getServerResult() != null) {
            String result = simCardInfo.getServerResult().getClearJson();
            LogUtils.i(this, "query sim has card result is " + result);
            if (TextUtils.isEmpty(result)) {
                return new Response<>(20000, "查询SIM卡是否有开过卡异常", null);
            }
            // The JSON string is passed through as is, so callers must interpret it themselves.
            return new Response<>(0, "query sim card info success", result);
        }
        return new Response<>(20000, "查询SIM卡是否有开过卡异常", null);
    }
}
