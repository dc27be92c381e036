/*
 * Keeps the raw bytes found 6 bytes past start after the base-class parse, with no decoding. data
 * stays an empty array, not null, when no payload follows.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;

@ProtocolBinding(tags = {@ProtocolTag(tag = -112)})
public class BleInternalCommandResponse extends BleBaseResponse {
    public byte[] data = new byte[0];

    @Override
    public void byte2proto(byte[] body, int start, String keyId) throws BleErrorInfo {
        super.byte2proto(body, start, keyId);
        start += 6;
        int length = body.length - start;
        if (length > 0) {
            data = new byte[length];
            System.arraycopy(body, start, data, 0, length);
        }
    }

    public byte[] getData() {
        return data;
    }
}
