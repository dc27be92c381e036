/*
 * Decodes a calibration reply. byte2proto copies the payload after a 6-byte offset, passes it with
 * keyId to KeyTaHelper.requestAuthData and stores the returned bytes in data. parseResult then
 * splits those bytes into action, result and reason. Which byte becomes result depends on
 * SDKConfigManager.getGattVersion(), so that setting must be in place before parsing. Failures go
 * to onProtocolParseError rather than being thrown.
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

/**
 * 蓝牙校准返回结果
 */
@ProtocolBinding(tags = {@ProtocolTag(tag = -112)})
public class BleMultiCalibrationResponse extends BleBaseResponse {
    public byte[] data = null;
    public byte action = 0;
    public byte result = 0;
    public byte reason = 0;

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

    @Override
    public void byte2proto(byte[] body, int start, String keyId) throws BleErrorInfo {
        super.byte2proto(body, start, keyId);
        start += 6;
        int length = body.length - start;
        if (length > 0) {
            byte[] data = new byte[length];
            System.arraycopy(body, start, data, 0, length);
            // The reply is usable only when requestAuthData succeeds; its getData is cast to
            // byte[] below, so a payload of another type lands in the catch.
            Result r = KeyTaHelper.getInstance().requestAuthData(keyId, data);
            LogUtils.i(this, "data : BleMultiCalibrationResponse : " + r.isSuccess());
            if (!r.isSuccess()) {
                onProtocolParseError("parseCmd not success");
                return;
            }
            try {
                setData((byte[]) r.getData());
                parseResult();
            } catch (Exception e) {
                onProtocolParseError("parseResult error");
            }
        } else {
            LogUtils.e(this, "BleMultiCalibrationResponse onReceivePack data is Empty");
            onProtocolParseError("onReceivePack data is Empty");
        }
    }

    // Payloads shorter than 3 bytes are logged and leave action, result and reason at their
    // defaults of 0.
    private void parseResult() {
        LogUtils.d(this, "蓝牙校准返回数据:" + ByteTools.hexBytes2String(getData()));

        if (getData().length < 3) {
            LogUtils.e(this, "指令返回结果长度小于3，有可能是非标准数据");
            return;
        }

        // Version 1 reads result from index 2 and sets reason to 0; other versions read action,
        // result and reason from indices 0, 1 and 2. For example, {0x01, 0x00, 0x05} gives result
        // 0 and reason 5 on a non-V1 device.
        if (SDKConfigManager.getGattVersion() == 1) {
            parseResultV1();
        } else {
            setAction(getData()[0]);
            setResult(getData()[1]);
            setReason(getData()[2]);
        }
    }

    /**
     * 兼容版本V1设备
     */
    private void parseResultV1() {
        setAction(getData()[0]);
        // Index 1 is skipped for V1; e.g. {0x01, 0x09, 0x00} yields action 1 and result 0.
        setResult(getData()[2]);
        setReason((byte) 0);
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
        // Serializes this object's fields, including the data array, to JSON with a new Gson
        // instance on each call.
        return new Gson().toJson(this);
    }
}
