/*
 * Builds a request under operation code "71" whose parameters are the given register result string
 * itself, encrypted and stored, with no Param wrapper.
 */
package com.quariria.key.nfc.interanl.dk.request;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.request.BaseRequest;

@Keep
public class VerifyRegisterResultRequest extends BaseRequest {
    public VerifyRegisterResultRequest(String registerResult) {
        String encryptParameter = encryptParameter(registerResult);
        setParameters(encryptParameter);
    }

    @Override
    public String initOperation() {
        return "71";
    }
}
