/*
 * Records the outcome of a vehicle command. init copies the VIN, code, derived tag and encoded
 * value from a QuaririaVehicleCommand into a new response, and the chained setResult and setReason
 * add the result and reason bytes, which the getters return as ints via ByteTools.byteToInt.
 */
package com.quariria.key.business.bean;

import com.quariria.key.tools.ByteTools;

/**
 * @hide
 */
public class QuaririaVehicleCommandResponse {
    /** vin 码 */
    public String vin;
    /** 命令 code */
    public int commandCode;
    /** 命令 tag */
    public byte commandTag = (byte) -1;
    /** 命令值 */
    public byte[] commandValue;
    /** 回调结果 */
    public byte result;
    /** 回调的原因 */
    public byte reason;

    public int getCommandCode() {
        return commandCode;
    }

    public byte getCommandTag() {
        return commandTag;
    }

    public byte[] getCommandValue() {
        return commandValue;
    }

    public int getReason() {
        return ByteTools.byteToInt(reason);
    }

    public int getResult() {
        return ByteTools.byteToInt(result);
    }

    public String getVin() {
        return vin;
    }

    /**
     * Builds and returns a separate object and leaves this one untouched; a null command yields a
     * response holding only defaults, such as tag -1.
     */
    public QuaririaVehicleCommandResponse init(QuaririaVehicleCommand quaririaVehicleCommand) {
        QuaririaVehicleCommandResponse response = new QuaririaVehicleCommandResponse();
        if (quaririaVehicleCommand == null) {
            return response;
        }
        response.vin = quaririaVehicleCommand.getVin();
        response.commandCode = quaririaVehicleCommand.getCommandCode();
        // The tag is the first byte of the encoded value, not the command's commandTag field.
        response.commandTag = quaririaVehicleCommand.getCommandTag();
        response.commandValue = quaririaVehicleCommand.getValue();
        return response;
    }

    public QuaririaVehicleCommandResponse setReason(byte reason) {
        this.reason = reason;
        return this;
    }

    public QuaririaVehicleCommandResponse setResult(byte result) {
        this.result = result;
        return this;
    }
}
