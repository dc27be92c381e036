/*
 * Holds one vehicle command exchange: the target vin, the command code and its parameter, and the
 * result and failure-reason bytes. Values are set through plain setters. Until set, parameter is
 * -1, reason and result are 0x00, and command is 0.
 */
package com.quariria.key.compat.stone.business.bean;

import com.quariria.key.tools.DKString;

public class VckCommandBean {
    /**
     * vin
     */
    public String vin;
    /**
     * 命令
     */
    public int command;
    /**
     * 参数
     */
    public int parameter = -1;
    /**
     * 失败原因
     */
    public byte reason = 0x00;
    /**
     * 结果
     */
    public byte result = 0x00;

    public int getCommand() {
        return command;
    }

    public int getParameter() {
        return parameter;
    }

    public byte getReason() {
        return reason;
    }

    public byte getResult() {
        return result;
    }

    public String getVin() {
        return vin;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setParameter(int parameter) {
        this.parameter = parameter;
    }

    public void setReason(byte reason) {
        this.reason = reason;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        // The vin goes through DKString.captchaString before it is appended. Command, parameter,
        // reason and result print as plain signed numbers, so a byte of 0x80 shows as -128.
        return "VckCommandBean{" +
            "vin=" + DKString.captchaString(vin) +
            ", command=" + command +
            ", parameter=" + parameter +
            ", reason=" + reason +
            ", result=" + result +
            '}';
    }
}
