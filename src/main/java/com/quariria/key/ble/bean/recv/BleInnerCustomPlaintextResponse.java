/*
 * Parses a plaintext reply. After the base class reads the frame, the bytes 6 past start are
 * copied into data as-is, with no key-helper call, and result is then set to a fixed -13. An empty
 * payload only logs an error, leaving data null and result 0, and none of this class's own steps
 * throw.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

/**
 * 接收下层明文自定义数据
 */
@ProtocolBinding(tags = {@ProtocolTag(tag = -112)})
public class BleInnerCustomPlaintextResponse extends BleBaseResponse {

    public static final String TAG = "BleInnerCustomPlaintextResponse";
    public byte[] data = null;

    public byte getAction() {
        return action;
    }

    public byte[] getData() {
        return data;
    }

    public byte action = 0;
    public byte result = 0;

    @Override
    public byte getResult() {
        return result;
    }

    @Override
    public void byte2proto(byte[] body, int start, String keyId) throws BleErrorInfo {
        super.byte2proto(body, start, keyId);
        // The payload begins 6 bytes after start; e.g. a 10-byte body with start 0 leaves 4
        // payload bytes.
        start += 6;
        int length = body.length - start;
        if (length > 0) {
            byte[] data = new byte[length];
            System.arraycopy(body, start, data, 0, length);
            try {
                setData(data);
                // Any exception from these two calls is only logged, so callers still see whatever
                // data was set before it.
                parseResult();
            } catch (Exception e) {
                LogUtils.e(TAG, "parseResult err : " + ByteTools.hexBytes2String(data));
            }
            LogUtils.i(TAG, "parseResult data" + ByteTools.hexBytes2String(this.data));
        } else {
            LogUtils.e(TAG, "onReceivePack data is Empty");
        }
    }

    // Sets result to the fixed value -13 regardless of the payload contents.
    private void parseResult() {
        setResult((byte) -13);
    }

    public void setAction(byte action) {
        this.action = action;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setResult(byte result) {
        this.result = result;
    }
}
