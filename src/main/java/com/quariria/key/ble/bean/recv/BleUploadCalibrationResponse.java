/*
 * Protocol binding for tag 0x12, code 0x01. byte2proto ignores its input and proto2byte returns an
 * empty array, so the object carries no data.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;

@ProtocolBinding(tags = {@ProtocolTag(tag = 0x12, code = 0x01)})
public class BleUploadCalibrationResponse implements IBaseProtocol {

    @Override
    public void byte2proto(byte[] data, int tag, String sessionID) {

    }


    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }
}
