/*
 * Copies the payload that starts 6 bytes past startIndex into data after the base class has
 * handled the frame, then stores a fixed result code. A non-empty payload sets result to (byte)
 * -13, and an empty one leaves result at 0. Nothing in the payload is inspected.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = {@ProtocolTag(tag = -112)})
public class BleCustomPlaintextResponse extends BleBaseResponse {

    public static final String TAG = "BleInnerCustomPlaintextResponse";
    public byte[] data = null;
    public byte action = 0;
    public byte result = 0;


    @Override
    public void byte2proto(byte[] protoData, int startIndex, String keyUid) throws BleErrorInfo {
        super.byte2proto(protoData, startIndex, keyUid);
        // The payload begins 6 bytes after startIndex. A 20-byte frame with startIndex 0 gives
        // dataIndex 6 and a 14-byte payload.
        int dataIndex = startIndex + 6;
        int dataLength = protoData.length - dataIndex;
        if (dataLength > 0) {
            byte[] targetData = new byte[dataLength];
            System.arraycopy(protoData, dataIndex, targetData, 0, dataLength);

            // An exception in this block is logged together with the payload hex and is not
            // rethrown. The data log below still runs.
            try {
                setData(targetData);
                parseResult();
            } catch (Exception e) {
                LogUtils.e(TAG, "parseResult err : " + ByteTools.hexBytes2String(targetData));
            }
            LogUtils.i(TAG, "parseResult data" + ByteTools.hexBytes2String(data));

        } else LogUtils.e(TAG, "onReceivePack data is Empty");
    }

    public byte getAction() {
        return action;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public byte getResult() {
        return result;
    }

    // Ignores the payload bytes and always stores (byte) -13, so getResult returns that code
    // whenever byte2proto saw a non-empty payload.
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
