/*
 * Pairs a numeric result code with a server reply, exposed through public fields and plain getters
 * and setters. Only a code of zero counts as success.
 */
package com.quariria.key.nfc.interanl.dk.response;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.response.SimpleResponse;

@Keep
public class DkNfcResponse {
    public int code;
    public SimpleResponse serverResult;

    public DkNfcResponse(int code, SimpleResponse serverResult) {
        this.code = code;
        this.serverResult = serverResult;
    }

    public int getCode() {
        return code;
    }

    public SimpleResponse getServerResult() {
        return serverResult;
    }

    /**
     * Any non-zero code, negative or positive, reports failure here.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setServerResult(SimpleResponse serverResult) {
        this.serverResult = serverResult;
    }
}
