/*
 * Keeps the payload of a tag 0xd0 frame, skipping two bytes past pos before copying, and hands it
 * out and takes it in through ByteTools.cloneBytes.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.tools.ByteTools;

/**
 * @description: 车辆信息
 */
@ProtocolBinding(tags = @ProtocolTag(tag = (byte) 0xd0))
public class BleVehicleParkInfoResponse implements IBaseProtocol {

    // 车辆信息
    public byte[] data = null;

    public BleVehicleParkInfoResponse() {
    }

    // With a 10-byte frame and pos 3, dataPos is 5 and five bytes are kept. If the frame ends at
    // or before dataPos, or is null, data is left as it was.
    @Override
    public void byte2proto(byte[] data, int pos, String vin) {
        int dataPos = pos + 2;
        if (data != null && data.length > dataPos) {
            this.data = new byte[data.length - dataPos];
            System.arraycopy(data, dataPos, this.data, 0, this.data.length);
        }
    }

    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }

    public byte[] getData() {
        return ByteTools.cloneBytes(data);
    }

    public void setData(byte[] data) {
        this.data = ByteTools.cloneBytes(data);
    }

}
