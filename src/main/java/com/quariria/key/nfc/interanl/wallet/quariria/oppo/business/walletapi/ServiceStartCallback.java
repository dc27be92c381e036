/*
 * Records on the client whether the wallet service reported ready, and wakes the thread waiting in
 * bindService only in that case.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi;

import com.finshell.wallet.key.OneParamCallBack;

public final class ServiceStartCallback extends OneParamCallBack {
    public WalletServiceStarter owner;

    public ServiceStartCallback(final WalletServiceStarter owner) {
        this.owner = owner;
    }

    @Override
    public final void callBack(String status) {
        // "0" means the wallet service is running
        OppoWalletClient.setServiceReady(owner.client, status.equals("0"));

        // A not-ready status sends no notify, which leaves bindService to wait its full timeout.
        if (!OppoWalletClient.isServiceReady(owner.client)) {
            return;
        }

        synchronized (owner.lock) {
            owner.lock.notifyAll();
        }
    }
}
