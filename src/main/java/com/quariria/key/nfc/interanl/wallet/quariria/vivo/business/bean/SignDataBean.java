/*
 * Holds one signature string in the field sign, read and written through getSignData and
 * setSignData even though the names differ.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean;

import androidx.annotation.Keep;

@Keep
public class SignDataBean {

    public String sign;

    public String getSignData() {
        return sign;
    }

    public void setSignData(String signData) {
        this.sign = signData;
    }
}
