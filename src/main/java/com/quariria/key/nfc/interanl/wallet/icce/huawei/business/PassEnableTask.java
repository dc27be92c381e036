/*
 * Enables an NFC key in a wallet pass on a background thread. enable starts one worker that chains
 * wallet and server calls, each returning a Response, and stops at the first failure by reporting
 * that step's code and message to the callback. The device id fetched early feeds the server
 * queries. The passId from the pass data request is kept in a field so the private cleanup can
 * later sign and update that pass. Failures from applet creation onward run this cleanup before
 * reporting, and a full run ends with code 0.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.wallet.hmspass.service.WalletPassStatus;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.dk.business.NfcKeyInfoQuery;
import com.quariria.key.nfc.interanl.dk.business.NfcResultUpload;
import com.quariria.key.nfc.interanl.dk.business.PassDataRequest;
import com.quariria.key.nfc.interanl.dk.business.PersonalizedKeyQuery;
import com.quariria.key.nfc.interanl.dk.business.RawResultQuery;
import com.quariria.key.nfc.interanl.dk.business.SignRequest;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.bean.PassDataBean;
import com.quariria.key.nfc.interanl.dk.bean.PersonalizedKeyBean;
import com.quariria.key.nfc.interanl.dk.bean.SignBean;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation.AddPassOperation;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation.AppletQuery;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation.PassDetailQuery;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation.PassDeletion;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation.PassDeviceIdQuery;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation.PassPersonalize;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation.PassQuery;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation.PassStatusQuery;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation.PassUpdate;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.bean.WalletPersonalizeWrapper;

public final class PassEnableTask {

    private final String appId;
    private final String cardId;
    private final String serviceId;
    /**
     * Worker thread of the latest enable call, kept so that overlapping runs can be refused.
     */
    private Thread worker;
    /**
     * Written by the worker from the pass data response and read by deletePass, so cleanup acts on
     * the pass of the current run.
     */
    private String passId;

    /**
     * The second argument is stored as cardId, which only AddPassOperation and PassDeviceIdQuery
     * receive.
     */
    public PassEnableTask(String appId, String deviceId, String serviceId) {
        this.appId = appId;
        this.cardId = deviceId;
        this.serviceId = serviceId;
    }

    public final void enable(final QuaririaNfcCallback callback) {
        // Throws while an earlier worker is not terminated, including one that was created but
        // never started.
        if (this.worker != null && this.worker.getState() != Thread.State.TERMINATED) {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
        }

        this.worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Every step below follows one pattern: on failure the callback gets that step's
                // code and message and run returns. The callback therefore fires once on every
                // path that ends normally.
                Response<Object> addPassResp = new AddPassOperation(cardId, serviceId).addPass();
                if (!addPassResp.isSuccess()) {
                    callback.onResult(new NfcApiResponse(addPassResp.getCode(), addPassResp.getMessage()));
                    return;
                }
                // The device id returned here, not a constructor value, is what the server queries
                // and the final upload receive.
                Response<String> deviceIdResponse = new PassDeviceIdQuery(cardId).getDeviceId();
                if (!deviceIdResponse.isSuccess()) {
                    callback.onResult(new NfcApiResponse(deviceIdResponse.getCode(), deviceIdResponse.getMessage()));
                    return;
                }
                String deviceId = deviceIdResponse.getResult();
                Response<NfcKeyInfo> nfcInfoResp = new NfcKeyInfoQuery(appId, deviceId).queryNfcKeyInfo();
                if (!nfcInfoResp.isSuccess()) {
                    callback.onResult(new NfcApiResponse(nfcInfoResp.isSuccess() ? 0 : nfcInfoResp.getCode(), nfcInfoResp.isSuccess() ? "success" : nfcInfoResp.getMessage()));
                    return;
                }
                NfcKeyInfo keyInfo = nfcInfoResp.getResult();
                // If the key info already reports an NFC card, the run ends with code 20004 and no
                // message before any pass data is requested.
                if (keyInfo.hasNFCCard()) {
                    callback.onResult(new NfcApiResponse(20004));
                    return;
                }
                Response<PassDataBean> passDeviceResp = new PassDataRequest(appId, deviceId).getPassData();
                if (!passDeviceResp.isSuccess()) {
                    callback.onResult(new NfcApiResponse(passDeviceResp.getCode(), passDeviceResp.getMessage()));
                    return;
                }
                String passStr = passDeviceResp.getResult().getPassStr();
                // passId is assigned before any step that can call deletePass, so cleanup works on
                // this run's pass.
                passId = passDeviceResp.getResult().getKeyId();
                LogUtils.i(this, "请求下来的passId是：" + passId);

                // The wallet's status string for this pass picks the next branch. Status "2" ends
                // the run with the same code 20004 used for an existing card.
                Response<WalletPassStatus> passStatusResp = new PassStatusQuery(serviceId, passId).queryPassStatus();
                if (!passStatusResp.isSuccess()) {
                    callback.onResult(new NfcApiResponse(passStatusResp.getCode(), passStatusResp.getMessage()));
                    return;
                }
                WalletPassStatus status = passStatusResp.getResult();
                String result = status.getStatus();
                LogUtils.i(this, "pass status is " + result);
                if (result.equals("2")) {
                    callback.onResult(new NfcApiResponse(20004));
                    return;
                }

                // For statuses "0", "1" and "5" the old pass is removed first. A failed removal
                // reports its code and ends the flow.
                if (result.equals("0") || result.equals("1")
                        || result.equals("5")) {
                    int code = deletePass();
                    if (code != 0) {
                        callback.onResult(new NfcApiResponse(code, "delete pass fail"));
                        return;
                    }
                }

                // This removal uses passStr from the pass data response. It runs on every path
                // that gets this far, whether or not the status-based cleanup ran above.
                Response<Object> deletePass = new PassDeletion(passStr).deletePass();
                if (!deletePass.isSuccess()) {
                    callback.onResult(new NfcApiResponse(deletePass.getCode(), deletePass.getMessage()));
                    return;
                }

                // From here on each failure goes through notifyFailure, which runs deletePass
                // first, so the pass is cleaned up before the error is reported.
                Response<String> createAppletResp = new AppletQuery(serviceId, passId).createApplet();
                if (!createAppletResp.isSuccess()) {
                    notifyFailure(callback, createAppletResp.getCode(), createAppletResp.getMessage());
                    return;
                }
                String appletStr = createAppletResp.getResult();
                Response<String> clearJsonResp = new RawResultQuery(appletStr).getClearJson();
                if (!clearJsonResp.isSuccess()) {
                    notifyFailure(callback, clearJsonResp.getCode(), clearJsonResp.getMessage());
                    return;
                }
                String content = clearJsonResp.getResult();
                Response<Object> queryPassResp = new PassQuery(content).queryPass();
                if (!queryPassResp.isSuccess()) {
                    notifyFailure(callback, queryPassResp.getCode(), queryPassResp.getMessage());
                    return;
                }
                // Personalization also needs the cached SDK login token from AccountCache, besides
                // serviceId and passId.
                Response<WalletPersonalizeWrapper> personalizeResp = new PassPersonalize(serviceId, passId, AccountCache.getInstance().getSdkLoginToken()).personalizePass();
                if (!personalizeResp.isSuccess()) {
                    notifyFailure(callback, personalizeResp.getCode(), personalizeResp.getMessage());
                    return;
                }
                WalletPersonalizeWrapper personalizeWrapper = personalizeResp.getResult();
                String personalizeJson = new GsonBuilder().disableHtmlEscaping().create().toJson(personalizeWrapper);
                Response<PersonalizedKeyBean> personalizedKeyResp = new PersonalizedKeyQuery(appId, passId, 1, personalizeJson, deviceId).queryPersonalizedKey();
                if (!personalizedKeyResp.isSuccess()) {
                    notifyFailure(callback, personalizedKeyResp.getCode(), personalizedKeyResp.getMessage());
                    return;
                }
                PersonalizedKeyBean personalizedKeyBean = personalizedKeyResp.getResult();
                // Only the personalize info inside the bean is serialized, with default Gson
                // settings, for the pass detail call.
                String personalizeInfo = new Gson().toJson(personalizedKeyBean.getPersonalizeInfo());
                Response<Object> passDetailResp = new PassDetailQuery(personalizeInfo).getPassDetail();
                // The outcome is uploaded before the detail result is checked, with 0 for success,
                // 1 for failure and Build.BRAND as the brand. The upload's own Response is not
                // examined.
                new NfcResultUpload(appId, 1, deviceId,
                        passDetailResp.isSuccess() ? 0 : 1, Build.BRAND).uploadNfcResult();
                if (!passDetailResp.isSuccess()) {
                    notifyFailure(callback, passDetailResp.getCode(), passDetailResp.getMessage());
                    return;
                }
                // Reached only when every step above succeeded.
                callback.onResult(new NfcApiResponse(0, "enable nfc key success"));
            }
        });
        this.worker.start();
    }

    /**
     * Cleanup is best effort: the int from deletePass is dropped, and the callback gets the
     * original error code and message.
     */
    private void notifyFailure(QuaririaNfcCallback callback, int errorCode, String errorMsg) {
        deletePass();
        callback.onResult(new NfcApiResponse(errorCode, errorMsg));
    }

    /**
     * Returns 0 when both calls succeed, otherwise the code of the first call that fails. The
     * first call is a sign request for passId, and the second is PassUpdate with serviceId, passId
     * and the returned sign. The status branch in run reports a nonzero result, while
     * notifyFailure ignores it.
     */
    private int deletePass() {
        LogUtils.i(this, "enable key failure, now delete the pass");
        Response<SignBean> signResp = new SignRequest(this.passId).getSign();
        if (!signResp.isSuccess()) {
            LogUtils.i(this, "query sing pass data fail, error code is " + signResp.getCode());
            return signResp.getCode();
        }
        String result = signResp.getResult().getSign();
        Response<Object> passDeletionResp = new PassUpdate(this.serviceId, passId, result).updatePass();
        if (!passDeletionResp.isSuccess()) {
            LogUtils.i(this, "delete pass fail, error code is " + passDeletionResp.getCode());
            return passDeletionResp.getCode();
        }
        return 0;
    }
}
