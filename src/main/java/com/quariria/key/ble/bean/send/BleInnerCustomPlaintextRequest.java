/*
 * Returns the caller's byte array unchanged as the frame for tag 0x01, bound to
 * BleInnerCustomPlaintextResponse. The array is stored by reference, a null payload becomes one
 * zero byte, and no resend manager is supplied; toString renders JSON through Gson.
 */
package com.quariria.key.ble.bean.send;

import com.google.gson.Gson;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleInnerCustomPlaintextResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;

@ProtocolBinding(
        tags = @ProtocolTag(tag = 0x01),
        protocol = BleInnerCustomPlaintextResponse.class
)
public class BleInnerCustomPlaintextRequest implements IBaseProtocol {
    public byte[] data;

    public BleInnerCustomPlaintextRequest(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] proto2byte() {
        if (data == null) {
            // Stored back, so the field stays non-null after the first call.
            data = new byte[]{0x0};
        }
        return data;
    }

    @Override
    public void byte2proto(byte[] data, int position, String source) {
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
