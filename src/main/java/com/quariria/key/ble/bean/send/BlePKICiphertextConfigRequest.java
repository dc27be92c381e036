/*
 * Sends caller-supplied configuration bytes. A private copy of the bytes goes with the VIN to
 * requestSessionResponse, and the resulting bytes are returned. A failed result and an exception
 * raised during the call are both logged, and either one produces an empty array. A resend manager
 * with no resends and a 5000 ms split time is created on first use.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BlePKICiphertextConfigResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(
        tags = @ProtocolTag(tag = 0x7, code = 0x01),
        protocol = BlePKICiphertextConfigResponse.class
)
public class BlePKICiphertextConfigRequest implements IBaseProtocol, IResendProtocol {
    public String vin;
    public byte[] data;

    public BlePKICiphertextConfigRequest(String vin, byte[] data) {
        this.vin = vin;
        // The bytes are copied, so later changes to the caller's array do not change what is sent.
        this.data = ByteTools.cloneBytes(data);
    }

    @Override
    public byte[] proto2byte() {
        // Missing data is replaced with a single zero byte, so the helper always receives at least
        // one byte. The replacement is stored in the field, so later calls reuse it.
        if (data == null) {
            data = new byte[]{0x00};
        }
        byte[] cipher = new byte[0];
        // The helper call and the payload cast both sit inside the try. Any exception they raise
        // reaches the caller only as an empty array, never as a throw.
        try {
            Result encryptResult = KeyTaHelper.getInstance().requestSessionResponse(vin, data);
            if (encryptResult.isSuccess()) {
                cipher = (byte[]) encryptResult.getData();
            } else {
                LogUtils.e(BlePKICiphertextConfigRequest.this,
                        "package custom data failed " + encryptResult.toString());
            }
        } catch (Exception e) {
            LogUtils.e(BlePKICiphertextConfigRequest.this, "package custom data error " + e.toString());
        }
        return cipher;
    }

    @Override
    public void byte2proto(byte[] bytes, int index, String gattVersion) {

    }

    @Override
    public BleResendManager getResendManager() {
        // Built once; the zero resend count and the 5000 ms split time are written again each time
        // this is called.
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
