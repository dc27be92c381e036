/*
 * Result type of QueryCplcRequest, which casts the wallet reply to it; the fields have no
 * accessors.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean;

import androidx.annotation.Keep;

@Keep
public class CplcBean {

    public String cplc;

    /**
     * 钱包版本
     */
    public String walletVersionCode;
}
