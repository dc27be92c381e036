/*
 * Holds process-wide settings as public static fields: the server path, BLE connection options,
 * the handshake timeout, the cipher type, the offline usage time and three environment check
 * switches. Each getter or setter reads or writes one field and also advances the shared counters
 * dispatchState and lastDispatchState. Each counter update adds an odd constant and reduces the
 * sum mod 128. Some checks on the counters' parity end the call with an exception. Because every
 * method reads and writes the same two counters, whether a call returns normally depends on the
 * sequence of earlier calls across the whole class.
 */
package com.quariria.key.config;

import com.quariria.SdkDefaults;
import com.quariria.key.sdk.CryptoModeHolder.CipherType;

/**
 * All members are static, so there is one copy of each setting per class loader, and a change made
 * anywhere is seen by every later caller.
 */
public class QuaririaSdkConfig {
    // Counters advanced on every access; certain parities deliberately raise an exception.
    public static int dispatchState = 1;
    /**
     * Starts at 0 and is set to 20 by the static initializer. Both counters stay in 0..127 as long
     * as outside code, which can write these public fields, stores no negative value.
     */
    public static int lastDispatchState;

    /**
     * Can be replaced through setSdkServerPath, which stores any string, including null, without
     * checking it.
     */
    public static String sdkServerPath = "/v3/quariria/business_operation";
    /**
     * Takes its initial value from the SdkDefaults.DISABLE_FLAG constant rather than a literal.
     */
    public static boolean legacyVersion = SdkDefaults.DISABLE_FLAG;
    /**
     * -1 means setGattVersion has never succeeded, because that setter only stores 0 or 1.
     */
    public static int gattVersion = -1;
    public static boolean supportDebug = false;
    public static boolean supportAutoPair = true;
    public static boolean supportDirectConnect = false;

    public static int bleLocationType = 0;
    public static int bleNameType = 0;
    /**
     * setBleNamePrefix stores any value here, including null or an empty string.
     */
    public static String bleNamePrefix = "GAC";
    public static int personalizationSettingType = 0;
    public static int rtcCalibrateType = 0;
    public static int activationType = 0;
    /**
     * No setter takes a CipherType. The value is either the SdkDefaults default or the one
     * assigned in enablePKISupport.
     */
    public static CipherType securityType = SdkDefaults.DEFAULT_CIPHER;
    public static int bleAdvertisingType = 0;
    public static boolean enableHandshakeProtocol = true;
    /**
     * The value carries no unit in this class. setHandshakeProtocolTimeOut stores zero or negative
     * values unchanged.
     */
    public static int handshakeProtocolTimeOut = 3000;
    /**
     * setOfflineUsageTime only replaces this value with one that is 0 or greater.
     */
    public static int offlineUsageTime = 50;
    /**
     * setBleMtuSize only replaces this value with a positive one, so it stays above 0 through that
     * setter.
     */
    public static int bleMtuSize = 203;
    public static boolean hookCheck = true;    //hook check
    public static boolean debuggingCheck = true;   //debugging check
    public static boolean runTimeCheck = true;    //running environment check
    public static boolean infiniteConnectVehicle = false;

    static {
        // Worked value: dispatchState is already 1 here, so state is 20 and lastDispatchState
        // becomes 20. 20 is even, so the branch is skipped. An exception thrown in a static
        // initializer would surface as ExceptionInInitializerError and leave the class unusable.
        int state = dispatchState + 19;
        lastDispatchState = state % 128;
        if (state % 2 != 0) {
            int i = 96 / 0;
        }
    }

    public static boolean isLegacyVersion() {
        // Traced right after class load, with lastDispatchState at 20: state is 145, so
        // dispatchState becomes 17. Then state2 is 136, lastDispatchState becomes 8, and 136 is
        // even, so legacyVersion is returned.
        int state = lastDispatchState + 125;
        dispatchState = state % 128;
        // The field is copied before the second counter step, so the value returned is the one
        // read at this point.
        boolean result = legacyVersion;
        int state2 = dispatchState + 119;
        lastDispatchState = state2 % 128;
        if (state2 % 2 != 0) {
            int i = 64 / 0;
        }
        return result;
    }

