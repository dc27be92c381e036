/*
 * Holds the vehicle challenge bytes found after the tag. byte2proto copies everything from tag + 2
 * to the frame end into data, and serialization returns an empty array.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = {@ProtocolTag(tag = (byte) 0xC8)})
public class BleVehicleChallengeInfoResponse implements IBaseProtocol {

    /**
     * 数据内容
     */
    public byte[] data = null;


    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }


    @Override
    public void byte2proto(byte[] data, int tag, String sessionID) {
        // 数据起始位置
        int dataIndex = tag + 2;
        // Nothing is copied when the frame is null or ends at or before tag + 2. Example: tag 1 in
        // a 10-byte frame gives 7 bytes.
        if (data != null && data.length > dataIndex) {
            this.data = new byte[data.length - dataIndex];
            System.arraycopy(data, dataIndex, this.data, 0, this.data.length);
        }
    }


    public byte[] getData() {
        // Reads and writes of data both go through ByteTools.cloneBytes.
        return ByteTools.cloneBytes(data);
    }


    public void setData(byte[] data) {
        this.data = ByteTools.cloneBytes(data);
    }
}
