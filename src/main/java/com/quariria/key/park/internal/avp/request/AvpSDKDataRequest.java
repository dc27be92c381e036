/*
 * Packs the eight business bytes given through setSendBytes into a 10-byte plaintext frame that
 * starts with a fixed two-byte header.
 */
package com.quariria.key.park.internal.avp.request;

import com.quariria.key.ble.bean.send.BleUDPPlaintextRequest;

// SDK发送APP端泊车所需的数据数据
public class AvpSDKDataRequest extends BleUDPPlaintextRequest {
    public byte[] sendBytes;

    public byte[] getSendBytes() {
        return sendBytes;
    }

    @Override
    public byte[] proto2byte() {
        byte[] bytes = new byte[10];
        // 前两位固定
        bytes[0] = (byte) 0xa1;
        bytes[1] = (byte) 8;
        // 后8位是业务数据
        System.arraycopy(sendBytes, 0, bytes, 2, 8);
        return bytes;
    }

    public void setSendBytes(byte[] sendBytes) {
        this.sendBytes = sendBytes;
    }
}
