/*
 * Builds a request that carries a single physical card number, encrypted and stored as the request
 * parameters under operation code "89". GetNfcReportLossKeyRequest sends the same shape under
 * "88".
 */
package com.quariria.key.nfc.interanl.dk.request;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.request.BaseRequest;

@Keep
public class GetCancelReportLossNfcKeyRequest extends BaseRequest {
    public GetCancelReportLossNfcKeyRequest(String cardNo) {
        Param param = new Param(cardNo);
        String encryptParam = encryptParameter(param);
        setParameters(encryptParam);
    }

    @Override
    public String encryptParameter(Object param) {
        return super.encryptParameter(param);
    }

    @Override
    public String initOperation() {
        return "89";
    }

    @Keep
    public static class Param {
        //物理卡卡编号
        public String cardNo;

        /**
         * The card number is stored as given; null or empty values are not rejected here.
         */
        public Param(String cardNo) {
            this.cardNo = cardNo;
        }
    }
}
