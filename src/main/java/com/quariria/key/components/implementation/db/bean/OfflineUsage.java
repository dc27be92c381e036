/*
 * Bean holding a user's offline usage count for one vehicle, keyed by objId, with conversions to
 * and from an encrypted form through CipherHelper. SecureKeyDatabase sets objId, stores the
 * toEncrypt copy and returns toDecrypt of what it reads back.
 */
package com.quariria.key.components.implementation.db.bean;

import android.text.TextUtils;

import com.quariria.key.components.dependence.database.annotation.PrimaryKey;
import com.quariria.key.tahelper.CipherHelper;

public class OfflineUsage {
    /**
     * Digest key set by the caller; both conversions copy it unchanged, so the plain and encrypted
     * copies share one key.
     */
    @PrimaryKey
    public String objId;
    public String vin;
    public String offlineUseNum;
    public String userId;

    public String getObjId() {
        return objId;
    }

    public String getOfflineUseNum() {
        return offlineUseNum;
    }

    public String getUserId() {
        return userId;
    }

    public String getVin() {
        return vin;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setOfflineUseNum(String offlineUseNum) {
        this.offlineUseNum = offlineUseNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public OfflineUsage toEncrypt() {

        // vin and userId must be non-empty; the count itself is not checked.
        if (TextUtils.isEmpty(getVin()) || TextUtils.isEmpty(getUserId())) {
            return null;
        }
        final CipherHelper cipherHelper = CipherHelper.getInstance();
        OfflineUsage offlineUsage = new OfflineUsage();
        offlineUsage.setVin(cipherHelper.encrypt(getVin()));
        offlineUsage.setUserId(cipherHelper.encrypt(getUserId()));
        // String.valueOf turns a null count into the text "null" before it is encrypted.
        offlineUsage.setOfflineUseNum(cipherHelper.encrypt(String.valueOf(getOfflineUseNum())));
        offlineUsage.setObjId(getObjId());
        return offlineUsage;
    }

    public OfflineUsage toDecrypt() {

        // Returns null when the stored vin or userId is empty, which SecureKeyDatabase passes on
        // as a missing record.
        if (TextUtils.isEmpty(getVin()) || TextUtils.isEmpty(getUserId())) {
            return null;
        }
        final CipherHelper cipherHelper = CipherHelper.getInstance();
        OfflineUsage offlineUsage = new OfflineUsage();
        offlineUsage.setVin(cipherHelper.decrypt(getVin()));
        offlineUsage.setUserId(cipherHelper.decrypt(getUserId()));
        offlineUsage.setOfflineUseNum(cipherHelper.decrypt(getOfflineUseNum()));
        offlineUsage.setObjId(getObjId());
        return offlineUsage;
    }
}
