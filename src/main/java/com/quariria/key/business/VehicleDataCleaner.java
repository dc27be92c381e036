/*
 * Overwrites with empty strings the three per-vehicle values kept in SPHelper. A null context
 * returns without touching anything.
 */
package com.quariria.key.business;

import android.content.Context;

import com.quariria.key.tools.SPHelper;

/**
 * 清除本地为某用户保存的车辆数据：蓝牙MAC、钥匙槽位号、上次RTC校时时间
 */
public final class VehicleDataCleaner {

    public static void clean(Context context, String userId, String vin) {
        if (context == null) {
            return;
        }
        SPHelper spHelper = SPHelper.getIns(context);
        spHelper.setMac(vin, "");
        // The slot number is keyed by vin followed directly by userId, unlike the vin-only keys
        // around it.
        spHelper.setKeySlotNo(vin + userId, "");
        spHelper.setValue(vin + "_LastSetRtcTime", "");
    }
}
