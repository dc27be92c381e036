/*
 * Accepts a tag 0x90 reply: the base class parses it, then at least six bytes from pos are
 * required. Encoding is left to the base class.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;

/**
 * 回调响应
 */
@ProtocolBinding(tags = @ProtocolTag(tag = (byte) 0x90))
public class VerifyRandomResponse extends BleBaseResponse {

    public VerifyRandomResponse() {
    }

    public int result = 0x00;

    @Override
    public void byte2proto(byte[] data, int pos, String vin) throws BleErrorInfo {
        super.byte2proto(data, pos, vin);
        // A 10-byte frame with pos 5 gives 5 and throws BleErrorInfo 302, while pos 4 gives 6 and
        // passes.
        int dataNewLen = data.length - (pos);
        if (dataNewLen < 6) {
            throw new BleErrorInfo(302);
        }
    }

    @Override
    public byte[] proto2byte() {
        return super.proto2byte();
    }

}
