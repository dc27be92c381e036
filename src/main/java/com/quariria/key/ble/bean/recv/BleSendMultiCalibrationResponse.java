/*
 * Parses the reply to a multi-module calibration command. The payload found after the frame header
 * goes through KeyTaHelper.requestAuthData for the session. The returned bytes become data, and
 * parseResult maps them to action, result and reason using the byte order of the configured GATT
 * version. Empty payloads, failed results and parse exceptions each end in onProtocolParseError.
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = {@ProtocolTag(tag = (byte) 0x90)})
public class BleSendMultiCalibrationResponse extends BleBaseResponse {

    /**
     * 数据内容
     */
    public byte[] data = null;

    public byte action = 0;

    public byte result = 0;

    public byte reason = 0;


    // Fewer than three bytes leaves action, result and reason at their previous values; only a log
    // line marks the short reply.
    private void parseResult() {
        LogUtils.d(this, ByteTools.hexBytes2String(getData()));
        if (getData().length < 3) {
            LogUtils.e(this, "指令返回结果长度小于3，有可能是非标准数据");
            return;
        }
        // On version 1 the result sits in byte 2; otherwise bytes 0, 1 and 2 map in order.
        // Example: 21 00 07 gives result 0x07 on version 1 and result 0x00 with reason 0x07
        // elsewhere.
        if (SDKConfigManager.getGattVersion() == 1) {
            parseResultV1();
        } else {
            this.setAction((byte) getData()[0]);
            this.setResult((byte) getData()[1]);
            this.setReason(getData()[2]);
        }
    }


    /**
     * 主机协议版本为V1,固定指令返回字节顺序异常
     * <p>
     * 只处理指令action,result
     */
    private void parseResultV1() {
        // Byte 1 is ignored here and reason is always 0.
        this.setAction(getData()[0]);
        this.setResult(getData()[2]);
        this.setReason((byte) 0);
    }


    @Override
    public void byte2proto(byte[] data, int tag, String sessionID) throws BleErrorInfo {
        super.byte2proto(data, tag, sessionID);
        // 数据起始位置
        int dataIndex = tag + 6;
        // The tag argument is used as a base offset plus six header bytes. Example: tag 2 and a
        // 12-byte frame give dataLen 4.
        int dataLen = data.length - dataIndex;
        if (dataLen > 0) {
            byte[] realData = new byte[dataLen];
            System.arraycopy(data, dataIndex, realData, 0, realData.length);
            // The session ID chooses the context for processing the payload; a non-success Result
            // skips parsing entirely.
            Result result = KeyTaHelper.getInstance().requestAuthData(sessionID, realData);
            LogUtils.i(this, "data : BleSendMultiCalibrationResponse parseCmd : " + result.isSuccess());
            if (result.isSuccess()) {
                // Catches failures from the byte[] cast or the indexed reads and reports them as
                // "parseResult error".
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
            LogUtils.e(this, "BleSendMultiCalibrationResponse onReceivePack data is Empty");
            onProtocolParseError("onReceivePack data is Empty");
        }
    }


    public byte getAction() {
        return action;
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
