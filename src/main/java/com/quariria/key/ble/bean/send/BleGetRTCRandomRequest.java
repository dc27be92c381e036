/*
 * Sends the VIN's raw bytes as the whole payload for tag 0x0A, both without a code and with code
 * 1, bound to BleGetRTCRandomResponse. The payload starts as an empty array, so proto2byte before
 * setVin returns zero bytes. The resend manager gets zero resends and a 5000 split time when it is
 * first created.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleGetRTCRandomResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;

@ProtocolBinding(
        tags = {@ProtocolTag(tag = 0x0A), @ProtocolTag(tag = 0x0A, code = 1)},
        protocol = BleGetRTCRandomResponse.class
)
public class BleGetRTCRandomRequest implements IBaseProtocol, IResendProtocol {

    public byte[] vinBytes = new byte[0];

    @Override
    public byte[] proto2byte() {
        // Covers the public field being set to null directly; proto2byte then returns an empty
        // array.
        if (vinBytes == null) {
            vinBytes = new byte[0];
        }
        return vinBytes;
    }

    public void setVin(String vin) {
        // getBytes() with no charset uses the platform default charset; a null vin throws
        // NullPointerException.
        vinBytes = vin.getBytes();
    }

    @Override
    public void byte2proto(byte[] data, int offset, String name) {

    }

    public BleResendManager resendManager = null;
    @Override
    public BleResendManager getResendManager() {
        // Unlike the other requests, the settings are applied only when the manager is first
        // created, so later changes to it persist.
        if (null != resendManager) {
            return resendManager;
        }
        resendManager = new BleResendManager() {
            @Override
            public void receiveProto(BleWholeProtocol sendProto, BleWholeProtocol recProto) {

            }
        };
        resendManager.setMaxResendCount(0);
        resendManager.setSpiltTime(5000L);
        return resendManager;
    }

}
