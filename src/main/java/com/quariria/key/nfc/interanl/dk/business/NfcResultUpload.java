/*
 * Uploads the result of an NFC operation for a card (result code, result text, status and detail)
 * through DkNfcManager.nfcOperation. On success the Response carries the server's clear JSON as
 * its string payload with code 0; otherwise it has code 20000 and a null payload.
 */
package com.quariria.key.nfc.interanl.dk.business;

import android.text.TextUtils;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.digitalkey.DkNfcManager;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;

public final class NfcResultUpload {
    public String cardId;
    public String result;
    public int resultCode;
    public int status;
    public String detail;

    public NfcResultUpload(String cardId, int resultCode, String result, int status, String detail) {
        this.cardId = cardId;
        this.result = result;
        this.resultCode = resultCode;
        this.status = status;
        this.detail = detail;
    }

    public Response<String> uploadNfcResult() {
        DkNfcResponse response = DkNfcManager.getInstance()
                .nfcOperation(cardId, resultCode, result, status, detail);
        // A successful call also needs a non-null server result and non-empty JSON to count as
        // uploaded; both failure paths share the same message.
        if (response.isSuccess() && response.getServerResult() != null) {
            String uploadResult = response.getServerResult().getClearJson();
            LogUtils.i(this, "NFC result  upload is " + uploadResult);
            if (TextUtils.isEmpty(uploadResult)) {
                return new Response<>(20000, "NFC结果上送失败", null);
            } else {
                return new Response<>(0, "NFC结果上送成功", uploadResult);
            }
        } else {
            return new Response<>(20000, "NFC结果上送失败", null);
        }
    }
}
