/*
 * Wraps one boxed Boolean login result, so an absent value stays null instead of becoming false.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi.result;

import androidx.annotation.Keep;

@Keep
public class IsLoginResult {

    public Boolean result;

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }
}
