/*
 * Calls DkNfcManager.cancelNfcReportLoss for a key id and returns a payload-free Response: code 0
 * with message success when the call succeeded, code 20000 otherwise.
 */
package com.quariria.key.nfc.interanl.dk.business;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.digitalkey.DkNfcManager;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;

public final class NfcKeyCheckRequest {

    public String keyId;

    public NfcKeyCheckRequest(String keyId) {
        this.keyId = keyId;
    }

    public Response<Object> checkNfcKey() {
        DkNfcResponse response = DkNfcManager.getInstance().cancelNfcReportLoss(keyId);
        if (response.isSuccess()) {
            return new Response<>(0, "success", null);
        }
        return new Response<>(20000);
    }
}
