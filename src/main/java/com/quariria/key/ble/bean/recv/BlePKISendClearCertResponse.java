/*
 * Keeps the body after the six-byte header exactly as received, with no helper call. Success is
 * read from the base class's result.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;

@ProtocolBinding(tags = @ProtocolTag(tag = -112))
public class BlePKISendClearCertResponse extends BleBaseResponse {

    public byte[] data = new byte[0];

    @Override
    public void byte2proto(byte[] data, int loc, String tag) throws BleErrorInfo {
        super.byte2proto(data, loc, tag);
        // skip the response header
        loc += 6;
        int dataSize = data.length - loc;
        // A header-only packet, such as 6 bytes at loc 0, leaves data as the empty array.
        if (dataSize > 0) {
            this.data = new byte[dataSize];
            System.arraycopy(data, loc, this.data, 0, dataSize);
        }
    }

    public byte[] getData() {
        return data;
    }

    /**
     * True when the base class's getResult() is 0.
     */
    public boolean isSuccess() {
        return getResult() == 0;
    }
}
