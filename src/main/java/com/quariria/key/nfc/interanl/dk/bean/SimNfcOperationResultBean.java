/*
 * Single public result string with a getter; @Keep protects the class from code shrinking.
 */
package com.quariria.key.nfc.interanl.dk.bean;

import androidx.annotation.Keep;

/**
 * Server answer to QuerySimNfcOperationResult: the result of a SIM NFC operation.
 */
@Keep
public class SimNfcOperationResultBean {

    public String result;

    public String getResult() {
        return result;
    }
}
