/*
 * Request bound to tag 0x08, code 1, which sends its data bytes unchanged as the payload;
 * byte2proto is empty, so nothing is parsed back.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = @ProtocolTag(tag = 0x08, code = 1))
public class BleUDPPlaintextRequest implements IBaseProtocol {
    /**
     * 数据体
     */
    public byte[] data = new byte[]{};

    @Override
    public void byte2proto(byte[] src, int parentTag, String vin) {

    }

    @Override
    public byte[] proto2byte() {
        // Returns the field's array as it is, so a request whose data was never set sends zero
        // bytes.
        return packageData();
    }

    private byte[] packageData() {
        return getData();
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BleUDPPlaintextRequest: "
                + " data = " + ByteTools.hexBytes2String(getData());
    }
}
