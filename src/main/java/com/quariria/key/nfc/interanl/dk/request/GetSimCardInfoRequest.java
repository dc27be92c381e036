/*
 * The constructor alone builds the SIM card query. It wraps the mobile number in Param, encrypts
 * it with encryptParameter and stores the result with setParameters. initOperation supplies the
 * operation code.
 */
package com.quariria.key.nfc.interanl.dk.request;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.request.BaseRequest;

/**
 * Queries the SIM card of a main card number (phone number); the response maps to SimCardInfo.
 */
@Keep
public class GetSimCardInfoRequest extends BaseRequest {
    public GetSimCardInfoRequest(String mobileNo) {
        Param param = new Param(mobileNo);
        // The number is encrypted once here, so later changes to a Param instance don't reach the
        // request.
        String encryptParam = encryptParameter(param);
        setParameters(encryptParam);
    }

    @Override
    public String initOperation() {
        return "110";
    }

    @Keep
    public static class Param {
        public String mobileNo;

        public Param(String mobileNo) {
            this.mobileNo = mobileNo;
        }
    }
}
