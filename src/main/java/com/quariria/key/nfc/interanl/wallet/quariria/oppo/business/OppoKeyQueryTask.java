/*
 * Fetches an access token on a background thread and uses it to look up key information. The
 * result goes back through the callback. The run stores a timestamp, requests a token built by
 * buildKeyParams, then calls NfcKeyInfoQuery with the key id and that token. A failure in either
 * step ends the run with that step's code and message. On success the key info is attached to a
 * code-0 response. The timestamp and token fields are written on the worker thread before the
 * steps that read them.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business;

import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.business.NfcKeyInfoQuery;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request.GetDataRequest;

/**
 * OppoKeyQueryTask 是Oppo钱包的查询任务
 */
public final class OppoKeyQueryTask<T> {

    public final String accountId;

    public final String serialNo;

    public final String secret;

    public final String appKey;

    public final String keyId;

    public String timestamp;

    /**
     * Replaced by each executeAsync call; a new run is refused while this thread is not
     * TERMINATED.
     */
    public Thread worker;

    public String token;

    public final QuaririaNfcCallback callback;

    public OppoKeyQueryTask(final String keyId,
                            final String accountId,
                            final String appKey,
                            final String serialNo,
                            final String secret,
                            final QuaririaNfcCallback callback) {
        this.callback = callback;
        this.keyId = keyId;
        this.accountId = accountId;
        this.appKey = appKey;
        this.serialNo = serialNo;
        this.secret = secret;
    }

    /**
     * Returns null at once; results come only through callback.
     */
    public final Response<T> executeAsync() {
        if (worker != null && worker.getState() != Thread.State.TERMINATED) {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // With no callback there is nowhere to report, so the run makes no requests at
                // all.
                if (callback == null) {
                    return;
                }
                /**
                 * 记录时间戳并获取令牌
                 */
                timestamp = String.valueOf(System.currentTimeMillis());
                // buildKeyParams reads timestamp, so it must be assigned first.
                Response<String> res = new GetDataRequest(buildKeyParams().buildShortRequest()).invoke();
                if (!res.isSuccess()) {
                    callback.onResult(new NfcApiResponse(res.getCode(), res.getMessage()));
                    return;
                }
                token = res.getResult();
                Response<NfcKeyInfo> response = new NfcKeyInfoQuery(keyId, token).queryNfcKeyInfo();
                if (!response.isSuccess()) {
                    // Inside this branch isSuccess is false, so the nested conditionals reduce to
                    // the query response's own code and message.
                    callback.onResult(new NfcApiResponse(response.isSuccess() ? 0 : !response.isSuccess() ? response
                            .getCode() : 0, response.isSuccess() ? "success" : response.getMessage()));
                    return;
                }
                // Success carries code 0 with the NfcKeyInfo attached through setKeyInfo.
                NfcApiResponse queryResponse = new NfcApiResponse(0, "query succeed");
                queryResponse.setKeyInfo(response.getResult());
                callback.onResult(queryResponse);
            }
        });
        worker.start();
        return null;
    }

    /**
     * 存储基本的信息,不包含 signData---
     */
    private com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.bean.OppoKeyParams buildKeyParams() {
        // Copies account id to Aid, app key to AppName, serial number to ChannelId, secret to
        // CipherValue, plus timestamp; the key id is left out here and goes only to
        // NfcKeyInfoQuery.
        com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.bean.OppoKeyParams OppoKeyParams = new com.quariria
                .key.nfc.interanl.wallet.quariria.oppo.business.bean.OppoKeyParams();
        OppoKeyParams.setAid(accountId);
        OppoKeyParams.setAppName(appKey);
        OppoKeyParams.setChannelId(serialNo);
        OppoKeyParams.setCipherValue(secret);
        OppoKeyParams.setTimestamp(timestamp);
        return OppoKeyParams;
    }
}
