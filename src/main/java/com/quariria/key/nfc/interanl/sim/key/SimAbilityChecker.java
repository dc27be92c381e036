/*
 * Checks on a background thread whether a device's SIM card can have an NFC key opened, and
 * reports the answer through a callback. It reads the device id from the request map, fetches the
 * card info once and logs the whole response as JSON. The response then maps to one of three
 * results: the query's own error code, 20600 when the ability flag is not "1", or 0.
 */
package com.quariria.key.nfc.interanl.sim.key;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.params.RequestKeys;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.dk.bean.SimCardInfo;
import com.quariria.key.nfc.interanl.sim.SimCardInfoQuery;

import java.util.Map;

public final class SimAbilityChecker {
    public final String deviceId;
    public Thread worker = null;

    public SimAbilityChecker(Map<String, String> data) {
        this.deviceId = data.get(RequestKeys.mobileNoKey);
    }

    public final void checkSimAbility(final QuaririaNfcCallback callback) {
        // Uses the same guard as the other workers: it throws while an earlier check is still
        // running.
        if (worker != null && worker.getState() != Thread.State.TERMINATED) {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                SimCardInfoQuery query = new SimCardInfoQuery(deviceId);
                Response<SimCardInfo> response = query.queryCardInfo();
                LogUtils.i(this, "CanAddSimNFCKey 查询结果：" + new Gson().toJson(response));

                // Read before the code check, but only dereferenced once the code is 0, so a
                // failed query never reaches getAbility.
                SimCardInfo simCardInfo = response.getResult();
                if (response.getCode() != 0) {
                    callback.onResult(new NfcApiResponse(response.getCode(), response.getMessage()));
                } else if (!"1".equals(simCardInfo.getAbility())) {
                    callback.onResult(new NfcApiResponse(20600,
                            "当前SIM卡不支持开通NFC钥匙"));
                } else {
                    callback.onResult(new NfcApiResponse(0, "当前SIM卡支持开通NFC钥匙"));
                }
            }
        });
        worker.start();
    }
}
