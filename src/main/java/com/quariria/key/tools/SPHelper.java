/*
 * Stores small string settings, such as the VIN, a MAC per vehicle, key slot numbers and the user
 * ID, in the private "VCK_SDK_SP" preferences file. Each non-empty value is encrypted through
 * CipherHelper on write and decrypted on read. The typed setters and getters only build keys and
 * delegate to setValue and getValue, so the encryption rules live in those two methods.
 */
package com.quariria.key.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quariria.key.tahelper.CipherHelper;

public class SPHelper {
    public static final String KEY_VIN_NO = "vin_no";
    public static final String KEY_PRE_MAC = "vehicle_mac_";
    public static final String KEY_USER_ID = "user_id";


    public SharedPreferences sp;

    public SPHelper(Context context) {
        sp = context.getSharedPreferences("VCK_SDK_SP", Context.MODE_PRIVATE);
    }

    public static SPHelper getIns(Context context) {
        // Builds a fresh helper on every call; no instance is cached here.
        return new SPHelper(context);
    }

    public void setValue(String key, Object value) {
        if (TextUtils.isEmpty(key)) return;
        // Null or blank values are written as a plain empty string without encryption, which
        // getValue then treats as absent.
        if (value == null || TextUtils.isEmpty(value.toString())) {
            sp.edit().putString(key, "").apply();
            return;
        }
        // Any object is stored by its toString form, so the Integer 5 is encrypted as "5".
        String value0 = value.toString();
        String tmpV = CipherHelper.getInstance().encrypt(value0);
        sp.edit().putString(key, tmpV).apply();
    }

    public String getValue(String key, String defaultValue) {
        String sTmp = sp.getString(key, "");
        // An empty stored value skips decrypt and yields defaultValue.
        if (StringUtils.isEmpty(sTmp)) {
            return defaultValue;
        }
        return CipherHelper.getInstance().decrypt(sTmp);
    }

    public String getValue(String key) {
        String sTmp = sp.getString(key, "");
        if (StringUtils.isEmpty(sTmp)) return "";
        return CipherHelper.getInstance().decrypt(sTmp);
    }

    //vinno
    public void setVinNO(String vinNO) {
        setValue(KEY_VIN_NO, vinNO);
    }

    public String getVinNO() {
        return getValue(KEY_VIN_NO);
    }

    //mac
    public void setMac(String vinNO, String mac) {
        // Each vehicle gets its own key, e.g. vin "ABC" maps to "vehicle_mac_ABC".
        setValue(KEY_PRE_MAC + vinNO, mac);
    }

    public String getMac(String vinNO) {
        return getValue(KEY_PRE_MAC + vinNO, "");
    }

    public void setKeySlotNo(String deviceId, String keySlotNo) {
        setValue(KEY_VIN_NO + deviceId, keySlotNo);
    }

    public String getKeySlotNo(String deviceId) {
        return getValue(KEY_VIN_NO + deviceId, "");
    }

    public void setUserId(String userId) {
        setValue(KEY_USER_ID, userId);
    }

    public String getUserId() {
        return getValue(KEY_USER_ID);
    }
}
