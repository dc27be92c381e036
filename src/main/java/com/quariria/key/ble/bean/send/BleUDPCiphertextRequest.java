/*
 * Passes ciphertext bytes through unchanged. proto2byte returns the stored array itself via
 * packageData, with no framing, no length byte and no TA call. The binding names tag 9 with code 1
 * and no response type.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = {@ProtocolTag(tag = 9, code = 1)})
public class BleUDPCiphertextRequest implements IBaseProtocol {
    // Defaults to an empty array. After setData(null), proto2byte returns null.
    public byte[] data = new byte[0];

    private byte[] packageData() {
        return getData();
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public void byte2proto(byte[] data, int IStartIndex, String vin) {

    }

    @Override
    public byte[] proto2byte() {
        return packageData();
    }

    public void setData(byte[] data) {
        // The reference is stored as given, so later changes to the caller's array appear in the
        // output.
        this.data = data;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BleUDPCiphertextRequest: ");
        sb.append(" data = ").append(ByteTools.hexBytes2String(getData()));
        return sb.toString();
    }
}
