/*
 * Classifies BLE error values from the vehicle as clock errors and maps them to QuaririaException
 * codes for the activation and connect authentication handlers.
 */
package com.quariria.key.auth;

import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.DKString;

public class AuthResultUtils {
    public static final String TAG = "O00000o";

    // True when the vehicle's error code points to a clock (RTC) problem and RTC calibration is not disabled
    public static boolean isRtcCalibrateError(BleErrorInfo bleErrorInfo) {
        // A calibrate type of 1 makes every error count as non-clock, so callers fall back to
        // their generic error code without the value being read.
        if (SDKConfigManager.getRtcCalibrateType() == 1) {
            LogUtils.e(TAG, "车端蓝牙测RTC时钟不准确，但是未设置RTC校验!!");
            return false;
        } else if (bleErrorInfo.getValue() != null) {
            int i = DKString.toInt(bleErrorInfo.getValue().toString());
            return 11 == i || 67 == i || 97 == i || 96 == i || 70 == i || 87 == i;
        } else {
            return false;
        }
    }

    /**
     * The mapping is: 11 or 67 give 2011, 87 or 97 give 2002, 96 gives 2012, and any other value
     * or a null value gives 5002. So 70 passes isRtcCalibrateError but still maps to 5002.
     */
    public static QuaririaException toAuthException(BleErrorInfo bleErrorInfo) {
        if (bleErrorInfo.getValue() != null) {
            int i = DKString.toInt(bleErrorInfo.getValue().toString());
            if (11 == i || 67 == i) {
                return new QuaririaException(2011);
            }
            if (87 == i || 97 == i) {
                return new QuaririaException(2002);
            }
            return 96 == i ? new QuaririaException(2012) : new QuaririaException(5002);
        }
        return new QuaririaException(5002);
    }
}
