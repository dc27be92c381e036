/*
 * Decodes a key-sync reply. The payload after the 6-byte offset goes with keyId to
 * KeyTaHelper.requestRootAuth, and the returned bytes are stored in data. parseResult takes action
 * from index 0 and result from index 2, with reason fixed at 0. Every failure path, whether an
 * empty payload, a helper failure or an exception while parsing, throws BleErrorInfo 302.
 * byte2proto never touches paramDataStr; only its setter changes it.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

/**
 * 接收下层PKI已经识别钥匙同步返回结果
 */
@ProtocolBinding(tags = {@ProtocolTag(tag = -112)})
public class BlePKIApprovedKeySyncResponse extends BleBaseResponse {

    public byte[] data = null;
    public byte action = 0;
    public byte result = 0;
    public byte reason = 0;
    // Starts as an empty string rather than null.
    public String paramDataStr = "";

    public byte getAction() {
        return action;
    }

    public byte[] getData() {
        return data;
    }

    public String getParamDataStr() {
        return paramDataStr;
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

            // A failed helper call throws before data is set, so data keeps its previous value.
            Result result = KeyTaHelper.getInstance().requestRootAuth(keyId, data);
            LogUtils.i(this, "pkiDecrypt = " + result.isSuccess());
            if (!result.isSuccess()) {
                LogUtils.e(this, "data:BlePKIApprovedKeySyncResponse err : " + ByteTools.hexBytes2String(data));
                throw new BleErrorInfo(302);
            }

            try {
                setData((byte[]) result.getData());
                // A ClassCastException from a helper payload that is not byte[] is also caught
                // here and rethrown as 302.
                parseResult();
            } catch (Exception e) {
                LogUtils.e(this, "data:BlePKIApprovedKeySyncResponse parseResult err : " + ByteTools.hexBytes2String(data));
                throw new BleErrorInfo(302);
            }

            LogUtils.i(this, "data:BlePKIApprovedKeySyncResponse: " + ByteTools.hexBytes2String(this.data));
        } else {
            LogUtils.e(this, "BlePKIApprovedKeySyncResponse onReceivePack data is Empty");
            throw new BleErrorInfo(302);
        }
    }

    private void parseResult() {
        LogUtils.d(this, ByteTools.hexBytes2String(getData()));

        // Fewer than 3 bytes is logged but not thrown; action, result and reason stay at 0 while
        // byte2proto still returns normally.
        if (getData().length < 3) {
            LogUtils.e(this, "返回结果长度小于3，有可能是非标准数据");
            return;
        }

        setAction(getData()[0]);
        // Index 1 is not read; e.g. {0x02, 0x7F, 0x00} gives action 2 and result 0.
        setResult(getData()[2]);
        setReason((byte) 0);
    }

    public void setAction(byte action) {
        this.action = action;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setParamDataStr(String mParamDataStr) {
        this.paramDataStr = mParamDataStr;
    }

    public void setReason(byte reason) {
        this.reason = reason;
    }

    public void setResult(byte result) {
        this.result = result;
    }
}
