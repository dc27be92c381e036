/*
 * Result object handed to QuaririaNfcCallback, carrying a numeric code, a message, optional key
 * info and an optional physical card list. Code 0 means success. The no-argument constructor
 * leaves code at 0, so a fresh response counts as successful until a failure code is set.
 * BaseNfcOperation.checkEnvironment relies on this.
 */
package com.quariria.key.nfc.callback.response;

import androidx.annotation.Keep;

import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.bean.PhysicalCardBean;

import java.util.List;

@Keep
public class NfcApiResponse {
    public int code;

    public String message;

    public NfcKeyInfo keyInfo;

    public List<PhysicalCardBean> physicalCardLists;

    public NfcApiResponse() {
    }

    public NfcApiResponse(int code) {
        this.code = code;
    }

    public NfcApiResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Keep
    public int getCode() {
        return code;
    }

    @Keep
    public NfcKeyInfo getKeyInfo() {
        return keyInfo;
    }

    @Keep
    public String getMessage() {
        return message;
    }

    @Keep
    public List<PhysicalCardBean> getPhysicalCardLists() {
        return physicalCardLists;
    }

    /**
     * Only code 0 counts as success. Every other value, negative ones included, is a failure.
     */
    @Keep
    public boolean isSuccess() {
        return this.code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setKeyInfo(NfcKeyInfo keyInfo) {
        this.keyInfo = keyInfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhysicalCardLists(List<PhysicalCardBean> physicalCardLists) {
        this.physicalCardLists = physicalCardLists;
    }
}