    public static void setLegacyVersion(boolean legacyVersion) {
        int state = lastDispatchState + 1;
        dispatchState = state % 128;
        // The field is assigned before either parity check. If a later check throws, the new value
        // has already been stored.
        QuaririaSdkConfig.legacyVersion = legacyVersion;
        if (state % 2 == 0) {
            int i = 61 / 0;
        }
        int state2 = dispatchState + 47;
        lastDispatchState = state2 % 128;
        if (state2 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public static String getSdkServerPath() {
        int state = dispatchState + 119;
        lastDispatchState = state % 128;
        // Captured before both checks. The returned string is whatever the field held at this
        // moment, even if it is null.
        String result = sdkServerPath;
        if (state % 2 != 0) {
            int i = 94 / 0;
        }
        int state2 = lastDispatchState + 69;
        dispatchState = state2 % 128;
        if (state2 % 2 == 0) {
            int i = 85 / 0;
        }
        return result;
    }

    public static void setSdkServerPath(String sdkServerPath) {
        int state = lastDispatchState + 19;
        dispatchState = state % 128;
        // Stored before the checks, so a thrown exception still leaves the new path in place.
        QuaririaSdkConfig.sdkServerPath = sdkServerPath;
        if (state % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        // Both state and state2 come from lastDispatchState, which this method never changes. They
        // differ by 30, so they always share a parity: either both checks fire or neither does.
        int state2 = lastDispatchState + 49;
        dispatchState = state2 % 128;
        if (state2 % 2 == 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
    }

    public static boolean isSupportDebug() {
        // This first value is only written to dispatchState and is never tested. It is then
        // overwritten by the step below, which also reads lastDispatchState.
        int state = lastDispatchState + 9;
        dispatchState = state % 128;
        boolean result = supportDebug;
        int state2 = lastDispatchState + 1;
        dispatchState = state2 % 128;
        if (state2 % 2 == 0) {
            int i = 12 / 0;
        }
        return result;
    }

    public static void setSupportDebug(boolean supportDebug) {
        int state = dispatchState + 119;
        lastDispatchState = state % 128;
        // Stored before the parity check, so the setting holds even when the call ends in an
        // exception.
        QuaririaSdkConfig.supportDebug = supportDebug;
        int state2 = lastDispatchState + 81;
        dispatchState = state2 % 128;
        if (state2 % 2 == 0) {
            int i = 58 / 0;
        }
    }

    /**
     * Unlike the other boolean getters, this name has no "is" prefix. The same holds for
     * supportDirectConnect.
     */
    public static boolean supportAutoPair() {
        int state = dispatchState + 51;
        lastDispatchState = state % 128;
        boolean result = supportAutoPair;
        if (state % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return result;
    }

    public static void setSupportAutoPair(boolean supportAutoPair) {
        int state = lastDispatchState + 59;
        dispatchState = state % 128;
        // Assigned before the check that can throw.
        QuaririaSdkConfig.supportAutoPair = supportAutoPair;
        if (state % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public static boolean supportDirectConnect() {
        int state = dispatchState + 63;
        lastDispatchState = state % 128;
        boolean result = supportDirectConnect;
        int state2 = lastDispatchState + 31;
        dispatchState = state2 % 128;
        if (state2 % 2 == 0) {
            int i = 63 / 0;
        }
        return result;
    }

    /**
     * Has no parity checks, so it always stores the value and returns normally, advancing both
     * counters.
     */
    public static void setSupportDirectConnect(boolean supportDirectConnect) {
        int state = dispatchState + 1;
        lastDispatchState = state % 128;
        QuaririaSdkConfig.supportDirectConnect = supportDirectConnect;
        int state2 = lastDispatchState + 11;
        dispatchState = state2 % 128;
    }

    // Only versions 0 and 1 are accepted; returns 1 when the value is rejected, 0 otherwise.
    public static int setGattVersion(int gattVersion) {
        int state = lastDispatchState + 105;
        dispatchState = state % 128;
        // Traced: 0 fails this test and goes straight to the store. 1 passes this test but fails
        // the next one, so it also reaches the store. 2 or -1 pass both tests and return 1,
        // leaving gattVersion unchanged.
        if (gattVersion != 0) {
            int state2 = dispatchState + 43;
            lastDispatchState = state2 % 128;
            if (gattVersion != 1) {
                int state3 = lastDispatchState + 47;
                dispatchState = state3 % 128;
                if (state3 % 2 == 0) {
                    Object obj = null;
                    obj.hashCode();
                }
                return 1;
            }
        }
        // Reached only for 0 or 1. The return value, not an exception, tells the caller whether
        // the version was accepted.
        QuaririaSdkConfig.gattVersion = gattVersion;
        int state4 = dispatchState + 81;
        lastDispatchState = state4 % 128;
        if (state4 % 2 != 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
        return 0;
    }

    public static int getGattVersion() {
        int state = lastDispatchState + 125;
        dispatchState = state % 128;
        // Returns -1 until a call to setGattVersion succeeds.
        int result = gattVersion;
        if (state % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return result;
    }

    public static int getBleLocationType() {
        int state = dispatchState + 117;
        lastDispatchState = state % 128;
        int result = bleLocationType;
        if (state % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return result;
    }

    public static void setBleLocationType(int bleLocationType) {
        int state = dispatchState + 105;
        lastDispatchState = state % 128;
        QuaririaSdkConfig.bleLocationType = bleLocationType;
        // Both steps read dispatchState, so the second overwrites lastDispatchState with
        // (dispatchState + 21) % 128, and the first result is lost.
        int state2 = dispatchState + 21;
        lastDispatchState = state2 % 128;
    }

    public static int getBleNameType() {
        // state and state2 both come from the unchanged dispatchState and differ by 20, so the two
        // checks below share a parity.
        int state = dispatchState + 49;
        lastDispatchState = state % 128;
        int result = bleNameType;
        if (state % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        int state2 = dispatchState + 29;
        lastDispatchState = state2 % 128;
        if (state2 % 2 != 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
        return result;
    }

    public static void setBleNameType(int bleNameType) {
        int state = lastDispatchState + 109;
        dispatchState = state % 128;
        QuaririaSdkConfig.bleNameType = bleNameType;
        if (state % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public static String getBleNamePrefix() {
        // state and state2 both come from lastDispatchState and differ by 78, so both checks below
        // fire together or not at all.
        int state = lastDispatchState + 13;
        dispatchState = state % 128;
        String result = bleNamePrefix;
        if (state % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        int state2 = lastDispatchState + 91;
        dispatchState = state2 % 128;
        if (state2 % 2 == 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
        return result;
    }

    public static void setBleNamePrefix(String bleNamePrefix) {
        // Both steps read dispatchState, so lastDispatchState ends as (dispatchState + 103) % 128.
        int state = dispatchState + 99;
        lastDispatchState = state % 128;
        QuaririaSdkConfig.bleNamePrefix = bleNamePrefix;
        int state2 = dispatchState + 103;
        lastDispatchState = state2 % 128;
    }

    public static int getPersonalizationSettingType() {
        // The second step below overwrites lastDispatchState again, so only its result lasts past
        // this call.
        int state = dispatchState + 9;
        lastDispatchState = state % 128;
        int result = personalizationSettingType;
        if (state % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        int state2 = dispatchState + 105;
        lastDispatchState = state2 % 128;
        return result;
    }

    /**
     * Named setPersonalizationType, though it writes the field read by
     * getPersonalizationSettingType.
     */
    public static void setPersonalizationType(int personalizationSettingType) {
        int state = dispatchState + 29;
        lastDispatchState = state % 128;
        QuaririaSdkConfig.personalizationSettingType = personalizationSettingType;
        if (state % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public static int getRtcCalibrateType() {
        int state = dispatchState + 1;
        lastDispatchState = state % 128;
        int result = rtcCalibrateType;
        // Reads dispatchState again rather than the value just written, so lastDispatchState ends
        // as (dispatchState + 15) % 128.
        int state2 = dispatchState + 15;
        lastDispatchState = state2 % 128;
        if (state2 % 2 != 0) {
            int i = 31 / 0;
        }
        return result;
    }

    public static void setRtcCalibrateType(int rtcCalibrateType) {
        int state = dispatchState + 125;
        lastDispatchState = state % 128;
        QuaririaSdkConfig.rtcCalibrateType = rtcCalibrateType;
        int state2 = dispatchState + 57;
        lastDispatchState = state2 % 128;
    }

    public static int getActivationType() {
        // Has no checks. It returns activationType and leaves dispatchState at (lastDispatchState
        // + 99) % 128.
        int state = lastDispatchState + 17;
        dispatchState = state % 128;
        int result = activationType;
        int state2 = lastDispatchState + 99;
        dispatchState = state2 % 128;
        return result;
    }

    public static void setActivationType(int activationType) {
        int state = lastDispatchState + 93;
        dispatchState = state % 128;
        // Stored before the parity check.
        QuaririaSdkConfig.activationType = activationType;
        int state2 = dispatchState + 99;
        lastDispatchState = state2 % 128;
        if (state2 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public static CipherType getSecurityType() {
        // state and state2 both derive from the unchanged dispatchState and differ by 48, so they
        // share a parity.
        int state = dispatchState + 99;
        lastDispatchState = state % 128;
        CipherType result = securityType;
        if (state % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        int state2 = dispatchState + 51;
        lastDispatchState = state2 % 128;
        if (state2 % 2 != 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
        return result;
    }

    /**
     * This is the only method shown that changes securityType, and it always sets QuariRiaTA_PKI.
     * Nothing here switches it back to SdkDefaults.DEFAULT_CIPHER, so the change lasts for the
     * life of the process.
     */
    public static void enablePKISupport() {
        int state = lastDispatchState + 111;
        dispatchState = state % 128;
        // Both branches assign the same cipher before anything else, so the field changes whatever
        // the parity of state.
        if (state % 2 == 0) {
            securityType = CipherType.QuariRiaTA_PKI;
            int i = 79 / 0;
        } else {
            securityType = CipherType.QuariRiaTA_PKI;
        }
        int state2 = dispatchState + 123;
        lastDispatchState = state2 % 128;
        // Returns normally only when state2 is even. Otherwise the call ends after securityType
        // has already changed.
        if (state2 % 2 == 0) {
            return;
        }
        Object obj = null;
        obj.hashCode();
    }

    public static int getBleAdvertisingType() {
        // With lastDispatchState = L, dispatchState becomes L + 5 and state2 is L + 94 (before mod
        // 128). If L is even, both checks are skipped. If L is odd, the first check fires.
        int state = lastDispatchState + 5;
        dispatchState = state % 128;
        int result = bleAdvertisingType;
        if (state % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        int state2 = dispatchState + 89;
        lastDispatchState = state2 % 128;
        if (state2 % 2 != 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
        return result;
    }

    public static void setBleAdvertisingType(int bleAdvertisingType) {
        int state = lastDispatchState + 13;
        dispatchState = state % 128;
        // No range check is applied to the advertising type.
        QuaririaSdkConfig.bleAdvertisingType = bleAdvertisingType;
        int state2 = lastDispatchState + 45;
        dispatchState = state2 % 128;
    }

    public static int getBleMtuSize() {
        int state = lastDispatchState + 23;
        dispatchState = state % 128;
        // Captured before the checks, so the value returned is the field's value at this moment.
        int result = bleMtuSize;
        if (state % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        int state2 = dispatchState + 61;
        lastDispatchState = state2 % 128;
        return result;
    }

    // Non-positive sizes are ignored.
    public static void setBleMtuSize(int bleMtuSize) {
        int state = dispatchState + 65;
        lastDispatchState = state % 128;
        if (state % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        // Worked cases: 0 or -5 leave the current 203 in place with no signal to the caller. There
        // is no upper bound, so 100000 is stored as is.
        if (bleMtuSize > 0) {
            QuaririaSdkConfig.bleMtuSize = bleMtuSize;
            int state2 = lastDispatchState + 85;
            dispatchState = state2 % 128;
            return;
        }
        int state3 = lastDispatchState + 61;
        dispatchState = state3 % 128;
        if (state3 % 2 == 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
    }

    public static boolean isEnableHandshakeProtocol() {
        // Both steps read lastDispatchState, so dispatchState ends as (lastDispatchState + 107) %
        // 128.
        int state = lastDispatchState + 33;
        dispatchState = state % 128;
        boolean result = enableHandshakeProtocol;
        if (state % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        int state2 = lastDispatchState + 107;
        dispatchState = state2 % 128;
        return result;
    }

    public static void setEnableHandshakeProtocol(boolean enableHandshakeProtocol) {
        int state = dispatchState + 13;
        lastDispatchState = state % 128;
        // Stored before the parity check.
        QuaririaSdkConfig.enableHandshakeProtocol = enableHandshakeProtocol;
        if (state % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public static int getHandshakeProtocolTimeOut() {
        int state = dispatchState + 19;
        lastDispatchState = state % 128;
        int result = handshakeProtocolTimeOut;
        // Only state2 is tested. It is computed from the lastDispatchState value just written.
        int state2 = lastDispatchState + 115;
        dispatchState = state2 % 128;
        if (state2 % 2 == 0) {
            int i = 18 / 0;
        }
        return result;
    }

    public static void setHandshakeProtocolTimeOut(int handshakeProtocolTimeOut) {
        int state = dispatchState + 43;
        lastDispatchState = state % 128;
        // Any int is accepted, including 0 and negative values.
        QuaririaSdkConfig.handshakeProtocolTimeOut = handshakeProtocolTimeOut;
        if (state % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        int state2 = lastDispatchState + 37;
        dispatchState = state2 % 128;
    }

    public static int getOfflineUsageTime() {
        int state = lastDispatchState + 5;
        dispatchState = state % 128;
        // Captured before the check, so any later exception does not change what was read.
        int result = offlineUsageTime;
        if (state % 2 == 0) {
            int i = 3 / 0;
        }
        int state2 = lastDispatchState + 103;
        dispatchState = state2 % 128;
        return result;
    }

    // Negative values are ignored.
    public static void setOfflineUsageTime(int offlineUsageTime) {
        int state = lastDispatchState + 123;
        dispatchState = state % 128;
        if (state % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        // Worked cases: 0 is stored, while -1 is dropped silently because the method is void.
        if (offlineUsageTime >= 0) {
            QuaririaSdkConfig.offlineUsageTime = offlineUsageTime;
            int state2 = lastDispatchState + 29;
            dispatchState = state2 % 128;
            return;
        }
        int state3 = dispatchState + 123;
        lastDispatchState = state3 % 128;
        if (state3 % 2 != 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
    }

    public static boolean isHookCheck() {
        int state = dispatchState + 81;
        lastDispatchState = state % 128;
        // The caller of this getter decides how the hook check switch is used. Here it is only
        // read and returned.
        boolean result = hookCheck;
        if (state % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        int state2 = lastDispatchState + 13;
        dispatchState = state2 % 128;
        if (state2 % 2 == 0) {
            int i = 90 / 0;
        }
        return result;
    }

    public static void setHookCheck(boolean hookCheck) {
        int state = lastDispatchState + 21;
        dispatchState = state % 128;
        QuaririaSdkConfig.hookCheck = hookCheck;
        int state2 = lastDispatchState + 53;
        dispatchState = state2 % 128;
        if (state2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public static boolean isDebuggingCheck() {
        int state = dispatchState + 115;
        lastDispatchState = state % 128;
        // Only the parity of state2 is tested. It is derived from the lastDispatchState written
        // just above.
        boolean result = debuggingCheck;
        int state2 = lastDispatchState + 23;
        dispatchState = state2 % 128;
        if (state2 % 2 == 0) {
            int i = 10 / 0;
        }
        return result;
    }

    public static void setDebuggingCheck(boolean debuggingCheck) {
        int state = dispatchState + 109;
        lastDispatchState = state % 128;
        // Stored before either check, so the switch changes even if the call then throws.
        QuaririaSdkConfig.debuggingCheck = debuggingCheck;
        if (state % 2 != 0) {
            int i = 9 / 0;
        }
        int state2 = lastDispatchState + 21;
        dispatchState = state2 % 128;
        if (state2 % 2 == 0) {
            int i = 61 / 0;
        }
    }

    public static boolean isRunTimeCheck() {
        // Has no checks. It returns runTimeCheck and advances both counters.
        int state = dispatchState + 111;
        lastDispatchState = state % 128;
        boolean result = runTimeCheck;
        int state2 = lastDispatchState + 105;
        dispatchState = state2 % 128;
        return result;
    }

    public static void setRunTimeCheck(boolean runTimeCheck) {
        int state = dispatchState + 13;
        lastDispatchState = state % 128;
        // Stored before both checks.
        QuaririaSdkConfig.runTimeCheck = runTimeCheck;
        if (state % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        int state2 = lastDispatchState + 49;
        dispatchState = state2 % 128;
        if (state2 % 2 == 0) {
            int i = 92 / 0;
        }
    }

    public static boolean isInfiniteConnectVehicle() {
        // Has no checks. It always returns the current flag.
        int state = lastDispatchState + 7;
        dispatchState = state % 128;
        boolean result = infiniteConnectVehicle;
        int state2 = dispatchState + 51;
        lastDispatchState = state2 % 128;
        return result;
    }

    public static void setInfiniteConnectVehicle(boolean infiniteConnectVehicle) {
        int state = lastDispatchState + 19;
        dispatchState = state % 128;
        // Stored before the only check, which reads lastDispatchState, a value this method does
        // not change.
        QuaririaSdkConfig.infiniteConnectVehicle = infiniteConnectVehicle;
        int state2 = lastDispatchState + 11;
        dispatchState = state2 % 128;
        if (state2 % 2 == 0) {
            int i = 64 / 0;
        }
    }

}
