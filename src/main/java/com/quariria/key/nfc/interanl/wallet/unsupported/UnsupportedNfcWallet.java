/*
 * Answers every NFC key operation at once with code 20113, passed through the base class's wrapped
 * callback on the caller's thread. None of the methods reads the request map, and the environment
 * check is inherited unchanged.
 */
package com.quariria.key.nfc.interanl.wallet.unsupported;

import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.BaseNfcOperation;

import java.util.Map;

public final class UnsupportedNfcWallet extends BaseNfcOperation {

    @Override
    public final void enableNfcKey(Map<String, String> objectMap, QuaririaNfcCallback callback) {
        // The map is never touched, so a null map is accepted. The callback is wrapped before use,
        // as the Huawei wallet does before reporting a result.
        final QuaririaNfcCallback proxy = wrapCallback(callback);
        // A new response is built on every call, so no response object is shared between calls or
        // callers.
        proxy.onResult(new NfcApiResponse(20113));
    }

    @Override
    public final void queryNfcKeyState(Map<String, String> objectMap, QuaririaNfcCallback callback) {
        final QuaririaNfcCallback proxy = wrapCallback(callback);
        // Querying the state gets the same fixed code as the other operations. No key info is
        // attached.
        proxy.onResult(new NfcApiResponse(20113));
    }

    @Override
    public final void canAddNfcKey(Map<String, String> objectMap, QuaririaNfcCallback callback) {
        final QuaririaNfcCallback proxy = wrapCallback(callback);
        // The add check also answers 20113 without any environment check, unlike the Huawei
        // wallet, which checks first.
        proxy.onResult(new NfcApiResponse(20113));
    }

    @Override
    public final void deleteNfcKey(Map<String, String> objectMap, QuaririaNfcCallback callback) {
        final QuaririaNfcCallback proxy = wrapCallback(callback);
        // Delete likewise reports 20113 synchronously, so the callback has already run when this
        // method returns.
        proxy.onResult(new NfcApiResponse(20113));
    }

}
