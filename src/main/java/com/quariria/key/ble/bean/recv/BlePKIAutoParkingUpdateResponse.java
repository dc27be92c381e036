/*
 * Decodes an auto-parking reply. The payload after the 6-byte offset goes with keyId to
 * KeyTaHelper.requestRootAuth, the returned bytes become data, and parseResult reads action and
 * result from indices 0 and 1. On gatt version 1 only two bytes are needed and reason is set to 0;
 * other versions need three and take reason from index 2. Failures are passed to
 * onProtocolParseError instead of being thrown.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

/**
 * 自动泊车返回结果
 */
@ProtocolBinding(tags = {@ProtocolTag(tag = -112)})
public class BlePKIAutoParkingUpdateResponse extends BleBaseResponse {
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
            // The helper is called only for a non-empty payload; on failure, data is left
            // unchanged and parsing is skipped.
            Result result = KeyTaHelper.getInstance().requestRootAuth(keyId, data);
            LogUtils.i(this, "data : BlePKIAutoParkingUpdateResponse : " + result.isSuccess());
            if (!result.isSuccess()) {
                onProtocolParseError("parseCmd not success");
                return;
            }
            try {
                setData((byte[]) result.getData());
                parseResult();
            } catch (Exception e) {
                // Exceptions from the cast or from parsing are reported, not rethrown, so
                // byte2proto returns normally.
                onProtocolParseError("parseResult error");
            }
        } else {
            LogUtils.e(this, "BlePKIAutoParkingUpdateResponse onReceivePack data is Empty");
            onProtocolParseError("onReceivePack data is Empty");
        }
    }

    private void parseResult() {
        LogUtils.d(this, "自动泊车返回结果:" + ByteTools.hexBytes2String(getData()));
        // The version is checked before the length, so each branch does its own length check.
        if (SDKConfigManager.getGattVersion() == 1) {
            parseResultV1();
            return;
        }

        // Non-V1 replies need 3 bytes; e.g. {0x05, 0x00, 0x03} sets action 5, result 0 and reason
        // 3.
        if (getData().length < 3) {
            LogUtils.e(this, "返回结果长度小于3，有可能是非标准数据");
            return;
        }

        setAction(getData()[0]);
        setResult(getData()[1]);
        setReason(getData()[2]);
    }

    /**
     * 兼容版本V1设备
     */
    private void parseResultV1() {
        // V1 accepts a 2-byte reply such as {0x05, 0x01}, giving action 5, result 1 and reason 0.
        if (getData().length < 2) {
            LogUtils.e(this, "返回结果长度小于2，有可能是非标准数据");
            return;
        }

        setAction(getData()[0]);
        setResult(getData()[1]);
        setReason((byte) 0);
    }

    public void setAction(byte action) {
        this.action = action;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    private void setReason(byte reason) {
        this.reason = reason;
    }

    public void setResult(byte result) {
        this.result = result;
    }
}
