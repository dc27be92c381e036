/*
 * Holds a wallet reply's result code, message and typed payload. Gson fills these fields from
 * JSON, and the client also builds instances directly with status codes. Only code 0 counts as
 * success, so client-set codes such as 997 or 998 read as failures.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi;

import androidx.annotation.Keep;

/**
 * Kept from code shrinking so Gson can still match these fields by name.
 */
@Keep
public class VivoWalletResponse<T> {

    public int resultCode;
    public String resultMsg;
    public T data;

    public VivoWalletResponse() {}

    public VivoWalletResponse(int code)
    {
        this.resultCode = code;
    }

    public VivoWalletResponse(int code, String message) {
        this.resultCode = code;
        this.resultMsg = message;
    }

    public VivoWalletResponse(int code, String message, T result) {
        this.resultCode = code;
        this.resultMsg = message;
        this.data = result;
    }

    public int getCode() {
        return this.resultCode;
    }

    public String getMessage() {
        return this.resultMsg;
    }

    public T getResult() {
        return this.data;
    }

    public boolean isSuccess() {
        return resultCode == 0;
    }

    public void setCode(int code) {
        this.resultCode = code;
    }

    public void setMessage(String message) {
        this.resultMsg = message;
    }

    public void setResult(T data) {
        this.data = data;
    }
}
