/*
 * Reports vehicle connection outcomes and online key checks as analytics events through
 * AnalyticsManager, each tagged with the connect ID read from the manager at call time. Connection
 * success and failure share one event ID and differ in "state", "1" or "0", and in the error code.
 * The connect methods first set the VIN, and on success also the key ID, on AnalyticsOps.
 */
package com.quariria.key.util;

import com.quariria.ares.AnalyticsOps;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.implementation.logging.ResultCodes;
import com.quariria.key.exception.QuaririaException;

public class AresLog {

    public static void logConnectSuccess(String vehicleId, String keyId, long phase) {
        AnalyticsOps.setVin(vehicleId);
        AnalyticsOps.setKeyId(keyId);

        // "times" carries phase as a decimal string, e.g. 1500 becomes "1500", and error_code
        // takes the shared empty code from ResultCodes.
        AnalyticsManager.getInstance().onEvent("001008001",
                new AnalyticsValue()
                        .put("vehicle_id", vehicleId)
                        .put("state", "1")
                        .put("times", String.valueOf(phase))
                        .put("error_code", ResultCodes.emptyCode)
                        .put("connect_id", AnalyticsManager.getInstance().getConnectId()));
    }

    public static void logConnectFail(String vin, QuaririaException quaririaException) {
        AnalyticsOps.setVin(vin);

        // The exception's error code is read unconditionally, so a null exception throws
        // NullPointerException here.
        AnalyticsManager.getInstance().onEvent("001008001",
                new AnalyticsValue()
                        .put("vehicle_id", vin)
                        .put("connect_id", AnalyticsManager.getInstance().getConnectId())
                        .put("state", "0")
                        .put("error_code", String.valueOf(quaririaException.getErrorCode())));
    }

    /**
     * quaririaException is read only when status is false, so it may be null on success but must be
     * non-null on failure.
     */
    public static void logKeyStatus(String vin, boolean status, QuaririaException quaririaException) {
        // On success error_code is an empty string; on failure the message appends the exception's
        // error message to the invalid-check prefix.
        AnalyticsManager.getInstance().onEvent("001014007",
                new AnalyticsValue()
                        .put("vehicle_id", vin)
                        .put("state", status ? "1" : "0")
                        .put("error_code", status ? "" : quaririaException.getErrorCode())
                        .put("type", "0")
                        .put("connect_id", AnalyticsManager.getInstance().getConnectId())
                        .put("msg", status ? "钥匙在线检测有效" : "钥匙在线检测无效，".concat(quaririaException.getErrorMsg())));
    }

}
