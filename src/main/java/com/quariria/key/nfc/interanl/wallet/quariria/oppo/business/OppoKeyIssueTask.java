/*
 * Checks on a background thread whether a key can be issued to this wallet. The result goes back
 * as an NfcApiResponse through the callback. The worker runs four steps in order. First it fetches
 * a token using the stored ids and a fresh timestamp. Next it signs the key id, account id, token
 * and timestamp through DigitalKeyManager. Then it sends a query carrying that signature, and last
 * it checks the issue status. A failed step ends the run and passes on that step's code and
 * message. The timestamp, token and signData fields carry data between steps, so each builder must
 * run after the field it reads is set.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business;

import com.quariria.key.business.cert.DigitalKeyManager;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request.CheckStatusRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request.GetDataRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request.QueryRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.SignDataBean;

/**
 * OppoKeyIssueTask 检查Oppo钱包是否可以发卡
 */
public final class OppoKeyIssueTask<T> {

    public final String mAppKey;

    public final String mSerialNo;

    public final String mDeviceId;

    public final String mKeyId;

    public final String mAccountId;

    /**
     * Holds the thread of the latest run; executeAsync replaces it, so a task whose thread has
     * terminated can be started again.
     */
    public Thread worker;

    /**
     * Set once at the start of each run and read by all three builders, so every request in one
     * run carries the same timestamp.
     */
    public String timestamp;

    /**
     * Token returned by the first request; buildSignParams copies it, so it must be stored before
     * signing.
     */
    public String token;

    /**
     * Signature from DigitalKeyManager, passed into buildParamsWithExtra for the query step.
     */
    public String signData;

    public final QuaririaNfcCallback callback;

    public OppoKeyIssueTask(final String keyId,
                            final String serialNo,
                            final String appKey,
                            final String deviceId,
                            final String accountId,
                            final QuaririaNfcCallback callback) {
        this.callback = callback;
        this.mKeyId = keyId;
        this.mDeviceId = deviceId;
        this.mAppKey = appKey;
        this.mSerialNo = serialNo;
        this.mAccountId = accountId;
    }

    /**
     * Returns null at once; the outcome arrives only through callback on the worker thread. Throws
     * IllegalStateException while a previous worker is in any state other than TERMINATED.
     */
    public final Response<T> executeAsync() {
        if (worker != null && worker.getState() != Thread.State.TERMINATED) {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                /**
                 * 记录时间戳并获取令牌
                 */
                timestamp = String.valueOf(System.currentTimeMillis());
                // The timestamp is assigned just above because buildKeyParams copies it into this
                // request.
                Response<String> res = new GetDataRequest(buildKeyParams().buildShortRequest()).invoke();
                if (!res.isSuccess()) {
                    callback.onResult(new NfcApiResponse(res.getCode(), res.getMessage()));
                    return;
                }
                token = res.getResult();
                /**
                 * 对参数进行签名
                 */
                DigitalKeyManager digitalKeyManager = new DigitalKeyManager(buildSignParams().buildSpRequest(), "1");
                final Response<SignDataBean> signDataBeanResponse = digitalKeyManager.signData();
                if (!signDataBeanResponse.isSuccess()) {
                    callback.onResult(new NfcApiResponse(signDataBeanResponse.getCode(), signDataBeanResponse
                            .getMessage()));
                    return;
                }
                signData = signDataBeanResponse.getResult().getSignData();
                /**
                 * 查询是否支持出卡
                 */
                final Response<String> query = new QueryRequest(buildParamsWithExtra(signData).buildChannelRequest()).invoke();
                if (!query.isSuccess()) {
                    // Two query codes get fixed messages. Code 9 says the user switched accounts
                    // and the car keys under the old account must be deleted. Code 263011 says the
                    // device model does not support NFC car keys. Any other code keeps the
                    // server's message.
                    if (query.getCode() == 9) {
                        callback.onResult(new NfcApiResponse(query.getCode(), "用户切换了oppo帐号,需要删除原有帐号下的车钥匙"));
                    } else if (query.getCode() == 263011) {
                        callback.onResult(new NfcApiResponse(query.getCode(), "该机型暂不支持NFC车钥匙功能"));
                    } else {
                        callback.onResult(new NfcApiResponse(query.getCode(), query.getMessage()));
                    }
                    return;
                }
                /**
                 * 获取发卡状态
                 */
                Response<Boolean> channelResponse = new CheckStatusRequest(buildKeyParams().buildChannelTimeRequest()).checkStatus();
                if (!channelResponse.isSuccess()) {
                    callback.onResult(new NfcApiResponse(channelResponse.getCode(), channelResponse.getMessage()));
                    return;
                }
                Boolean aBoolean = channelResponse.getResult();
                // A true status reports code 0. A false status reports 263011, the same code the
                // query step uses for an unsupported model. The message is "success" either way.
                callback.onResult(new NfcApiResponse(aBoolean ? 0 : 263011, "success"));
            }
        });
        worker.start();
        return null;
    }

    /**
     * 存储基本的信息,不包含 signData---
     */
    private com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.bean.OppoKeyParams buildKeyParams() {
        // Copies key id to Aid, serial number to AppName, app key to ChannelId, device id to
        // CipherValue, plus the run's timestamp.
        com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.bean.OppoKeyParams oppoKeyParams = new com.quariria.key.nfc.interanl
                .wallet.quariria.oppo.business.bean.OppoKeyParams();
        oppoKeyParams.setAid(mKeyId);
        oppoKeyParams.setAppName(mSerialNo);
        oppoKeyParams.setChannelId(mAppKey);
        oppoKeyParams.setCipherValue(mDeviceId);
        oppoKeyParams.setTimestamp(timestamp);
        return oppoKeyParams;
    }

    /**
     * 存储基本的信息,不包含 signData---
     */
    private com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.bean.OppoKeyParams buildSignParams() {
        // Carries only key id, account id as SpId, token and timestamp; this is the data handed to
        // DigitalKeyManager for signing.
        com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.bean.OppoKeyParams oppoKeyParams = new com.quariria.key.nfc.interanl
                .wallet.quariria.oppo.business.bean.OppoKeyParams();
        oppoKeyParams.setAid(mKeyId);
        oppoKeyParams.setSpId(mAccountId);
        oppoKeyParams.setKeyToken(token);
        oppoKeyParams.setTimestamp(timestamp);
        return oppoKeyParams;
    }

    /**
     * 基本信息中包含 signData----
     */
    private com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.bean.OppoKeyParams buildParamsWithExtra
            (String extra) {

        // Same fields as buildKeyParams except AppName, plus the given signature as SignData; the
        // signature comes in as a parameter rather than from the field.
        com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.bean.OppoKeyParams oppoKeyParams = new com.quariria.key.nfc.interanl
                .wallet.quariria.oppo.business.bean.OppoKeyParams();
        oppoKeyParams.setAid(mKeyId);
        oppoKeyParams.setChannelId(mAppKey);
        oppoKeyParams.setCipherValue(mDeviceId);
        oppoKeyParams.setTimestamp(timestamp);
        oppoKeyParams.setSignData(extra);
        return oppoKeyParams;
    }
}
