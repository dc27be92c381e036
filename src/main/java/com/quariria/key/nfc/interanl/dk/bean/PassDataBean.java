/*
 * Carries pass data for a vehicle: its vin, the pass string, the owner's user id, the current key
 * id and the keys other owners already hold. getPreviousKeyIdList flattens those keys into plain
 * ids.
 */
package com.quariria.key.nfc.interanl.dk.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class PassDataBean {

    /**
     * vin号
     **/
    public String vin;

    /**
     * passId
     **/
    public String passStr;

    /**
     * 车主的userId
     **/
    public String userId;

    /**
     * 当前的keyId
     **/
    public String keyId;

    /**
     * 车辆上已存在的其余车主的keyId列表
     **/
    public ArrayList<DeviceKeyBean> previousKeyList = new ArrayList<>();

    public String getKeyId() {
        return keyId;
    }

    public String getPassStr() {
        return passStr;
    }

    public ArrayList<String> getPreviousKeyIdList() {
        // Builds a fresh list on every call, so changing the returned list does not touch
        // previousKeyList. A null previousKeyList yields an empty list, and ids are copied in
        // order, with duplicates and null ids kept.
        ArrayList<String> keyIdList = new ArrayList<>();

        if (null == previousKeyList) {
            return keyIdList;
        }

        for (DeviceKeyBean keyBean : previousKeyList) {
            keyIdList.add(keyBean.keyId);
        }
        return keyIdList;
    }

    public String getUserId() {
        return userId;
    }

    public String getVin() {
        return vin;
    }
}
