/*
 * Builds the calibration frame sent over the PKI session. It reads the configured value for
 * command 1400 under the current GATT version, converts it from hex, and passes it with the VIN to
 * requestSessionResponse, returning the resulting bytes or an empty array. A resend manager with
 * no resends and a 5000 ms split time is created on first use and reused.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BlePKIMultiCalibrationResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(
        tags = {
                @ProtocolTag(tag = 0x4),
                @ProtocolTag(tag = 0x6, code = 0x1)
        },
        protocol = BlePKIMultiCalibrationResponse.class
)
public class BlePKIMultiCalibrationRequest implements IBaseProtocol, IResendProtocol {

    // Empty by default; setVin has to be called before proto2byte, because the VIN is read only
    // when the frame is built.
    public String vin;

    public BlePKIMultiCalibrationRequest() {
        vin = "";
    }

    private String getVin() {
        return vin;
    }

    @Override
    public byte[] proto2byte() {
        byte[] empty = new byte[0];
        String value = SpecialCommand.getValue(1400, SDKConfigManager.getGattVersion());
        byte[] data = ByteTools.hexStringToBytes(value);

        // An absent or empty configured value returns early, so no session call is made.
        if (data == null || data.length == 0)
            return empty;

        Result encryptResult = KeyTaHelper.getInstance().requestSessionResponse(getVin(), data);
        if (encryptResult.isSuccess()) {
            // The payload is cast without a check; it has to be a byte array for this return to
            // succeed.
            return (byte[]) encryptResult.getData();
        }
        return empty;
    }

    @Override
    public void byte2proto(byte[] bytes, int index, String gattVersion) {

    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public BleResendManager getResendManager() {
        // The manager instance persists across calls, but the count and split time are reset on
        // each call.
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
