/*
 * Delivers the outcome of DkNfcManager.verifyRegisterResult to the blocked caller through info[0]
 * and a notifyAll on lock.
 */
package com.quariria.key.nfc.interanl.digitalkey;

import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;

public final class VerifyRegisterResultListener implements DisposeDataListener {

    /**
     * The caller's one-slot result array. If the slot is still null when the wait ends,
     * verifyRegisterResult turns it into code 20000.
     */
    public DkNfcResponse[] info;
    public Object lock;

    public VerifyRegisterResultListener(DkNfcResponse[] dkResponse, Object obj) {
        info = dkResponse;
        lock = obj;
    }

    @Override
    public final void onFailure(OkHttpException e) {
        info[0] = new DkNfcResponse(20000, null);
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast throws ClassCastException for any other payload type, and then no notify
        // happens.
        SimpleResponse response = (SimpleResponse) obj;
        info[0] = new DkNfcResponse(0, response);
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
