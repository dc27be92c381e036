/*
 * Polls the server for the outcome of a SIM operation named by iccid, aid and operationId.
 * parseOperationResult turns each reply into a Response holding the result string.
 * pollOperationResult waits about 5 seconds before each query and repeats while that string is
 * "3", for about two minutes. At the end, "1" maps to true.
 */
package com.quariria.key.nfc.interanl.sim;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.digitalkey.DkNfcManager;
import com.quariria.key.nfc.interanl.dk.bean.SimNfcOperationResultBean;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;

/**
 * 查询sim卡操作结果（最长2分钟）
 */
public final class SimOperationPoller {

    public final String iccid;
    public final String operationId;
    public final String aid;
    /**
     * Used only as the monitor for the timed wait. Nothing here notifies it, so each wait normally
     * runs its full 5 seconds.
     */
    public Object lock = new Object();

    public SimOperationPoller(String iccid, String aid, String operationId) {
        this.iccid = iccid;
        this.operationId = operationId;
        this.aid = aid;
    }

    private Response<String> parseOperationResult(DkNfcResponse response) {
        SimpleResponse serverResult = response.getServerResult();
        if (!response.isSuccess()) {
            return new Response<>(20000, "查询SIM卡操作结果异常", null);
        }
        String result = serverResult.getClearJson();
        LogUtils.i(this, "query operation result is " + result);
        if (TextUtils.isEmpty(result)) {
            return new Response<>(20000, "查询SIM卡操作结果异常", null);
        }
        SimNfcOperationResultBean operationResultBean = null;
        try {
            operationResultBean = new Gson().fromJson(result, SimNfcOperationResultBean.class);
        } catch (Exception ex) {
            LogUtils.e(this, "catch exception when parse HWPersonalizedKeyBean " + ex.getMessage());
        }
        if (null == operationResultBean || TextUtils.isEmpty(operationResultBean.getResult())) {
            return new Response<>(20000, "查询SIM卡操作结果异常", null);
        }
        return new Response<>(0, "NFC:success", operationResultBean.getResult());
    }

    public final Response<Boolean> pollOperationResult() {
        Response<String> response;
        long startTime = System.currentTimeMillis();
        // The wait comes first, so even the first query happens only about 5 seconds after the
        // call.
        do {
            try {
                synchronized (lock) {
                    lock.wait(5000);
                }
            } catch (InterruptedException e) {
                // The interrupt is only printed, and polling carries on to the query.
                e.printStackTrace();
            }
            DkNfcResponse operationResult = DkNfcManager.getInstance().querySimNfcOperationResult(iccid, aid, operationId);
            // The loop repeats only while the parse succeeds, the result is "3" and under 120000
            // ms have passed. The time is checked after a query, so the last query can start a
            // little past two minutes. Example: replies "3", "3", "1" stop after three queries and
            // return code 0 with true. A timeout still at "3" gives code 0 with false. A failed
            // parse gives 20000 with false, since its result is null.
            response = parseOperationResult(operationResult);
        } while (response.isSuccess() && response.getResult().equals("3") && System.currentTimeMillis() - startTime < 1000 * 60 * 2);
        // 轮询结束
        return new Response<>(response.getCode(), response.getMessage(), "1".equals(response.getResult()));
    }
}
