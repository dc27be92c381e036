/*
 * Builds a request under operation code "93" that carries a planText string and a brand type, both
 * wrapped in Param, encrypted and stored as parameters.
 */
package com.quariria.key.nfc.interanl.dk.request;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.request.BaseRequest;

@Keep
public class QuerySignDataRequest extends BaseRequest {
    public QuerySignDataRequest(String planText, String brandType) {
        Param param = new Param(planText, brandType);
        String encryptParam = encryptParameter(param);
        setParameters(encryptParam);
    }

    @Override
    public String initOperation() {
        return "93";
    }

    @Keep
    public static class Param {
        public String planText;
        public String brandType;

        /**
         * Both strings are copied as given.
         */
        public Param(String planText, String brandType) {
            this.planText = planText;
            this.brandType = brandType;
        }
    }
}
