/*
 * Runs on its own thread to send the wallet login request through the client's AIDLOperater. It
 * hands its results array and lock to a LoginRequestCallback, which fills slot 0 and notifies the
 * waiter in requestLogin.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi;

import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi.result.BaseWalletResult;

import java.util.Map;

public final class LoginRequestTask implements Runnable {
    public OppoWalletClient client;
    public Map map;
    public final BaseWalletResult[] results;
    public final Object lock;

    public LoginRequestTask(final OppoWalletClient client, final Map map,
                     final BaseWalletResult[] results, final Object lock) {
        this.client = client;
        this.map = map;
        this.results = results;
        this.lock = lock;
    }

    @Override
    public final void run() {
        OppoWalletClient.getOperater(client).requestLogin(map, new LoginRequestCallback(this));
    }
}
