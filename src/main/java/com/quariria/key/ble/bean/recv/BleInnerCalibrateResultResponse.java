/*
 * Sends every byte from startIndex onward, together with keyUid, to KeyTaHelper.requestAuthData,
 * and stores the returned bytes as data when the result reports success. On failure only an error
 * is logged, and data keeps its previous value, which is empty by default. The type encodes
 * nothing: proto2byte returns an empty array.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.result.Result;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = {@ProtocolTag(tag = 18)})
public class BleInnerCalibrateResultResponse implements IBaseProtocol {

    public byte[] data = new byte[0];

    @Override
    public void byte2proto(byte[] protoData, int startIndex, String keyUid) {
        // A null frame, or one with no bytes after startIndex, is skipped without logging, and
        // data is left unchanged.
        if (protoData != null && protoData.length > startIndex) {
            int dl = protoData.length - startIndex;
            byte[] targetData = new byte[dl];
            System.arraycopy(protoData, startIndex, targetData, 0, dl);

            Result result = KeyTaHelper.getInstance().requestAuthData(keyUid, targetData);
            if (result.isSuccess())
                data = (byte[]) result.getData();
            else LogUtils.e(this, "BleInnerCalibrateResultResponse parse error");
        }
    }

    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }

    public byte[] getData() {
        return ByteTools.cloneBytes(data);
    }

    @Override
    public String toString() {
        // Prints the bytes returned by requestAuthData, not the bytes received in the frame.
        return "BleInnerCalibrateResultResponse {data=" + ByteTools.hexBytes2String(data) + '}';
    }
}
