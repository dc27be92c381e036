/*
 * Exposes four NFC key operations through a wallet backend, and each follows the same path. It
 * logs the params and runs the inherited environment check. A failed check is reported through
 * wrapCallback and ends the call; otherwise a business task is started and finishes on its own
 * thread. The three configuration values set by the constructor are shared by every operation.
 * They are passed to each task after the VIN, except for the can-add check, which takes no VIN.
 * The operations return before any result exists, and the result arrives later through the wrapped
 * callback.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.BaseNfcOperation;
import com.quariria.key.nfc.interanl.config.ConfigWrapper;
import com.quariria.key.nfc.interanl.params.RequestKeys;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.CanAddKeyTask;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.DeleteKeyTask;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.EnableKeyTask;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.QueryKeyTask;

import java.util.Map;

/**
 * Description: 通过钱包 API 进行NFC 操作
 */
public final class XiaomiNfcWallet extends BaseNfcOperation {

    public String productId;
    public String spId;
    public String keyCardType;

    public XiaomiNfcWallet(ConfigWrapper.NfcConfig.XMProperty params) {
        // A null property object leaves all three fields null, and every task created later
        // receives those nulls.
        if (params == null) return;
        LogUtils.i(this, "nfc property is " + new Gson().toJson(params));

        this.keyCardType = params.keyCardType;
        this.productId = params.productId;
        this.spId = params.spId;
    }

    @Override
    public final void enableNfcKey(Map<String, String> params, QuaririaNfcCallback callback) {
        LogUtils.i(this, "enter enable nfc key, the params is " + new Gson().toJson(params));

        // A map without the VIN entry yields null, and the task receives that null as its first
        // argument.
        String vin = params.get(RequestKeys.vinKey);

        NfcApiResponse nfcApiResponse = super.checkEnvironment();
        // On success the response's code is set to 0 before the branch below; a failed check is
        // forwarded with its own code and no task is started.
        if (nfcApiResponse.isSuccess()) {
            nfcApiResponse.setCode(0);
        }
        if (!nfcApiResponse.isSuccess()) {
            wrapCallback(callback).onResult(nfcApiResponse);
            return;
        }

        // A fresh task is built on every call, so the task's already-running guard never fires
        // through this class. By position, keyCardType, productId and spId fill the task's appId,
        // cardToken and sessionKey, and the task passes them to each card request in that same
        // keyCardType, productId, spId order.
        new EnableKeyTask(vin, keyCardType, productId, spId).enableKey(wrapCallback(callback));

    }


    @Override
    public final void queryNfcKeyState(Map<String, String> params, QuaririaNfcCallback callback) {
        LogUtils.i(this, "enter query nfc key state, the params is " + new Gson().toJson(params));

        String vin = params.get(RequestKeys.vinKey);

        NfcApiResponse nfcApiResponse = super.checkEnvironment();
        if (nfcApiResponse.isSuccess()) {
            nfcApiResponse.setCode(0);
        }
        if (!nfcApiResponse.isSuccess()) {
            wrapCallback(callback).onResult(nfcApiResponse);
            return;
        }

        // Same positional order as the enable task: VIN, then keyCardType, productId and spId.
        new QueryKeyTask(vin, keyCardType, productId, spId).queryKeyState(wrapCallback(callback));
    }

    @Override
    public final void canAddNfcKey(Map<String, String> params, final QuaririaNfcCallback callback) {
        LogUtils.i(this, "enter can add nfc key, the params is " + new Gson().toJson(params));

        NfcApiResponse nfcApiResponse = super.checkEnvironment();
        if (nfcApiResponse.isSuccess()) {
            nfcApiResponse.setCode(0);
        }
        if (!nfcApiResponse.isSuccess()) {
            wrapCallback(callback).onResult(nfcApiResponse);
            return;
        }

        // With no VIN, keyCardType fills the task's userId slot, productId fills cardToken and
        // spId fills appId, and the card request still receives them in keyCardType, productId,
        // spId order.
        new CanAddKeyTask(keyCardType, productId, spId).checkCanAddKey(wrapCallback(callback));
    }

    @Override
    public final void deleteNfcKey(Map<String, String> params, QuaririaNfcCallback callback) {
        LogUtils.i(this, "enter delete nfc key, the params is " + new Gson().toJson(params));

        String vin = params.get(RequestKeys.vinKey);

        NfcApiResponse nfcApiResponse = super.checkEnvironment();
        if (nfcApiResponse.isSuccess()) {
            nfcApiResponse.setCode(0);
        }
        if (!nfcApiResponse.isSuccess()) {
            wrapCallback(callback).onResult(nfcApiResponse);
            return;
        }

        // Here keyCardType fills cardToken and productId fills appId. The task's requests take
        // cardToken, appId and sessionKey in that order, so they still receive keyCardType,
        // productId and spId.
        new DeleteKeyTask(vin, keyCardType, productId, spId).deleteKey(wrapCallback(callback));
    }

    @Override
    public final NfcApiResponse checkEnvironment() {
        NfcApiResponse nfcApiResponse = super.checkEnvironment();
        if (!nfcApiResponse.isSuccess()) {
            return nfcApiResponse;
        }
        nfcApiResponse.setCode(0);
        return nfcApiResponse;
    }
}
