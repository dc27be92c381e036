/*
 * Parses the reply to a single-module calibration command and extracts the calibration record.
 * byte2proto has KeyTaHelper.requestAuthData process the payload for the session and stores the
 * Result data. parseResult then reads action, result and reason, choosing the byte layout by GATT
 * version. When the action equals the command word SpecialCommand gives for 1410, calibration
 * bytes are also rendered as a hex string in calibrationData.
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = {@ProtocolTag(tag = (byte) 0x90)})
public class BleSingleCalibrationResponse extends BleBaseResponse {

    /**
     * 数据内容
     */
    public byte[] data = null;

    public byte action = 0;

    public byte result = 0;

    public byte reason = 0;

    /**
     * 最终标定记录结果
     */
    public String calibrationData = "";

    // Unlike the sibling responses, the version switch comes first, and each branch does its own
    // length check.
    private void parseResult() {
        LogUtils.d(this, ByteTools.hexBytes2String(getData()));
        if (SDKConfigManager.getGattVersion() == 1) {
            parseResultV1();
        } else {
            if (getData().length < 3) {
                LogUtils.e(this, "指令返回结果长度小于3，有可能是非标准数据");
                return;
            }
            this.setAction(getData()[0]);
            this.setResult(getData()[1]);
            this.setReason(getData()[2]);

            // Only the reply whose action matches the command word for 1410 carries calibration
            // bytes; other actions leave calibrationData as "".
            if (ByteTools.byteToInt(getAction()) == SpecialCommand.getCommandWord(1410, SDKConfigManager.getGattVersion())) {
                // 返回数据总长度不少于8个字节，才进行读取
                if (getData().length >= 8) {
                    // Both the eight-byte minimum and a zero result are needed before bytes are
                    // copied; otherwise calibrationData stays "".
                    if (getResult() == 0) {
                        // 中间3个有效字节，固定位序
                        byte[] dataResult = new byte[3];
                        // Copies bytes 5, 6 and 7. Example: data 82 00 00 00 00 1A 2B 3C gives the
                        // hex string of 1A 2B 3C.
                        System.arraycopy(getData(), 5, dataResult, 0, 3);
                        setCalibrationData(ByteTools.hexBytes2String(dataResult));
                    }
                }
            }
        }
    }

    /**
     * 主机协议版本为V1,固定指令返回字节顺序异常
     * <p>
     * 处理指令action,result及标定数据
     */
    private void parseResultV1() {
        // A short reply on version 1 is marked by setting result to 63, so callers see a non-zero
        // result instead of the default 0.
        if (getData().length < 3) {
            setResult((byte) 63);
            LogUtils.e(this, "指令返回结果长度小于3，有可能是非标准数据");
            return;
        }
        this.setAction(getData()[0]);
        // Version 1 takes the result from byte 2 and ignores byte 1.
        this.setResult(getData()[2]);
        this.setReason((byte) 0);
        int action = SpecialCommand.getCommandWord(1410, SDKConfigManager.getGattVersion());
        // The command word is looked up with the current GATT version, so the comparison follows
        // the configured protocol version.
        if (ByteTools.byteToInt(getAction()) == action) {
            // V1 单模块未标定完成
            if (getResult() == 63) {
                LogUtils.e(BleSingleCalibrationResponse.class, "第三次单模块标定失败了");
            } else {
                // 返回值修改为：0xF3：-13
                setResult((byte) -13);
                // 获取全部实际标定值的数据
                int dataLength = getData().length - 3;
                // Every byte after the first three is kept. Example: a 7-byte reply yields
                // dataLength 4 and a hex string of bytes 3 to 6.
                byte[] dataResult = new byte[dataLength];
                System.arraycopy(getData(), 3, dataResult, 0, dataLength);
                setCalibrationData(ByteTools.hexBytes2String(dataResult));
            }
        }
    }

    private void setCalibrationData(String calibrationData) {
        this.calibrationData = calibrationData;
    }

    @Override
    public void byte2proto(byte[] data, int tag, String sessionID) throws BleErrorInfo {
        super.byte2proto(data, tag, sessionID);
        // 数据起始位置
        int dataIndex = tag + 6;
        int dataLen = data.length - dataIndex;
        if (dataLen > 0) {
            byte[] realData = new byte[dataLen];
            System.arraycopy(data, dataIndex, realData, 0, realData.length);
            Result result = KeyTaHelper.getInstance().requestAuthData(sessionID, realData);
            LogUtils.i(this, "data : BleSingleCalibrationResponse : " + result.isSuccess());
            if (result.isSuccess()) {
                // The catch covers the cast of the Result data as well as any out-of-range read in
                // parseResult.
                try {
                    this.setData((byte[]) result.getData());
                    parseResult();
                } catch (Exception e) {
                    onProtocolParseError("parseResult error");
                }
            } else {
                onProtocolParseError("parseCmd not success");
            }
        } else {
            LogUtils.e(this, "BleSingleCalibrationResponse onReceivePack data is Empty");
            onProtocolParseError("onReceivePack data is Empty");
        }
    }


    public byte getAction() {
        return action;
    }


    public String getCalibrationData() {
        return calibrationData;
    }


    public byte[] getData() {
        return data;
    }


    public byte getReason() {
        return reason;
    }


    @Override
    public byte getResult() {
        return result;
    }


    public void setAction(byte action) {
        this.action = action;
    }


    public void setData(byte[] data) {
        this.data = data;
    }


    public void setReason(byte reason) {
        this.reason = reason;
    }


    public void setResult(byte result) {
        this.result = result;
    }


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
