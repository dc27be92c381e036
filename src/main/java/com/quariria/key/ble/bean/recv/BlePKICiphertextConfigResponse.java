/*
 * Handles an encrypted config reply. The payload after the 6-byte offset goes with keyId to
 * KeyTaHelper.requestRootAuth, the returned bytes are stored in data, and result is then set to
 * the fixed value -13 without reading them. An empty payload, a failed helper call or any
 * exception in between throws BleErrorInfo 302.
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

/**
 * 接收下层返回的密文数据
 */
@ProtocolBinding(
    tags = {@ProtocolTag(tag = -112)}
)
public class BlePKICiphertextConfigResponse extends BleBaseResponse {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public byte[] data = null;
    public byte result = 0;

    public byte[] getData() {
        return data;
    }

    @Override
    public byte getResult() {
        return result;
    }

    @Override
    public void byte2proto(byte[] data, int index, String keyId) throws BleErrorInfo {
        super.byte2proto(data, index, keyId);
        index += 6;
        int length = data.length - index;
        if (length <= 0) {
            LogUtils.e(BlePKICiphertextConfigResponse.class, "onReceivePack data is Empty");
            throw new BleErrorInfo(302);
        }

        // 请求密钥管家
        byte[] message = new byte[length];
        System.arraycopy(data, index, message, 0, message.length);
        // The BleErrorInfo thrown in the else branch is itself caught below and replaced by a new
        // BleErrorInfo 302. Callers therefore see code 302 for any failure in this block.
        try {
            Result result = KeyTaHelper.getInstance().requestRootAuth(keyId, message);
            if (result.isSuccess()) {
                setData((byte[]) result.getData());
                LogUtils.e(BlePKICiphertextConfigResponse.class, "parse result success : " + ByteTools.hexBytes2String(getData()));
                parseResult();
            } else {
                LogUtils.e(BlePKICiphertextConfigResponse.class, "parse result failed ：" + result.toString());
                throw new BleErrorInfo(302);
            }
        } catch (Exception e) {
            LogUtils.e(BlePKICiphertextConfigResponse.class, "parse result error : " + e.toString());
            throw new BleErrorInfo(302);
        }
    }

    // Sets the fixed result -13 regardless of what data holds.
    private void parseResult() {
        setResult((byte) -13);
    }

    public void setData(byte[] mData) {
        data = mData;
    }

    public void setResult(byte mResult) {
        result = mResult;
    }

}
