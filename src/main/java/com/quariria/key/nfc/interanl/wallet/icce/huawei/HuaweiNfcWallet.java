/*
 * Runs each NFC key operation for a Huawei-type wallet. Each operation first runs the base class's
 * environment check. If the check fails, the result goes back through the wrapped callback and the
 * method returns. If it passes, the work is handed to a task object built from the request's VIN
 * and the appId and passType taken from the constructor's property. Three of the four operations
 * share one shape and differ only in the task they build. canAddNfcKey reads no VIN and builds a
 * disable task instead.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.BaseNfcOperation;
import com.quariria.key.nfc.interanl.config.ConfigWrapper;
import com.quariria.key.nfc.interanl.params.RequestKeys;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.DeleteNfcKeyTask;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.PassDisableTask;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.PassEnableTask;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.QueryNfcKeyTask;

import java.util.Map;

public final class HuaweiNfcWallet extends BaseNfcOperation {
    public String passType;

    public String appId;

    /**
     * A null property is accepted. Nothing is logged, and appId and passType stay null, which then
     * reach every task unchanged.
     */
    public HuaweiNfcWallet(final ConfigWrapper.NfcConfig.HWProperty property) {
        if (property != null) {
            // Gson serializes the whole property, so every field of it appears in the log line.
            LogUtils.i(this, "nfc property is " + new Gson().toJson(property));
            this.appId = property.appId;
            this.passType = property.passType;
        }
    }

    @Override
    public final void enableNfcKey(final Map<String, String> objectMap, final QuaririaNfcCallback callback) {
        LogUtils.i(this, "enter enable nfc key");
        // A missing key gives null here, which is passed on as the task's first argument (its
        // token) without a check. objectMap itself must be non-null.
        final String vin = objectMap.get(RequestKeys.vinKey);
        final NfcApiResponse check = super.checkEnvironment();
        // A passing check has its code set to 0 before the second test, so only a failing check is
        // sent to the callback from this method.
        if (check.isSuccess()) {
            check.setCode(0);
        }
        if (!check.isSuccess()) {
            wrapCallback(callback).onResult(check);
            return;
        }
        final PassEnableTask task = new PassEnableTask(vin, appId, passType);
        task.enable(wrapCallback(callback));
    }

    @Override
    public final void queryNfcKeyState(final Map<String, String> objectMap, final QuaririaNfcCallback callback) {
        LogUtils.i(this, "enter query nfc key state");
        final String vin = objectMap.get(RequestKeys.vinKey);
        final NfcApiResponse check = super.checkEnvironment();
        if (check.isSuccess()) {
            check.setCode(0);
        }
        if (!check.isSuccess()) {
            wrapCallback(callback).onResult(check);
            return;
        }
        final QueryNfcKeyTask task = new QueryNfcKeyTask(vin, appId, passType);
        // execute starts a worker thread, so the callback fires on that thread after this method
        // has returned.
        task.execute(wrapCallback(callback));
    }

    @Override
    public final void canAddNfcKey(final Map<String, String> objectMap, final QuaririaNfcCallback callback) {
        LogUtils.i(this, "enter can add nfc key");
        final NfcApiResponse check = super.checkEnvironment();
        if (check.isSuccess()) {
            check.setCode(0);
        }
        if (!check.isSuccess()) {
            wrapCallback(callback).onResult(check);
            return;
        }
        // This is the only operation that needs no VIN. The task gets just appId and passType and
        // is run with disable rather than execute.
        final PassDisableTask task = new PassDisableTask(appId, passType);
        task.disable(wrapCallback(callback));
    }

    @Override
    public final void deleteNfcKey(final Map<String, String> objectMap, final QuaririaNfcCallback callback) {
        LogUtils.i(this, "enter delete nfc key");
        final String vin = objectMap.get(RequestKeys.vinKey);
        final NfcApiResponse check = super.checkEnvironment();
        if (check.isSuccess()) {
            check.setCode(0);
        }
        if (!check.isSuccess()) {
            wrapCallback(callback).onResult(check);
            return;
        }
        final DeleteNfcKeyTask task = new DeleteNfcKeyTask(vin, appId, passType);
        // DeleteNfcKeyTask.execute throws IllegalStateException if its worker is still running.
        // Each call here builds a new task, so that cannot trigger from this method.
        task.execute(wrapCallback(callback));
    }

    @Override
    public final NfcApiResponse checkEnvironment() {
        final NfcApiResponse result = super.checkEnvironment();
        if (!result.isSuccess()) {
            return result;
        }
        result.setCode(0);
        return result;
    }
}
