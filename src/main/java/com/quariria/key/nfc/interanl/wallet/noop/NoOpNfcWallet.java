/*
 * Implements every NFC key operation as an empty method. Calls return at once and the callback is
 * never invoked. The environment check is inherited unchanged from the base class.
 */
package com.quariria.key.nfc.interanl.wallet.noop;

import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.interanl.BaseNfcOperation;

import java.util.Map;

public final class NoOpNfcWallet extends BaseNfcOperation {

    /**
     * Neither the map nor the callback is read, so null arguments are accepted in all four
     * methods.
     */
    @Override
    public final void enableNfcKey(Map<String, String> objectMap, QuaririaNfcCallback callback) {
        // ignore
    }

    @Override
    public final void queryNfcKeyState(Map<String, String> objectMap, QuaririaNfcCallback callback) {
        // ignore
    }

    @Override
    public final void canAddNfcKey(Map<String, String> objectMap, QuaririaNfcCallback callback) {
        // ignore
    }

    @Override
    public final void deleteNfcKey(Map<String, String> objectMap, QuaririaNfcCallback callback) {
        // ignore
    }

}
