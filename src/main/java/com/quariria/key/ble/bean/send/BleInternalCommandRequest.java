/*
 * Sends whatever bytes setData supplied as the frame for tag 0xFF; the default is an empty array.
 * There is no null substitution, so setData(null) makes proto2byte return null. The resend manager
 * is configured only once, when first created, with a 1000 split time and zero resends.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleInternalCommandResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;

/**
 * 内部指定发送指令
 */
@ProtocolBinding(
        tags = @ProtocolTag(tag = -1), //0xFF
        protocol = BleInternalCommandResponse.class
)
public class BleInternalCommandRequest implements IBaseProtocol, IResendProtocol {

    public byte[] data = new byte[]{};

    @Override
    public byte[] proto2byte() {
        return data;
    }

    @Override
    public void byte2proto(byte[] data, int position, String source) {

    }

    public void setData(byte[] data) {
        // Stored by reference, so the caller's later changes to the array reach the sent frame.
        this.data = data;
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
            // Set only at creation, so changes made to the returned manager later are kept.
            resendManager.setSpiltTime(1000L);
            resendManager.setMaxResendCount(0);
        }
        return resendManager;
    }
}
