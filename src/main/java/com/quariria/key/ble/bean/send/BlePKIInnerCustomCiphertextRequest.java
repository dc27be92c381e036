/*
 * Sends caller-supplied custom bytes without a resend manager. A private copy of the bytes goes
 * with the VIN to requestSessionResponse, and the resulting bytes are returned. A failed result or
 * a thrown exception is logged and yields an empty array.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BlePKIInnerCustomCiphertextResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(
        tags = @ProtocolTag(tag = (byte) 0x07, code = 0x01),
        protocol = BlePKIInnerCustomCiphertextResponse.class
)
public class BlePKIInnerCustomCiphertextRequest implements IBaseProtocol {

    public String vin;
    public byte[] data;

    public BlePKIInnerCustomCiphertextRequest(String vin, byte[] data) {
        this.vin = vin;
        // A defensive copy; later edits to the caller's array leave the outgoing payload
        // unchanged.
        this.data = ByteTools.cloneBytes(data);
    }

    @Override
    public byte[] proto2byte() {
        // If data is null, a single zero byte is encrypted instead and kept in the field.
        if (data == null) {
            data = new byte[]{0x00};
        }
        byte[] cipher = new byte[0];
        // Failures from the helper or from the payload cast are caught, so the caller only ever
        // sees the empty array, never an exception.
        try {
            Result encryptResult = KeyTaHelper.getInstance().requestSessionResponse(vin, data);
            if (encryptResult.isSuccess()) {
                cipher = (byte[]) encryptResult.getData();
            } else {
                LogUtils.e(BlePKIInnerCustomCiphertextRequest.this,
                        "package custom data failed " + encryptResult.toString());
            }
        } catch (Exception e) {
            LogUtils.e(BlePKIInnerCustomCiphertextRequest.this, "package custom data error " + e.toString());
        }
        return cipher;
    }

    @Override
    public void byte2proto(byte[] bytes, int index, String gattVersion) {

    }

}
