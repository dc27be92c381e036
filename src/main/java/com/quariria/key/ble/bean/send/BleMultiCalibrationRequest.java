/*
 * Builds the outgoing calibration frame. It looks up the configured value for command 1400 under
 * the current GATT version, converts that hex string to bytes, and passes the bytes with the VIN
 * to the key TA helper's requestSessionKey. Whatever that call yields is sent. Incoming bytes are
 * not parsed here; the annotation links this request to its response type and tags.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleMultiCalibrationResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(
        tags = {@ProtocolTag(tag = 0x4), @ProtocolTag(tag = 0x6, code = 0x1)},
        protocol = BleMultiCalibrationResponse.class
)
public class BleMultiCalibrationRequest implements IBaseProtocol {
    // Empty by default; set it through setVin before proto2byte, which reads it at send time.
    public String vin;

    public BleMultiCalibrationRequest() {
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

        // With no configured value the TA helper is never called, and the sender receives a
        // zero-length array.
        if (data == null || data.length == 0)
            return empty;

        Result encryptResult = KeyTaHelper.getInstance().requestSessionKey(getVin(), data);
        if (encryptResult.isSuccess()) {
            // The success payload is cast directly, so the helper's result data has to be a byte
            // array.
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
}
