/*
 * Plain holder for the cplc, seid and userId strings, with getters and setters. @Keep stops code
 * shrinking from removing or renaming it, so its field names stay as written for any name-based
 * mapping.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean;

import androidx.annotation.Keep;

@Keep
public class DeviceBean {

    public String cplc;
    public String seid;
    public String userId;

    public String getCplc() {
        return cplc;
    }

    public String getSeid() {
        return seid;
    }

    public String getUserId() {
        return userId;
    }

    public void setCplc(String cplc) {
        this.cplc = cplc;
    }

    public void setSeid(String seid) {
        this.seid = seid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
