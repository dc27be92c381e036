/*
 * Write-random request bound to tag 0x40 with BleWriteRandomResponse. Its payload is just the data
 * bytes, which AdvertisingBusiness fills with the starter's five-byte random value.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleWriteRandomResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = @ProtocolTag(tag = 0x40), protocol = BleWriteRandomResponse.class)
public class BleWriteRandomRequest implements IBaseProtocol {
    /**
     * 广播数据体
     */
    public byte[] data = new byte[4];

    @Override
    public void byte2proto(byte[] src, int parentTag, String vin) {
    }

    @Override
    public byte[] proto2byte() {
        // Returns the field itself, unlike getData and setData, which go through
        // ByteTools.cloneBytes.
        return data;
    }

    public byte[] getData() {
        return ByteTools.cloneBytes(data);
    }

    public void setData(byte[] data) {
        this.data = ByteTools.cloneBytes(data);
    }
}
