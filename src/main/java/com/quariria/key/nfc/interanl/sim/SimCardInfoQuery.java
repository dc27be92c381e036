/*
 * Queries the digital-key manager for a SIM card's information by ICCID and turns the server reply
 * into a Response. It gives code 0 with the parsed SimCardInfo. It gives code 20000 and a null
 * payload when the call fails, the clear JSON is empty, or Gson yields null.
 */
package com.quariria.key.nfc.interanl.sim;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.digitalkey.DkNfcManager;
import com.quariria.key.nfc.interanl.dk.bean.SimCardInfo;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;

/**
 * 查询SIM卡信息
 */
public final class SimCardInfoQuery {

    public String iccid;

    public SimCardInfoQuery(String iccid) {
        this.iccid = iccid;
    }

    public final Response<SimCardInfo> queryCardInfo() {
        DkNfcResponse simCardInfo = DkNfcManager.getInstance().getSimCardInfo(iccid);
        // Fetched before the success check but only dereferenced after it.
        SimpleResponse serverResult = simCardInfo.getServerResult();
        if (!simCardInfo.isSuccess()) {
            return new Response<>(20000,"查询SIM卡信息数据异常",null);
        }
        String result = simCardInfo.getServerResult().getClearJson();
        LogUtils.i(this, "query sim info result is " + result);
        // Null and "" both count as empty here and end in the 20000 failure.
        if (TextUtils.isEmpty(serverResult.getClearJson())){
            return new Response<>(20000, "查询SIM卡信息数据异常", null);
        }
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw, and that exception is not caught here, so it reaches
        // the caller.
        SimCardInfo simCardInfo1 = gson.fromJson(result, SimCardInfo.class);
        if (null == simCardInfo1) {
            return new Response<>(20000, "查询SIM卡信息数据异常", null);
        }
        return new Response<>(0, "query sim card info success", simCardInfo1);
    }
}
