/*
 * Parses a reply by removing the six-byte header and giving the rest, with the tag, to
 * KeyTaHelper.requestRootAuth. A successful call stores the returned bytes in data and sets result
 * to a constant byte. A failed call, a thrown exception or an empty body is only logged, and data
 * stays null and result stays 0.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = @ProtocolTag(tag = -112))
public class BlePKIInnerCustomCiphertextResponse extends BleBaseResponse {
    public static final String TAG = "BlePKIInnerCustomCiphertextResponse";
    public byte[] data;
    public byte result;

    public BlePKIInnerCustomCiphertextResponse() {
        this.data = null;
        this.result = 0;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    @Override
    public byte getResult() {
        return this.result;
    }

    @Override
    public void byte2proto(byte[] data, int loc, String tag) throws BleErrorInfo {
        super.byte2proto(data, loc, tag);
        // skip the response header
        loc += 6;
        // With loc 0 and a 6-byte packet, dataSize is 0 and control goes to the empty-body log
        // below.
        int dataSize = data.length - loc;
        if (dataSize > 0) {
            byte[] recvData = new byte[dataSize];
            System.arraycopy(data, loc, recvData, 0, dataSize);
            // The catch covers the helper call, the byte[] cast, logging and parseResult, so none
            // of their exceptions reach the caller.
            try {
                Result result = KeyTaHelper.getInstance().requestRootAuth(tag, recvData);
                if (result.isSuccess()) {
                    setData((byte[]) result.getData());
                    LogUtils.e(TAG, "parse result success : " + ByteTools.hexBytes2String(getData()));
                    parseResult();
                } else {
                    LogUtils.e(TAG, "parse result failed ：" + result.toString());
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "parse result error : " + e.toString());
            }
        } else {
            LogUtils.e(TAG, "onReceivePack data is Empty");
        }
    }

    /**
     * Sets result to 0xF3 whenever this is reached, whatever the returned bytes hold.
     */
    private void parseResult() {
        byte val = (byte) 0xF3;
        setResult(val);
    }
}
