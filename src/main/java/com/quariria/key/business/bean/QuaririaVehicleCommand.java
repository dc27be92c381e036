/*
 * Describes one command for a vehicle identified by VIN and turns it into the bytes to send.
 * getValue picks an encoding by precedence: a positive commandCode is looked up as hex through
 * CommandTool; otherwise a positive commandTag wraps commandValue as tag, length, value; otherwise
 * commandValue is used raw. Builder is the way to reach the private constructors, and its create
 * applies the same precedence.
 */
package com.quariria.key.business.bean;

import android.text.TextUtils;

import com.quariria.key.config.vehiclecommand.CommandTool;
import com.quariria.key.tools.ByteTools;

/**
 * 车辆命令
 * @hide
 */
public class QuaririaVehicleCommand {
    public String vin;
    public int commandCode;
    /**
     * The default -1 is not positive, so a command without a tag falls through to the raw branch
     * of getValue.
     */
    public byte commandTag = (byte) -1;
    public byte[] commandValue;

    public int timeout;

    public int getCommandCode() {
        return commandCode;
    }

    public byte getCommandTag() {
        // Derives the tag from the encoded bytes, not from the field: the first byte of the
        // looked-up hex, of the tag-length-value frame or of the raw data, and 0x00 when there are
        // no bytes.
        if (getValue() != null && getValue().length > 0) {
            return getValue()[0];
        } else {
            return 0x00;
        }
    }

    public int getTimeout() {
        return timeout;
    }

    public byte[] getValue() {
        if (commandCode > 0) {
            String hexValue = CommandTool.getValue(commandCode);
            return ByteTools.hexStringToBytes(hexValue);
        } else if (commandTag > 0) {
            // Missing or empty data is replaced by a single 0x00 and stored back, so the frame
            // always carries a value. For example, tag 0x05 with no data gives {0x05, 0x01, 0x00},
            // and with {0x01, 0x02} it gives {0x05, 0x02, 0x01, 0x02}.
            if (commandValue == null || commandValue.length == 0) {
                commandValue = new byte[]{0x00};
            }
            byte[] byteValue = new byte[2 + commandValue.length];
            byteValue[0] = commandTag;
            byteValue[1] = (byte) (commandValue.length);
            System.arraycopy(commandValue, 0, byteValue, 2, commandValue.length);
            return byteValue;
        } else {
            return commandValue;
        }
    }

    public String getVin() {
        return vin;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(getVin()) && getValue() != null && getValue().length > 0;
    }

    public QuaririaVehicleCommand() {
    }

    // 原生命令
    private QuaririaVehicleCommand(byte[] commandValue) {
        this.commandCode = -1;
        this.commandValue = commandValue;
    }

    // tag + 内容
    private QuaririaVehicleCommand(byte tag, byte[] commandValue) {
        this.commandCode = -1;
        this.commandTag = tag;
        this.commandValue = commandValue;
    }

    // code 命令
    private QuaririaVehicleCommand(int commandCode) {
        this.commandCode = commandCode;
    }

    private void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    private void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * @hide
     */
    public static class Builder {
        public byte   tag = (byte) -1;
        public int    code;
        public byte[] data;

        public int timeout;

        public String vin;

        public Builder initWithTag(byte tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The timeout comes from CommandTool for this code, so a later setTimeout overrides it,
         * while calling this after setTimeout replaces the custom value.
         */
        public Builder initWithCode(int code) {
            this.code = code;
            this.timeout = CommandTool.getTimeout(code);
            return this;
        }

        public Builder initWithData(byte[] data) {
            this.data = data;
            return this;
        }
        public Builder setData(byte[ ] data){
            this.data=data;
            return this;
        }
        /**
         * 业务的命令超时时间
         *
         * @param timeout 相应时间
         * @return Builder 自身
         */
        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * 设置 VIN 码
         *
         * @param vin vin
         * @return Builder
         */
        public Builder setVin(String vin) {
            this.vin = vin;
            return this;
        }

        public QuaririaVehicleCommand create() {
            QuaririaVehicleCommand command;
            // A positive code wins over any tag or data set on the builder; tag is a signed byte,
            // so only 0x01 to 0x7F select the tagged form.
            if (code > 0) {
                command = new QuaririaVehicleCommand(code);
            } else {
                if (tag > 0) {
                    command = new QuaririaVehicleCommand(tag, data);
                } else {
                    command = new QuaririaVehicleCommand(data);
                }
            }
            command.setVin(vin);
            command.setTimeout(timeout);
            return command;
        }
    }
}
