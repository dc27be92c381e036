/*
 * Wraps one passId given to the constructor; the field stays public and can be reassigned later.
 */
package com.quariria.key.nfc.interanl.dk.bean;

import androidx.annotation.Keep;

/**
 * Request body of GetSignRequest; the field name is the JSON key.
 */
@Keep
public class PassIdBean {

    public String passId;

    public PassIdBean(String passId) {
        this.passId = passId;
    }
}
