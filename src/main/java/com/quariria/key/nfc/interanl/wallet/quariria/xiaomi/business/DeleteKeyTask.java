/*
 * Removes a wallet NFC key on a background thread by chaining remote calls, and reports the first
 * failure through the callback. It reads the local key with SeidRequest and checks that key's
 * state with NfcKeyInfoQuery. It then fetches a delete token and reads the card info, which
 * decides between removing one key from the card and deleting the whole card. The outcome is
 * uploaded with NfcResultUpload before the callback runs, so the caller hears back only after that
 * upload call returns. Each path through the worker ends in one callback call.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business;

import android.os.Build;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.dk.bean.DeleteNfcKeyBean;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.business.DeleteNfcKeyRequest;
import com.quariria.key.nfc.interanl.dk.business.NfcKeyInfoQuery;
import com.quariria.key.nfc.interanl.dk.business.NfcResultUpload;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests.CardInfoRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests.DeleteCardRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests.SeidRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests.ExecuteCommandRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.result.QueryCardInfoResult;

/**
 * Description: NFC 删除 发卡逻辑
 */
public final class DeleteKeyTask {

    public final String userId;
    public final String cardToken;
    public final String appId;
    public final String sessionKey;
    public Thread worker;

    public DeleteKeyTask(String userId, String cardToken, String appId, String sessionKey) {
        this.userId = userId;
        this.cardToken = cardToken;
        this.appId = appId;
        this.sessionKey = sessionKey;
    }

    /**
     * 删除 NFC 钥匙
     *
     * @param callback 结果回调
     */
    public final void deleteKey(final QuaririaNfcCallback callback) {
        // Rejects a second run on this instance while its worker thread is still alive.
        if (worker != null && worker.getState() != Thread.State.TERMINATED) {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
        }

        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // 获取本地钥匙数据
                SeidRequest seidRequest = new SeidRequest(cardToken, appId, sessionKey);
                Response<String> response = seidRequest.execute();
                // The local key read here feeds the key-state query, the delete token request and
                // the result upload.
                if (response.isSuccess()) {
                    String localKey = response.getResult();

                    // 查询钥匙状态
                    NfcKeyInfoQuery nfcKeyInfoQuery = new NfcKeyInfoQuery(userId, localKey);
                    Response<NfcKeyInfo> response1 = nfcKeyInfoQuery.queryNfcKeyInfo();
                    if (!response1.isSuccess()) {
                        // Within this branch isSuccess is false, so the code and message always
                        // come from the failed query.
                        int code = !response1.isSuccess() ? response1.getCode() : 0;

                        NfcApiResponse nfcApiResponse = new NfcApiResponse(code, response1.isSuccess() ? "success" : response1.getMessage());
                        callback.onResult(nfcApiResponse);
                        return;
                    }
                    // A key record without an NFC card ends the task with code 20008, and no
                    // delete is attempted.
                    if (response1.getResult().noNFCCard()) {
                        callback.onResult(new NfcApiResponse(20008));
                        return;
                    }

                    // 获取删除钥匙的 token
                    DeleteNfcKeyRequest deleteNfcKeyRequest = new DeleteNfcKeyRequest(userId, localKey);
                    Response<DeleteNfcKeyBean> deleteNfcKeyBeanResponse = deleteNfcKeyRequest.deleteNfcKey();
                    if (!deleteNfcKeyBeanResponse.isSuccess()) {
                        callback.onResult(new NfcApiResponse(deleteNfcKeyBeanResponse.getCode(), deleteNfcKeyBeanResponse.getMessage()));
                        return;
                    }
                    String token = deleteNfcKeyBeanResponse.getResult().getToken();

                    CardInfoRequest cardInfoRequest = new CardInfoRequest(cardToken, appId, sessionKey);
                    Response<QueryCardInfoResult.Data> response2 = cardInfoRequest.execute();
                    // The aid is read here for every outcome but is used only by the whole-card
                    // delete below.
                    String aid = response2.getResult().aid;

                    int keyItemCount = 0;
                    // Code 2003 is accepted like success but leaves keyItemCount at 0. Code 0
                    // takes the count from the result, and any other code is reported as a
                    // failure. Example: code 0 with a count of 3 removes only the key, while code
                    // 2003, or code 0 with a count of 1, deletes the card.
                    if (response2.getCode() != 2003) {
                        if (response2.getCode() == 0) {
                            keyItemCount = response2.getResult().keyItemCount;
                        } else {
                            callback.onResult(new NfcApiResponse(response2.getCode(), response2.getMessage()));
                            return;
                        }
                    }

                    Response<Object> status;
                    if (keyItemCount > 1) {
                        LogUtils.i(this, "删除钥匙");

                        ExecuteCommandRequest executeCommandRequest = new ExecuteCommandRequest(cardToken, appId, sessionKey, token);
                        status = executeCommandRequest.execute();
                    } else {
                        LogUtils.i(this, "删除卡片");

                        DeleteCardRequest deleteCardRequest = new DeleteCardRequest(cardToken, appId, sessionKey, aid, token);
                        status = deleteCardRequest.execute();
                    }

                    // The upload runs on both success and failure, sending 0 or 1 respectively;
                    // this task passes 2 where the enable task passes 1.
                    NfcResultUpload upload = new NfcResultUpload(userId, 2, localKey, status.isSuccess() ? 0 : 1, Build.BRAND);
                    upload.uploadNfcResult();

                    // On success the code is 0 and the message says which of the two deletes ran;
                    // on failure the request's code and message pass through.
                    NfcApiResponse nfcApiResponse = new NfcApiResponse(!status.isSuccess() ? status.getCode() : 0, status.isSuccess() ? (keyItemCount > 1 ? "delete nfc key success" : "delete nfc card success") : status.getMessage());
                    callback.onResult(nfcApiResponse);
                } else {
                    // A failed local-key read ends the task here, before any backend state query.
                    NfcApiResponse nfcApiResponse = new NfcApiResponse(response.getCode(), response.getMessage());
                    callback.onResult(nfcApiResponse);
                }
            }
        });
        worker.start();
    }
}
