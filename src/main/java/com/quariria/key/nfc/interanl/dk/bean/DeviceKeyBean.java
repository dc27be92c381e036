/*
 * Holds one keyId string; @Keep stops shrinking from renaming it.
 */
package com.quariria.key.nfc.interanl.dk.bean;

import androidx.annotation.Keep;

/**
 * One key of PassDataBean's previous key list.
 */
@Keep
public class DeviceKeyBean {

    public String keyId;
}
