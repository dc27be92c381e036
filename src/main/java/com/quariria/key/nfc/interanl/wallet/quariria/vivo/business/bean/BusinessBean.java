/*
 * Holds one keyId string with a getter; @Keep keeps the class and field through code shrinking.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean;

import androidx.annotation.Keep;

/**
 * Server answer to the business id query: the key id the card is issued for.
 */
@Keep
public class BusinessBean {

    public String keyId;

    public String getKeyId() {
        return keyId;
    }
}
