/*
 * Enables an NFC key on a background thread by running a chain of steps in order. The steps are
 * login, the can-add check, the local-key read, the key-state query, the card-info read and the
 * personalized-key query. The first failure is reported through the callback and ends the task.
 * The card-info result decides whether the key is added to an existing card or a new card is
 * issued, and the same choice sets the issue type sent in the personalized-key query. The outcome
 * is uploaded with NfcResultUpload before the callback runs, on the same worker thread.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business;

import android.os.Build;
import android.text.TextUtils;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.bean.PersonalizedKeyBean;
import com.quariria.key.nfc.interanl.dk.business.NfcKeyInfoQuery;
import com.quariria.key.nfc.interanl.dk.business.NfcResultUpload;
import com.quariria.key.nfc.interanl.dk.business.PersonalizedKeyQuery;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests.CardInfoRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests.LoginRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests.CanAddCardRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests.SeidRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests.IssueCardRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests.ExecuteCommandRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.result.QueryCardInfoResult;

public final class EnableKeyTask {

    public final String userId;
    public final String appId;
    public final String cardToken;
    public final String sessionKey;

    /**
     * Last thread started by enableKey; it is checked so that one instance never runs two enables
     * at once.
     */
    public Thread worker;

    public EnableKeyTask(String userId, String appId, String cardToken, String sessionKey) {
        this.userId = userId;
        this.appId = appId;
        this.cardToken = cardToken;
        this.sessionKey = sessionKey;
    }


    public final void enableKey(final QuaririaNfcCallback callback) {
        // Throws while a previous run of this instance is still alive; a terminated worker is
        // simply replaced.
        if (worker != null && worker.getState() != Thread.State.TERMINATED) {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
        }

        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                LoginRequest loginRequest = new LoginRequest(appId, cardToken, sessionKey);
                Response<Object> checkStatus = loginRequest.execute();
                if (!checkStatus.isSuccess()) {
                    callback.onResult(new NfcApiResponse(checkStatus.getCode(), checkStatus.getMessage()));
                    return;
                }
                // 查询是否可以发卡
                CanAddCardRequest canAddRequest = new CanAddCardRequest(appId, cardToken, sessionKey);
                Response<Object> canAddResponse = canAddRequest.execute();
                // Unlike the other steps, this check compares the code with 0 rather than calling
                // isSuccess.
                if (canAddResponse.getCode() != 0) {
                    callback.onResult(new NfcApiResponse(canAddResponse.getCode(), canAddResponse.getMessage()));
                    return;
                }
                // 获取本地钥匙数据
                SeidRequest seidRequest = new SeidRequest(appId, cardToken, sessionKey);
                Response<String> response = seidRequest.execute();
                if (!response.isSuccess()) {
                    callback.onResult(new NfcApiResponse(response.getCode(), response.getMessage()));
                    return;
                }
                // The local key is used for the key-state query, the personalized-key query and
                // the result upload.
                String localKey = response.getResult();

                // 查询钥匙状态
                NfcKeyInfoQuery cardQuery = new NfcKeyInfoQuery(userId, localKey);
                Response<NfcKeyInfo> response1 = cardQuery.queryNfcKeyInfo();
                if (!response1.isSuccess()) {
                    // Inside this branch the failed query's code and message are always the ones
                    // reported.
                    int code = !response1.isSuccess() ? response1.getCode() : 0;
                    callback.onResult(new NfcApiResponse(code, response1.isSuccess() ? "success" : response1.getMessage()));
                    return;
                }

                // A key that already has an NFC card ends the task with code 20004 before any card
                // request is sent.
                if (response1.getResult().hasNFCCard()) {
                    callback.onResult(new NfcApiResponse(20004));
                    return;
                }

                int issueType = 0;
                CardInfoRequest cardInfoRequest = new CardInfoRequest(appId, cardToken, sessionKey);
                Response<QueryCardInfoResult.Data> response2 = cardInfoRequest.execute();
                // Code 2003 keeps issueType at 0, so a new card is issued. Code 0 with a non-empty
                // aid sets it to 1, and code 0 with an empty or null aid keeps 0. Any other code
                // fails the task.
                if (response2.getCode() != 2003) {
                    if (response2.getCode() != 0) {
                        callback.onResult(new NfcApiResponse(response2.getCode(), response2.getMessage()));
                        return;
                    } else {
                        String aid = response2.getResult().aid;
                        if (!TextUtils.isEmpty(aid)) {
                            issueType = 1;
                        }
                    }
                }

                // issueType+1 sends 1 when a new card will be issued and 2 when the key goes onto
                // an existing card.
                PersonalizedKeyQuery personalizedKeyQuery = new PersonalizedKeyQuery(userId, null, issueType+1, null, localKey);
                Response<PersonalizedKeyBean> response3 = personalizedKeyQuery.queryPersonalizedKey();
                if (!response3.isSuccess()) {
                    callback.onResult(new NfcApiResponse(response3.getCode(), response3.getMessage()));
                    return;
                }
                // The token from this query is passed to whichever card request runs next.
                String token = response3.getResult().getToken();

                Response<Object> enableResponse;
                // An existing card gets the key added to it through ExecuteCommandRequest. Otherwise
                // IssueCardRequest opens a new card.
                if (issueType != 0) {
                    LogUtils.i(this, "卡片已存在，执行车钥匙操作");

                    ExecuteCommandRequest executeCommandRequest = new ExecuteCommandRequest(appId, cardToken, sessionKey, token);
                    enableResponse = executeCommandRequest.execute();
                } else {
                    LogUtils.i(this, "卡片不存在，执行开卡操作");

                    IssueCardRequest issueCardRequest = new IssueCardRequest(appId, cardToken, sessionKey, token);
                    enableResponse = issueCardRequest.execute();
                }

                boolean status = enableResponse.isSuccess();
                // The upload runs whether the enable succeeded or not, sending 0 for success and 1
                // for failure.
                NfcResultUpload upload = new NfcResultUpload(userId, 1, localKey, status ? 0 : 1, Build.BRAND);
                upload.uploadNfcResult();

                // Success reports code 0 with a fixed message; failure passes on the card
                // request's code and message.
                NfcApiResponse nfcApiResponse = new NfcApiResponse(!enableResponse.isSuccess() ? enableResponse.getCode() : 0, enableResponse.isSuccess() ? "enable nfc key success" : enableResponse.getMessage());
                callback.onResult(nfcApiResponse);
            }
        });
        worker.start();
    }

}
