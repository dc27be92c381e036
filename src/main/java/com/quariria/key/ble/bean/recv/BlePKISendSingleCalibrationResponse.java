/*
 * Decodes the reply to a single-calibration send command. The body after the six-byte header is
 * sent with the tag to KeyTaHelper.requestRootAuth, and the returned bytes are stored in data and
 * split into action, result and reason. The split follows the layout chosen by
 * SDKConfigManager.getGattVersion(), and failures are passed to onProtocolParseError.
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

@ProtocolBinding(tags = @ProtocolTag(tag = -112))
public class BlePKISendSingleCalibrationResponse extends BleBaseResponse {
    /**
     * Filled from the helper's returned bytes; the three byte fields come from its first three
     * entries and are 0 before parsing.
     */
    public byte[] data;
    public byte action;
    public byte result;
    public byte reason;

    public BlePKISendSingleCalibrationResponse() {
        this.data = null;
        this.action = 0;
        this.result = 0;
        this.reason = 0;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setAction(byte action) {
        this.action = action;
    }

    public byte getAction() {
        return this.action;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    @Override
    public byte getResult() {
        return this.result;
    }

    public byte getReason() {
        return reason;
    }

    public void setReason(byte reason) {
        this.reason = reason;
    }

    /**
     * Uses Gson on the public instance fields, which writes data as a JSON array of numbers.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public void byte2proto(byte[] data, int loc, String tag) throws BleErrorInfo {
        super.byte2proto(data, loc, tag);
        // skip the response header
        loc += 6;
        int dataSize = data.length - loc;
        if (dataSize > 0) {
            byte[] recvData = new byte[dataSize];
            System.arraycopy(data, loc, recvData, 0, dataSize);

            Result result = KeyTaHelper.getInstance().requestRootAuth(tag, recvData);
            LogUtils.i(this, "data : BlePKISendSingleCalibrationResponse : " + result.isSuccess());
            // Here setData runs before the try, so the try catches only exceptions thrown by
            // parseResult.
            if (result.isSuccess()) {
                setData((byte[]) result.getData());
                try {
                    parseResult();
                } catch (Exception e) {
                    onProtocolParseError("parseResult error");
                }
            } else {
                onProtocolParseError("parseCmd not success");
            }
        } else {
            LogUtils.e(this, "BleSendSingleCalibrationResponse onReceivePack data is Empty");
            onProtocolParseError("onReceivePack data is Empty");
        }
    }

    private void parseResult() {
        LogUtils.d(this, ByteTools.hexBytes2String(getData()));
        // With fewer than three bytes, action, result and reason stay 0 even though data is set; a
        // null data throws, and byte2proto reports it.
        if (getData().length < 3) {
            LogUtils.e(this, "指令返回结果长度小于3，有可能是非标准数据");
            return;
        }
        // For the bytes {01, 02, 09}, version 1 gives action 1, result 9 and reason 0; any other
        // version gives action 1, result 2 and reason 9.
        if (SDKConfigManager.getGattVersion() == 1) {
            parseResultV1();
            return;
        }
        setAction(getData()[0]);
        setResult(getData()[1]);
        setReason(getData()[2]);
    }

    /**
     * Uses bytes 0 and 2 only, and sets reason to 0.
     */
    private void parseResultV1() {
        setAction(getData()[0]);
        setResult(getData()[2]);
        setReason((byte) 0);
    }
}
