/*
 * Single public sign field with a getter; it stays null until assigned.
 */
package com.quariria.key.nfc.interanl.dk.bean;

import androidx.annotation.Keep;

/**
 * Server answer to GetSignRequest: the signature for a pass.
 */
@Keep
public class SignBean {

    public String sign;

    public String getSign() {
        return sign;
    }
}
