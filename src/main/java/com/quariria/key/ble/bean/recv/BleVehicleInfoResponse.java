/*
 * Holds the raw vehicle-information payload for tag 0x10. byte2proto keeps every byte from pos to
 * the end, and the getter and setter pass the array through ByteTools.cloneBytes.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.tools.ByteTools;

/**
 * @description: 车辆信息
 */
@ProtocolBinding(tags = @ProtocolTag(tag = 0x10))
public class BleVehicleInfoResponse implements IBaseProtocol {

    // 车辆信息
    public byte[] data = null;

    public BleVehicleInfoResponse() {
    }

    /**
     * For a 10-byte frame with pos 3, seven bytes are kept. A null frame, or pos at or past its
     * end, leaves data as it was, which is null on a fresh instance.
     */
    @Override
    public void byte2proto(byte[] data, int pos, String vin) {
        if (data != null && data.length > pos) {
            this.data = new byte[data.length - pos];
            System.arraycopy(data, pos, this.data, 0, this.data.length);
        }
    }

    /**
     * Always returns an empty array; this class does no outgoing encoding.
     */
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

    @Override
    public String toString() {
        return "BleVehicleInfoResponse{" +
                "data=" + ByteTools.hexBytes2String(data) +
                '}';
    }
}
