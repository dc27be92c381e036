/*
 * Deprecated random request. It frames the caller's data as the byte 0x11, one length byte and
 * then the payload, and passes that frame with the VIN to requestSessionKey. It returns the
 * helper's bytes, or an empty array when the result is not a success.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleMultiRandomResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;

@ProtocolBinding(
        protocol = BleMultiRandomResponse.class
)
@Deprecated
public class BleMultiRandomRequest implements IBaseProtocol {
    public String vin;
    public byte[] data;

    public BleMultiRandomRequest(String vin) {
        this.vin = vin;
    }

    @Override
    public byte[] proto2byte() {
        // With no data set, a single zero byte is sent, so null data gives the frame {0x11, 0x01,
        // 0x00}.
        if (data == null) {
            data = new byte[] {0};
        }
        byte[] requestData = new byte[data.length + 2];
        requestData[0] = (byte) 0x11;
        // The length is kept in one byte, so a 300-byte payload would be recorded as 44 (300 minus
        // 256).
        requestData[1] = (byte) data.length;
        System.arraycopy(data, 0, requestData, 2, data.length);
        byte[] empty = new byte[0];

        Result encryptResult = KeyTaHelper.getInstance().requestSessionKey(vin, requestData);
        if (encryptResult.isSuccess()) {
            return (byte[]) encryptResult.getData();
        }
        return empty;
    }

    @Override
    public void byte2proto(byte[] bytes, int index, String gattVersion) {

    }

}
