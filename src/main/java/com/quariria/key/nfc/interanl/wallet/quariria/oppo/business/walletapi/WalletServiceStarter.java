/*
 * Runs on its own thread and asks the client's AIDLOperater to start the wallet service; the
 * ServiceStartCallback reports back through this starter's client and lock.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi;

public final class WalletServiceStarter implements Runnable {
    public final OppoWalletClient client;
    public final Object lock;

    public WalletServiceStarter(final OppoWalletClient client, final Object lock) {
        this.client = client;
        this.lock = lock;
    }

    @Override
    public final void run() {
        OppoWalletClient.getOperater(client).startWalletService(new ServiceStartCallback(this));
    }
}
