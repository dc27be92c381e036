/*
 * Request bound to tag 1 with VerifyRandomResponse; it frames the given bytes as a leading 1, a
 * length byte and the bytes themselves.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.VerifyRandomResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;

@ProtocolBinding(tags = @ProtocolTag(tag = 1), protocol = VerifyRandomResponse.class)
public class VerifyRandomRequest implements IBaseProtocol {

    /**
     * 校验随机数
     */
    public byte[] data;

    public VerifyRandomRequest(byte[] data) {
        this.data = data;
    }

    @Override
    public void byte2proto(byte[] src, int parentTag, String vin) throws BleErrorInfo {

    }

    @Override
    public byte[] proto2byte() {
        // data must be non-null by the time this runs, since the constructor accepts null.
        int dataLen = data.length;
        byte[] byteBuff = new byte[2 + dataLen];
        byteBuff[0] = 1;
        // The layout is 1, length, data: 4 bytes AA BB CC DD give 01 04 AA BB CC DD. The length is
        // cast to a byte, so only its low eight bits are kept.
        byteBuff[1] = (byte) dataLen;
        System.arraycopy(data, 0, byteBuff, 2, dataLen);
        return byteBuff;
    }
}
