/*
 * Opens a SIM-based NFC key for a vehicle on a background thread and reports one result through a
 * callback. The steps run in a fixed order, and each needs the one before it to succeed. It
 * fetches the SIM card info and checks its ability flag, queries the vehicle's key info with the
 * card id, and stops if a card key already exists. Next it asks whether the device already has a
 * card, pushes personalization, polls the operation result and uploads that result, then reports.
 * A failing step reports its own code and message and skips every later step.
 */
package com.quariria.key.nfc.interanl.sim.key;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.dk.business.NfcKeyInfoQuery;
import com.quariria.key.nfc.interanl.dk.business.NfcResultUpload;
import com.quariria.key.nfc.interanl.sim.SimCardInfoQuery;
import com.quariria.key.nfc.interanl.sim.SimHasCardQuery;
import com.quariria.key.nfc.interanl.sim.SimOperationPoller;
import com.quariria.key.nfc.interanl.sim.SimPersonalizationPush;
import com.quariria.key.nfc.interanl.params.RequestKeys;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.bean.SimCardInfo;

import java.util.Map;

public final class SimKeyAdder {
    public final String deviceId;
    public final String vehicleId;
    public Thread worker = null;

    public SimKeyAdder(Map<String, String> data) {
        this.deviceId = data.get(RequestKeys.mobileNoKey);
        this.vehicleId = data.get(RequestKeys.vinKey);
    }

    public final void addSimKey(final QuaririaNfcCallback callback) {
        // Throws while an earlier add is still running; once that thread has terminated, the
        // instance can start again.
        if (worker != null && worker.getState() != Thread.State.TERMINATED) {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                SimCardInfoQuery cardInfoQuery = new SimCardInfoQuery(deviceId);
                Response<SimCardInfo> cardInfoResponse = cardInfoQuery.queryCardInfo();
                SimCardInfo simCardInfo = cardInfoResponse.getResult();
                if (cardInfoResponse.getCode() != 0) {
                    callback.onResult(new NfcApiResponse(cardInfoResponse.getCode(), cardInfoResponse.getMessage()));
                    return;
                }
                if (!"1".equals(simCardInfo.getAbility())) {
                    callback.onResult(new NfcApiResponse(20600, "当前SIM卡不支持开通NFC钥匙"));
                    return;
                }
                String cardId = cardInfoResponse.getResult().getSimCardId();

                NfcKeyInfoQuery infoQuery = new NfcKeyInfoQuery(vehicleId, cardId);
                Response<NfcKeyInfo> response = infoQuery.queryNfcKeyInfo();
                if (!response.isSuccess()) {
                    callback.onResult(new NfcApiResponse(!response.isSuccess() ? response.getCode() : 0, response.isSuccess() ? "success" : response.getMessage()));
                    return;
                }
                NfcKeyInfo keyInfo = response.getResult();
                // An existing card key ends the flow with code 20004 before anything is pushed.
                if (keyInfo.hasNFCCard()) {
                    callback.onResult(new NfcApiResponse(20004));
                    return;
                }

                SimHasCardQuery statusQuery = new SimHasCardQuery(deviceId);
                Response<String> statusResponse = statusQuery.queryHasCard();
                if (!statusResponse.isSuccess()) {
                    callback.onResult(new NfcApiResponse(statusResponse.getCode(), statusResponse.getMessage()));
                    return;
                }
                // Only the exact string "1" counts as having a card. For example, a result of "1"
                // pushes type 2, while "0" or null pushes type 1.
                boolean hasCard = "1".equals(statusResponse.getResult());
                LogUtils.i(this, hasCard ? "当前设备已开过卡，增加车钥匙" : "执行开卡操作");

                // 2: card already opened on this device, add a vehicle key; 1: open the card
                SimPersonalizationPush personalization = new SimPersonalizationPush(vehicleId, deviceId,
                        hasCard ? 2 : 1,
                        cardId);
                Response<Boolean> pushResponse = personalization.pushPersonalization();
                if (!pushResponse.isSuccess()) {
                    callback.onResult(new NfcApiResponse(pushResponse.getCode(), pushResponse.getMessage()));
                    return;
                }
                // Polls with operation "1", which pairs with the 1 sent in the upload below; the
                // deleter uses "2" in both places.
                SimOperationPoller poller = new SimOperationPoller(vehicleId, "1", cardId);
                Response<Boolean> pollResultResponse = poller.pollOperationResult();
                // Result flag: 0 when the poll succeeded, 1 otherwise
                NfcResultUpload nfcResultUpload = new NfcResultUpload(vehicleId,
                        1, cardId, !pollResultResponse.isSuccess() ? 1 : 0, "sim");
                // Runs before the poll check, so the outcome is uploaded, with flag 0 or 1,
                // whether or not the poll succeeded.
                nfcResultUpload.uploadNfcResult();

                if (!pollResultResponse.isSuccess()) {
                    callback.onResult(new NfcApiResponse(pollResultResponse.getCode(), pollResultResponse.getMessage()));
                    return;
                }
                // A successful poll can still carry false: true maps to code 0, and false maps to
                // 20601.
                callback.onResult(new NfcApiResponse(pollResultResponse.getResult() ? 0 : 20601,
                        pollResultResponse.getResult() ? "Sim NFC钥匙开通成功" : "Sim NFC钥匙开通失败"));
            }
        });
        worker.start();
    }
}
