/*
 * Builds a request carrying one physical card number, encrypted through the delegating
 * encryptParameter override and stored as parameters, with operation code "88".
 */
package com.quariria.key.nfc.interanl.dk.request;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.request.BaseRequest;

@Keep
public class GetNfcReportLossKeyRequest extends BaseRequest {
    public GetNfcReportLossKeyRequest(String cardNo) {
        Param param = new Param(cardNo);
        // Encryption runs in the constructor, so the card number is fixed once the object exists.
        String encryptParameter = encryptParameter(param);
        setParameters(encryptParameter);
    }

    @Override
    public String encryptParameter(Object param) {
        return super.encryptParameter(param);
    }

    @Override
    public String initOperation() {
        return "88";
    }

    @Keep
    public static class Param {
        //物理卡编号
        public String cardNo;

        public Param(String cardNo) {
            this.cardNo = cardNo;
        }
    }
}
