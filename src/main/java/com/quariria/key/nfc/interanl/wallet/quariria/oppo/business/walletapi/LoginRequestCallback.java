/*
 * Parses the wallet's asynchronous login reply into the owning task's shared one-slot results
 * array, then wakes the thread that is waiting on the task's lock.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi;

import android.text.TextUtils;

import com.finshell.wallet.key.OneParamCallBack;
import com.google.gson.Gson;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi.result.BaseWalletResult;

public final class LoginRequestCallback extends OneParamCallBack {
    public LoginRequestTask owner;

    public LoginRequestCallback(final LoginRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public final void callBack(String data) {
        // An empty reply stores nothing and sends no notify, so requestLogin waits out its timeout
        // and reports failure.
        if (TextUtils.isEmpty(data)) {
            LogUtils.i(this, "requestLogin----data---" + data);
            return;
        }

        owner.results[0] = new Gson().fromJson(data, BaseWalletResult.class);
        synchronized (owner.lock) {
            owner.lock.notifyAll();
        }
    }
}
