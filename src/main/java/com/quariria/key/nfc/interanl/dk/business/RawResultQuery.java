/*
 * Checks a registration result by request id through DkNfcManager.verifyRegisterResult. It returns
 * the server's clear JSON unparsed as the payload, with code 0 and message success, leaving any
 * parsing to the caller.
 */
package com.quariria.key.nfc.interanl.dk.business;

import android.text.TextUtils;

import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.digitalkey.DkNfcManager;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;

public final class RawResultQuery {
    public final String requestId;

    public RawResultQuery(String requestId) {
        this.requestId = requestId;
    }

    public Response<String> getClearJson() {
        DkNfcResponse response = DkNfcManager.getInstance().verifyRegisterResult(requestId);
        SimpleResponse simpleResponse = response.getServerResult();
        if (!response.isSuccess()) {
            return new Response<>(20000);
        }
        String json = simpleResponse.getClearJson();
        // Null or empty JSON yields code 20000, just as an unsuccessful call does above.
        if (TextUtils.isEmpty(json)) {
            return new Response<>(20000);
        }
        return new Response<>(0, "success", json);
    }
}
