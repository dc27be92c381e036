/*
 * Sends already-prepared certificate bytes under tag 0xC3. Unlike the cert upload request,
 * proto2byte returns the stored data unchanged and does not call KeyTaHelper. setData must be
 * called before sending, or the default empty array goes out.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BlePKISendClearCertResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = {
        @ProtocolTag(tag = (byte) 0xC3),
}, protocol = BlePKISendClearCertResponse.class)
public class BlePKISendClearCertRequest implements IBaseProtocol, IResendProtocol {

    public String vin = "";

    public byte[] data = new byte[0];

    public BleResendManager resendManager = null;

    @Override
    public void byte2proto(byte[] value, int protoSize, String charsetName) {

    }

    private String getVin() {
        return vin;
    }

    // The VIN is stored but not used in building the payload.
    public void setVin(String vin) {
        this.vin = vin;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        // Logs the hex form before storing; a null argument is passed straight to ByteTools.
        LogUtils.d("下发明文证书", ByteTools.hexBytes2String(data));
        this.data = data;
    }

    @Override
    public BleResendManager getResendManager() {
        if (resendManager == null) {
            resendManager = new BleResendManager() {

                @Override
                public void receiveProto(BleWholeProtocol request, BleWholeProtocol response) {

                }
            };
        }
        resendManager.setMaxResendCount(0);
        // The 10 s split time and zero resends are reset on every call, whatever earlier callers
        // set.
        resendManager.setSpiltTime(10 * 1000L);
        return resendManager;
    }

    @Override
    public byte[] proto2byte() {
        // Returns the same array reference setData received, so later edits to the caller's array
        // change what is sent.
        return getData();
    }
}
