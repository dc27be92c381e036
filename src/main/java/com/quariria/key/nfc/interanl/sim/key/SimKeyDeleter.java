/*
 * Removes a vehicle's SIM-based NFC key on a background thread and reports one result through a
 * callback. It repeats the adder's opening checks: card info, ability flag "1", and key info for
 * the vehicle and card id. It stops with 20008 when noNFCCard reports there is nothing to remove.
 * Otherwise it sends the delete request, polls the operation with type "2" and uploads the
 * outcome. A true poll result is reported as 0 and a false one as 20602.
 */
package com.quariria.key.nfc.interanl.sim.key;

import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.dk.business.NfcKeyInfoQuery;
import com.quariria.key.nfc.interanl.dk.business.NfcResultUpload;
import com.quariria.key.nfc.interanl.sim.SimCardInfoQuery;
import com.quariria.key.nfc.interanl.sim.SimOperationPoller;
import com.quariria.key.nfc.interanl.params.RequestKeys;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.bean.SimCardInfo;

import java.util.Map;

public final class SimKeyDeleter {
    public final String deviceId;
    public final String vehicleId;
    /**
     * Holds the last started thread, limiting each instance to one delete at a time.
     */
    public Thread worker = null;

    public SimKeyDeleter(Map<String, String> data) {
        this.deviceId = data.get(RequestKeys.mobileNoKey);
        this.vehicleId = data.get(RequestKeys.vinKey);
    }

    public final void deleteSimKey(final QuaririaNfcCallback callback) {
        // Throws while an earlier delete is still alive, so two deletes never overlap on the same
        // instance.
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
                    callback.onResult(new NfcApiResponse(!response.isSuccess() ?
                            response.getCode() : 0, response.isSuccess() ? "success" : response.getMessage()));
                    return;
                }

                NfcKeyInfo keyInfo = response.getResult();
                // With no card key to remove, the flow stops with code 20008 before any delete
                // request is sent.
                if (keyInfo.noNFCCard()) {
                    callback.onResult(new NfcApiResponse(20008));
                    return;
                }

                // Fully qualified because the request class shares this class's simple name;
                // written unqualified, the name would resolve to this class itself.
                com.quariria.key.nfc.interanl.sim.SimKeyDeleter deleteRequest =
                        new com.quariria.key.nfc.interanl.sim.SimKeyDeleter(vehicleId, deviceId, cardId);
                Response<Boolean> deleteSimKeyResponse = deleteRequest.deleteKey();
                if (!deleteSimKeyResponse.isSuccess()) {
                    callback.onResult(new NfcApiResponse(deleteSimKeyResponse.getCode(), deleteSimKeyResponse.getMessage()));
                    return;
                }
                // Operation "2" pairs with the 2 in the upload below, just as "1" and 1 pair in
                // the adder.
                SimOperationPoller poller = new SimOperationPoller(vehicleId, "2", cardId);
                Response<Boolean> pollResultResponse = poller.pollOperationResult();
                // Result flag: 0 when the poll succeeded, 1 otherwise
                NfcResultUpload nfcResultUpload = new NfcResultUpload(vehicleId, 2,
                        cardId, !pollResultResponse.isSuccess() ? 1 : 0, "sim");
                // Runs before the poll check, so both outcomes are uploaded, with flag 0 or 1.
                nfcResultUpload.uploadNfcResult();
                if (!pollResultResponse.isSuccess()) {
                    callback.onResult(new NfcApiResponse(pollResultResponse.getCode(), pollResultResponse.getMessage()));
                    return;
                }

                // A true result maps to 0, and false from a successful poll maps to 20602.
                callback.onResult(new NfcApiResponse(pollResultResponse.getResult() ? 0 : 20602, pollResultResponse.getResult() ?
                        "Sim NFC钥匙删除成功" : "Sim NFC钥匙删除失败"));
            }
        });
        worker.start();
    }

}
