/*
 * SIM-based NFC key operation. Each action runs the inherited environment check first and sends
 * any failure straight to a wrapped callback. Otherwise it hands params and a wrapped callback to
 * a helper built for that call: an adder, querier, ability checker or deleter. A failed check
 * therefore never reaches a helper.
 */
package com.quariria.key.nfc.interanl.local;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.BaseNfcOperation;
import com.quariria.key.nfc.interanl.sim.key.NfcKeyQuerier;
import com.quariria.key.nfc.interanl.sim.key.SimAbilityChecker;
import com.quariria.key.nfc.interanl.sim.key.SimKeyAdder;
import com.quariria.key.nfc.interanl.sim.key.SimKeyDeleter;

import java.util.Map;

public final class LocalNfcOperation extends BaseNfcOperation {


    @Override
    public final void enableNfcKey(Map<String, String> params, QuaririaNfcCallback callback) {
        LogUtils.i(this, "enter enable nfc key");
        // A passing check already carries code 0, so the branch below decides purely on the
        // environment result. For example, code 20006 goes to the callback and SimKeyAdder is
        // never created.
        NfcApiResponse response = super.checkEnvironment();
        if (response.isSuccess()) {
            response.setCode(0);
        }
        if (!response.isSuccess()) {
            this.wrapCallback(callback).onResult(response);
        } else {
            // The helper receives the wrapped callback, so its results are also code-mapped and
            // posted to the main thread.
            new SimKeyAdder(params).addSimKey(wrapCallback(callback));
        }
    }

    @Override
    public final void queryNfcKeyState(Map<String, String> params, QuaririaNfcCallback callback) {
        LogUtils.i(this, "enter query nfc key state");
        NfcApiResponse response = super.checkEnvironment();
        if (response.isSuccess()) {
            response.setCode(0);
        }

        if (!response.isSuccess()) {
            this.wrapCallback(callback).onResult(response);
        } else {
            new NfcKeyQuerier(params).querySimKey(this.wrapCallback(callback));
        }
    }


    @Override
    public final void canAddNfcKey(Map<String, String> params, QuaririaNfcCallback callback) {
        LogUtils.i(this, "enter can add nfc key");
        NfcApiResponse response = super.checkEnvironment();
        if (response.isSuccess()) {
            response.setCode(0);
        }

        if (!response.isSuccess()) {
            this.wrapCallback(callback).onResult(response);
        } else {
            // Delegates the ability check to SimAbilityChecker only after the environment passes.
            new SimAbilityChecker(params).checkSimAbility(this.wrapCallback(callback));
        }

    }

    @Override
    public final void deleteNfcKey(Map<String, String> params, QuaririaNfcCallback callback) {
        LogUtils.i(this, "enter delete nfc key");
        NfcApiResponse response = super.checkEnvironment();
        if (response.isSuccess()) {
            response.setCode(0);
        }

        if (!response.isSuccess()) {
            this.wrapCallback(callback).onResult(response);
        } else {
            // SimKeyDeleter runs only when the environment check succeeded.
            new SimKeyDeleter(params).deleteSimKey(this.wrapCallback(callback));
        }
    }


    /**
     * 仅校验基础条件
     *
     * @return response
     */
    @Override
    public final NfcApiResponse checkEnvironment() {
        final NfcApiResponse response = super.checkEnvironment();
        if (!response.isSuccess()) {
            return response;
        }

        response.setCode(0);
        return response;
    }

}
