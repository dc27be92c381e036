/*
 * Bean for a user's profile text on one vehicle, keyed by objId, converted to and from a stored
 * form with CipherHelper. Only vin and userId pass through the cipher; profile and objId are
 * copied as they are in both directions.
 */
package com.quariria.key.components.implementation.db.bean;

import android.text.TextUtils;

import com.quariria.key.components.dependence.database.annotation.PrimaryKey;
import com.quariria.key.tahelper.CipherHelper;

public class PersonalProfile {
    /**
     * Digest key set by the caller before toEncrypt; both conversions carry it over unchanged.
     */
    @PrimaryKey
    public String objId;
    public String vin;
    public String profile;
    public String userId;

    public String getObjId() {
        return objId;
    }

    public String getProfile() {
        return profile;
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

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public PersonalProfile toEncrypt() {
        // Returns null when vin or userId is empty; an empty or null profile is still allowed.
        if (TextUtils.isEmpty(getVin()) || TextUtils.isEmpty(getUserId())) {
            return null;
        }
        final CipherHelper cipherHelper = CipherHelper.getInstance();
        PersonalProfile personalProfile = new PersonalProfile();
        personalProfile.setVin(cipherHelper.encrypt(getVin()));
        personalProfile.setUserId(cipherHelper.encrypt(getUserId()));
        personalProfile.setProfile(getProfile());
        personalProfile.setObjId(getObjId());
        return personalProfile;
    }

    /**
     * Returns a new object; the receiver keeps the values it was read with.
     */
    public PersonalProfile toDecrypt() {
        if (TextUtils.isEmpty(getVin()) || TextUtils.isEmpty(getUserId())) {
            return null;
        }
        final CipherHelper cipherHelper = CipherHelper.getInstance();
        PersonalProfile personalProfile = new PersonalProfile();
        personalProfile.setVin(cipherHelper.decrypt(getVin()));
        personalProfile.setUserId(cipherHelper.decrypt(getUserId()));
        personalProfile.setProfile(getProfile());
        personalProfile.setObjId(getObjId());
        return personalProfile;
    }
}
