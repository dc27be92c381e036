/*
 * Checked exception carrying a numeric code and a message. The message is also passed to
 * Exception, so getMessage and getErrorMsg return the same text. Every constructor funnels into
 * the two-argument one.
 */
package com.quariria.key.compat.stone.business.error;

import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.config.constants.QuaririaErrorCode;

/**
 * 错误信息：错误码及描述，描述为空时取错误码对应的描述
 */
public class ConnectErrorInfo extends Exception {

    public int errorCode;
    public String errorMsg;

    public ConnectErrorInfo(int errorCode) {
        // Looks up the description in QuaririaErrorCode, so callers need only the code.
        this(errorCode, QuaririaErrorCode.getErrorCodeDes(errorCode));
    }

    public ConnectErrorInfo(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * 蓝牙报文错误统一为 5110，保留其描述
     */
    public ConnectErrorInfo(BleErrorInfo bleErrorInfo) {
        this(5110, bleErrorInfo.getDescription());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        // Example: code 5110 with message m prints ConnectErrorInfo{errorCode=5110, errorMsg='m'}.
        return "ConnectErrorInfo{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "'}";
    }
}
