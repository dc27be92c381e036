/*
 * Carries a wallet call's outcome as an integer code, a message and a string data payload,
 * readable through public fields or accessors.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi.result;

import androidx.annotation.Keep;

@Keep
public class BaseWalletResult {

    public int    resultCode;
    public String resultMsg;
    public String data;

    public String getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    /**
     * Only code 0 counts as success; a newly built object also reports success until another code
     * is set, since an int field starts at 0.
     */
    public boolean isSuccess() {
        return resultCode == 0;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
