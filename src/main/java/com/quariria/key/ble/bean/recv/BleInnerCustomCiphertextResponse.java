/*
 * Takes the payload 6 bytes past startIndex, as the plaintext variant does, but passes it with
 * keyUid to KeyTaHelper.requestAuthData and keeps the returned bytes as data. A successful request
 * sets result to the fixed code (byte) -13. A failed request, an exception or an empty payload is
 * only logged, and data and result stay as they were, which is null and 0 for a new instance.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.result.Result;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = {@ProtocolTag(tag = -112)})
public class BleInnerCustomCiphertextResponse extends BleBaseResponse {

    public static final String TAG = "BleInnerCustomCiphertextResponse";
    public byte[] data = null;
    public byte result = 0;

    @Override
    public void byte2proto(byte[] protoData, int startIndex, String keyUid) throws BleErrorInfo {
        super.byte2proto(protoData, startIndex, keyUid);
        // A 15-byte frame with startIndex 2 gives dataIndex 8 and a 7-byte payload.
        int dataIndex = startIndex + 6;
        int dataLength = protoData.length - dataIndex;
        if (dataLength > 0) {
            byte[] targetData = new byte[dataLength];
            System.arraycopy(protoData, dataIndex, targetData, 0, dataLength);

            // Exceptions from the request, the cast or parsing are caught and logged, so they do
            // not propagate out of byte2proto.
            try {
                Result requestResult = KeyTaHelper.getInstance().requestAuthData(keyUid, targetData);
                if (requestResult.isSuccess()) {
                    setData((byte[]) requestResult.getData());
                    LogUtils.e(TAG, "parse result success : " + ByteTools.hexBytes2String(getData()));
                    parseResult();
                } else LogUtils.e(TAG, "parse result failed ：" + requestResult.toString());
            } catch (Exception e) {
                LogUtils.e(TAG, "parse result error : " + e.toString());
            }

        } else LogUtils.e(TAG, "onReceivePack data is Empty");
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public byte getResult() {
        return result;
    }

    // Always stores (byte) -13. It is reached only after requestAuthData succeeded and data was
    // set.
    private void parseResult() {
        setResult((byte) -13);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setResult(byte result) {
        this.result = result;
    }
}
