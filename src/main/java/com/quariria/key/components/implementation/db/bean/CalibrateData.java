/*
 * Bean for a vehicle's calibration text, keyed by vin, with helpers that build an encrypted or
 * decrypted copy through CipherHelper. Both helpers return a new object and leave the receiver
 * unchanged.
 */
package com.quariria.key.components.implementation.db.bean;

import android.text.TextUtils;

import com.quariria.key.components.dependence.database.annotation.PrimaryKey;
import com.quariria.key.tahelper.CipherHelper;

public class CalibrateData {
    /**
     * vin is the primary key, and toEncrypt encrypts it too, so an encrypted copy carries the
     * encrypted vin in its key field.
     */
    @PrimaryKey
    public String vin;
    public String calibrateData;

    public String getCalibrateData() {
        return calibrateData;
    }

    public String getVin() {
        return vin;
    }

    public void setCalibrateData(String calibrateData) {
        this.calibrateData = calibrateData;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        return "CalibrateData: vin = " + getVin()
                + " calibrateData = " + getCalibrateData();
    }

    public CalibrateData toEncrypt() {
        // Both vin and calibrateData must be non-empty; otherwise null is returned and nothing is
        // encrypted.
        if (TextUtils.isEmpty(getVin()) || TextUtils.isEmpty(getCalibrateData())) {
            return null;
        }
        final CipherHelper cipherHelper = CipherHelper.getInstance();
        CalibrateData calibrateData = new CalibrateData();
        calibrateData.setVin(cipherHelper.encrypt(getVin()));
        calibrateData.setCalibrateData(cipherHelper.encrypt(getCalibrateData()));
        return calibrateData;
    }

    public CalibrateData toDecrypt() {
        // The same non-empty rule applies to the encrypted values being decrypted.
        if (TextUtils.isEmpty(getVin()) || TextUtils.isEmpty(getCalibrateData())) {
            return null;
        }
        final CipherHelper cipherHelper = CipherHelper.getInstance();
        CalibrateData calibrateData = new CalibrateData();
        calibrateData.setVin(cipherHelper.decrypt(getVin()));
        calibrateData.setCalibrateData(cipherHelper.decrypt(getCalibrateData()));
        return calibrateData;
    }
}
