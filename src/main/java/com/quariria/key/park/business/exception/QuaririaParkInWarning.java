/*
 * Warning holder whose message is looked up from QuaririaParkInWarningCode once, in the
 * constructor. Later changes to the public warningCode field therefore don't update warningMsg.
 */
package com.quariria.key.park.business.exception;

/**
 * 泊入完成警告，警告码见 {@link QuaririaParkInWarningCode}
 */
public class QuaririaParkInWarning {

    public int warningCode;
    public String warningMsg;

    public QuaririaParkInWarning(int warningCode) {
        this.warningCode = warningCode;
        this.warningMsg = QuaririaParkInWarningCode.getErrorCodeDes(warningCode);
    }

    public int getWarningCode() {
        return warningCode;
    }

    public String getWarningMsg() {
        return warningMsg;
    }
}
