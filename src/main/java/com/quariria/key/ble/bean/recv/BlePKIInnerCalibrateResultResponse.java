/*
 * Unlike the header-based replies, this takes every byte from loc to the end, sends it with the
 * tag to KeyTaHelper.requestRootAuth and stores the returned bytes in data. It only decodes:
 * proto2byte always yields an empty array.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = @ProtocolTag(tag = (byte) 0x12))
public class BlePKIInnerCalibrateResultResponse implements IBaseProtocol {
    // Starts as an empty array and keeps its current value when the input is null or too short, or
    // when the helper call fails.
    public byte[] data = new byte[0];

    @Override
    public void byte2proto(byte[] bytes, int loc, String tag) {
        // A loc at or past the end, such as loc 4 with a 4-byte array, leaves no body, so nothing
        // is parsed.
        if (bytes == null || bytes.length <= loc) {
            return;
        }
        int length = bytes.length - loc;
        byte[] arrData = new byte[length];
        System.arraycopy(bytes, loc, arrData, 0, length);
        Result result = KeyTaHelper.getInstance().requestRootAuth(tag, arrData);
        if (result.isSuccess()) {
            data = (byte[]) result.getData();
        } else {
            LogUtils.e(this, "BlePKIInnerCalibrateResultResponse parse error");
        }
    }

    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }

    public byte[] getData() {
        // Hands out the result of ByteTools.cloneBytes rather than the field itself.
        return ByteTools.cloneBytes(data);
    }

    @Override
    public String toString() {
        return "BlePKIInnerCalibrateResultResponse {" +
                "data=" + ByteTools.hexBytes2String(data) +
                '}';
    }
}
