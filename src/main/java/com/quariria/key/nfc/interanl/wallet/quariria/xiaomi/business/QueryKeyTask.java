/*
 * Reports an NFC key's state on a background thread. SeidRequest reads the local key, and
 * NfcKeyInfoQuery fetches the key info for that key and the user. The callback then receives
 * either the first failure's code and message or a code 0 response carrying the key info. Unlike
 * enable and delete, nothing is uploaded and no card request runs.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business;

import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.business.NfcKeyInfoQuery;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests.SeidRequest;

/**
 * Description: NFC 钥匙查询
 */
public final class QueryKeyTask {

    public final String userId;
    public final String appId;
    public final String cardToken;
    public final String sessionKey;
    /**
     * Holds the thread from the last queryKeyState call; it is used to reject a second run on this
     * instance while that thread is alive.
     */
    public Thread worker;

    public QueryKeyTask(String userId, String appId, String cardToken, String sessionKey) {

        this.userId = userId;
        this.appId = appId;
        this.cardToken = cardToken;
        this.sessionKey = sessionKey;
    }

    /**
     * 查询NFC 钥匙状态
     *
     * @param callback 结果回调
     */
    public final void queryKeyState(final QuaririaNfcCallback callback) {
        if (worker != null && worker.getState() != Thread.State.TERMINATED) {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
        }

        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                SeidRequest seidRequest = new SeidRequest(appId, cardToken, sessionKey);
                Response<String> localResponse = seidRequest.execute();
                if (localResponse.isSuccess()) {
                    String localKey = localResponse.getResult();

                    NfcKeyInfoQuery cardQuery = new NfcKeyInfoQuery(userId, localKey);
                    Response<NfcKeyInfo> response = cardQuery.queryNfcKeyInfo();
                    if (!response.isSuccess()) {
                        // The code and message here always come from the failed query, since this
                        // branch runs only when isSuccess is false.
                        int code = !response.isSuccess() ? response.getCode() : 0;

                        NfcApiResponse nfcApiResponse = new NfcApiResponse(code, response.isSuccess() ? "success" : response.getMessage());
                        callback.onResult(nfcApiResponse);
                        return;
                    }
                    NfcKeyInfo keyInfo = response.getResult();

                    NfcApiResponse nfcApiResponse = new NfcApiResponse(0, "query succeed");
                    // The response carries the key info object returned by the query; code 0 only
                    // says that the lookup worked.
                    nfcApiResponse.setKeyInfo(keyInfo);
                    callback.onResult(nfcApiResponse);
                } else {
                    // A failed local-key read is forwarded as is, and the state query is never
                    // sent.
                    NfcApiResponse nfcApiResponse = new NfcApiResponse(localResponse.getCode(), localResponse.getMessage());
                    callback.onResult(nfcApiResponse);
                }
            }
        });
        worker.start();
    }
}
