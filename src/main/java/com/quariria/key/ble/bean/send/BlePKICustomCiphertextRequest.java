/*
 * Sends caller-supplied custom bytes. A private copy of the bytes goes with the VIN to
 * requestSessionResponse, and the resulting bytes are returned. A failed result or an exception is
 * logged and produces an empty array. The request carries a resend manager, created on first use,
 * with no resends and a 5000 ms split time.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BlePKICustomCiphertextResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(
        tags = @ProtocolTag(tag = (byte) 0xE1, code = 0x01),
        protocol = BlePKICustomCiphertextResponse.class
)
public class BlePKICustomCiphertextRequest implements IBaseProtocol, IResendProtocol {
    public String vin;
    public byte[] data;

    public BlePKICustomCiphertextRequest(String vin, byte[] data) {
        this.vin = vin;
        // Copied at construction, so the caller can reuse or change its array without affecting
        // this request.
        this.data = ByteTools.cloneBytes(data);
    }

    @Override
    public byte[] proto2byte() {
        // Null data becomes one zero byte, stored back into the field, so the helper never
        // receives a null input.
        if (data == null) {
            data = new byte[]{0x00};
        }
        byte[] cipher = new byte[0];
        // Both the helper call and the cast of its payload are guarded, so any failure ends as the
        // empty cipher array instead of an exception.
        try {
            Result encryptResult = KeyTaHelper.getInstance().requestSessionResponse(vin, data);
            if (encryptResult.isSuccess()) {
                cipher = (byte[]) encryptResult.getData();
            } else {
                LogUtils.e(BlePKICustomCiphertextRequest.this,
                        "package custom data failed " + encryptResult.toString());
            }
        } catch (Exception e) {
            LogUtils.e(BlePKICustomCiphertextRequest.this, "package custom data error " + e.toString());
        }
        return cipher;
    }

    @Override
    public void byte2proto(byte[] bytes, int index, String gattVersion) {

    }

    @Override
    public BleResendManager getResendManager() {
        // Created on the first call and then reused; the settings below overwrite any values set
        // on it in between.
        if (resendManager == null) {
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol sendProto, BleWholeProtocol recvProto) {

                }
            };
        }
        resendManager.setMaxResendCount(0);
        resendManager.setSpiltTime(5000L);
        return resendManager;
    }

    public BleResendManager resendManager = null;
}
