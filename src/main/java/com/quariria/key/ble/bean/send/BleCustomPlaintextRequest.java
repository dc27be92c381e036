/*
 * Returns the caller's bytes unchanged as the frame for tag 0xE0, with no header and no helper
 * call. The array is stored by reference, so changes made after construction appear in the sent
 * frame. A null payload becomes a single zero byte. The resend manager is set to zero resends and
 * a 5000 split time each time it is fetched, and toString renders the object as JSON through Gson.
 */
package com.quariria.key.ble.bean.send;

import com.google.gson.Gson;
import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleCustomPlaintextResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;

/**
 * 业务扩展明文透传指令（1个字节）
 */
@ProtocolBinding(
        protocol = BleCustomPlaintextResponse.class,
        tags = @ProtocolTag(tag = -32) //0xE0
)
public class BleCustomPlaintextRequest implements IBaseProtocol, IResendProtocol {

    public byte[] data;

    public BleCustomPlaintextRequest(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] proto2byte() {
        if (data == null) {
            // Stored back, so the field is no longer null after the first call.
            data = new byte[]{0x0};
        }
        return data;
    }

    @Override
    public void byte2proto(byte[] data, int position, String source) {
    }

    @Override
    public String toString() {
        // A new Gson instance is made on each call.
        return new Gson().toJson(this);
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
