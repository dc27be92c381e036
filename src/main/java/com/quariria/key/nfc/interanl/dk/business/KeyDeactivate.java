/*
 * Reports an NFC key as lost through DkNfcManager.reportNfcLoss and reduces the outcome to a
 * Response with no payload: code 20000 on failure, otherwise the manager response's code.
 */
package com.quariria.key.nfc.interanl.dk.business;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.digitalkey.DkNfcManager;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;

public final class KeyDeactivate {

    public String keyId;

    public KeyDeactivate(String keyId) {
        this.keyId = keyId;
    }

    public Response<Object> deactivateKey() {
        DkNfcResponse response = DkNfcManager.getInstance().reportNfcLoss(keyId);
        if (!response.isSuccess()) {
            return new Response<>(20000);
        }
        return new Response<>(response.getCode(), "success", null);
    }
}
