/*
 * Input for a custom data send: the target VIN, the payload bytes, and whether CustomDataSender
 * sends it as ciphertext (isCipher) or as plaintext.
 */
package com.quariria.key.business.bean;

import android.text.TextUtils;

public class QuaririaVehicleCustomData {
    public String vin;
    public byte[] customData;

    //是否加密，默认为false
    public boolean isCipher;

    public byte[] getCustomData() {
        return customData;
    }

    public String getVin() {
        return vin;
    }

    public boolean isCipher() {
        return isCipher;
    }

    public boolean isInvalid() {
        // True when the VIN is null or empty or the payload is null or zero-length;
        // CustomDataSender then fails with code 3000 without sending anything.
        return TextUtils.isEmpty(vin) || (customData == null || customData.length == 0);
    }

    public void setCipher(boolean cipher) {
        isCipher = cipher;
    }

    public void setCustomData(byte[] customData) {
        this.customData = customData;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
    
}
