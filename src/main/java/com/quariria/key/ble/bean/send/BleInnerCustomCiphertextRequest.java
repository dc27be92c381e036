/*
 * Passes caller bytes, through ByteTools.cloneBytes, together with the VIN to
 * KeyTaHelper.requestSessionKey, and returns the helper's bytes as the frame for tag 0x07 with
 * code 1. Failures and exceptions are logged, and an empty array is returned. It follows
 * BleCustomCiphertextRequest step for step but does not implement IResendProtocol, so it supplies
 * no resend manager.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleInnerCustomCiphertextResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

/**
 * 业务扩展加密透传指令（1个字节）
 */
@ProtocolBinding(
        tags = @ProtocolTag(tag = 0x07, code = 1),
        protocol = BleInnerCustomCiphertextResponse.class
)
public class BleInnerCustomCiphertextRequest implements IBaseProtocol {
    public byte[] data;
    public String vin;

    public BleInnerCustomCiphertextRequest(String vin, byte[] data) {
        this.vin = vin;
        this.data = ByteTools.cloneBytes(data);
    }

    @Override
    public byte[] proto2byte() {
        // A null payload becomes one zero byte, stored back into the field.
        if (data == null) {
            data = new byte[]{0x0};
        }
        byte[] bytes = new byte[]{};
        // Exceptions are caught here, so callers get an empty array rather than a throw.
        try {
            Result packageDataResult = KeyTaHelper.getInstance().requestSessionKey(vin, data);
            if (packageDataResult.isSuccess()) {
                bytes = (byte[]) packageDataResult.getData();
            } else {
                LogUtils.e(this, "package custom data failed " + packageDataResult.toString());
            }
            return bytes;
        } catch (Exception e) {
            LogUtils.e(this, "package custom data error " + e.toString());
        }
        return bytes;

    }

    @Override
    public void byte2proto(byte[] data, int position, String source) {
    }
}
