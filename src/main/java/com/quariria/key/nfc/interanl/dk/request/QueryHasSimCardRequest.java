/*
 * Builds a request about a SIM card for one phone number. The number is wrapped in Param,
 * encrypted and stored as parameters, with operation code "111".
 */
package com.quariria.key.nfc.interanl.dk.request;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.request.BaseRequest;

@Keep
public class QueryHasSimCardRequest extends BaseRequest {
    public QueryHasSimCardRequest(String mobileNo) {
        Param param = new Param(mobileNo);
        String encryptParam = encryptParameter(param);
        setParameters(encryptParam);
    }

    @Override
    public String initOperation() {
        return "111";
    }

    @Keep
    public static class Param {
        public String mobileNo;

        public Param(String mobileNo) {
            this.mobileNo = mobileNo;
        }
    }
}
