/*
 * Wraps caller-supplied business bytes and, in proto2byte, passes them with the VIN to
 * KeyTaHelper.requestSessionKey, returning the helper's bytes. A failed result or a thrown
 * exception is logged, and an empty array is returned. The annotation binds tag 0xE1 with code 1
 * to BleCustomCiphertextResponse. The resend manager is set to zero resends and a 5000 split time
 * each time it is fetched.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleCustomCiphertextResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(
        protocol = BleCustomCiphertextResponse.class,
        tags = @ProtocolTag(
                tag = (byte) 0xE1,
                code = 1
        )
)
public class BleCustomCiphertextRequest implements IBaseProtocol, IResendProtocol {
    public byte[] data;
    public String vin;

    public BleCustomCiphertextRequest(String vin, byte[] data) {
        this.vin = vin;
        // Goes through ByteTools.cloneBytes rather than being assigned directly, as the plaintext
        // variants do.
        this.data = ByteTools.cloneBytes(data);
    }

    @Override
    public byte[] proto2byte() {
        // A null payload becomes one zero byte, stored back into the field so later calls see it
        // too.
        if (data == null) {
            data = new byte[]{0};
        }
        byte[] bytes = new byte[]{};
        // Any exception from the helper is caught, so proto2byte never throws and returns an empty
        // array instead.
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
    public void byte2proto(byte[] data, int offset, String name) {

    }
    public BleResendManager resendManager = null;
    @Override
    public BleResendManager getResendManager() {
        if (resendManager == null) {
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol sendProto, BleWholeProtocol recProto) {

                }
            };
        }
        // Applied again on every call, overwriting any change made to the returned manager.
        resendManager.setMaxResendCount(0);
        resendManager.setSpiltTime(5000L);
        return resendManager;
    }
}
