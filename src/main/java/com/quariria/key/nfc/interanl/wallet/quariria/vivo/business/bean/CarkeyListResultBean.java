/*
 * Wraps a card-list query reply: QueryCardInfoRequest casts the wallet result to this type and
 * parses eseResult, a JSON string, into CardListBean.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean;

import androidx.annotation.Keep;

@Keep
public class CarkeyListResultBean {

    public String eseResult;

    public String resultCode;

    public String getEseResult() {
        return eseResult;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setEseResult(String eseResult) {
        this.eseResult = eseResult;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
