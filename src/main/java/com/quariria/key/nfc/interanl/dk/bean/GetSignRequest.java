/*
 * Builds a request whose parameters are a PassIdBean wrapping the given pass id, passed through
 * the inherited encryptParameter and then stored with setParameters.
 */
package com.quariria.key.nfc.interanl.dk.bean;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.request.BaseRequest;

@Keep
public class GetSignRequest extends BaseRequest {
    public GetSignRequest(String passId) {
        super();
        PassIdBean param = new PassIdBean(passId);
        // Encryption comes before setParameters, since only the encrypted string is stored.
        String encryptParam = encryptParameter(param);
        setParameters(encryptParam);
    }

    @Override
    public String initOperation() {
        return "72";
    }
}
