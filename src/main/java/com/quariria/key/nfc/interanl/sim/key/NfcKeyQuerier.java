/*
 * Queries, on a background thread, the NFC key info for a device's SIM card and a vehicle, and
 * reports the outcome through a callback. The constructor reads the device and vehicle ids from
 * the request map. querySimKey first fetches the SIM card info for the device, and stops if that
 * query fails or the card's ability flag is not "1". Otherwise it queries key info with the
 * vehicle id and the card id from that result. Each branch ends in a single onResult call, made on
 * the worker thread rather than the caller's.
 */
package com.quariria.key.nfc.interanl.sim.key;

import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.dk.business.NfcKeyInfoQuery;
import com.quariria.key.nfc.interanl.sim.SimCardInfoQuery;
import com.quariria.key.nfc.interanl.params.RequestKeys;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.bean.SimCardInfo;

import java.util.Map;

public final class NfcKeyQuerier {
    public final String deviceId;
    public final String vehicleId;
    /**
     * Holds the last started thread, so one instance runs at most one query at a time.
     */
    public Thread worker = null;

    public NfcKeyQuerier(Map<String, String> data) {
        this.deviceId = data.get(RequestKeys.mobileNoKey);
        this.vehicleId = data.get(RequestKeys.vinKey);
    }

    public final void querySimKey(final QuaririaNfcCallback callback) {
        // A second call while the earlier thread is still alive throws instead of starting another
        // query. Once that thread has terminated, the same instance can be used again.
        if (worker != null && worker.getState() != Thread.State.TERMINATED) {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                SimCardInfoQuery cardInfoQuery = new SimCardInfoQuery(deviceId);
                Response<SimCardInfo> cardInfoResponse = cardInfoQuery.queryCardInfo();
                if (cardInfoResponse.getCode() != 0) {
                    callback.onResult(new NfcApiResponse(cardInfoResponse.getCode(), cardInfoResponse.getMessage()));
                    return;
                }
                // Only an ability value of exactly "1" passes; null or any other value ends the
                // query with code 20600.
                if (!"1".equals(cardInfoResponse.getResult().getAbility())) {
                    callback.onResult(new NfcApiResponse(20600, "当前SIM卡不支持开通NFC钥匙"));
                    return;
                }
                String cardId = cardInfoResponse.getResult().getSimCardId();

                NfcKeyInfoQuery infoQuery = new NfcKeyInfoQuery(vehicleId, cardId);
                Response<NfcKeyInfo> response = infoQuery.queryNfcKeyInfo();
                if (!response.isSuccess()) {
                    callback.onResult(new NfcApiResponse(!response.isSuccess() ?
                            response.getCode() : 0, response.isSuccess() ? "success" : response.getMessage()));
                } else {
                    NfcKeyInfo keyInfo = response.getResult();
                    NfcApiResponse nfcApiResponse = new NfcApiResponse(0, "query succeed");
                    // On success the key info travels on the response object, together with code
                    // 0.
                    nfcApiResponse.setKeyInfo(keyInfo);
                    callback.onResult(nfcApiResponse);
                }
            }
        });
        worker.start();
    }

}
