/*
 * Handles the vehicle's answer after a random value is written. The base class parses the frame,
 * and this class only logs how many bytes follow the six after pos. toString renders the object as
 * JSON with Gson.
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;

/**
 * 写随机数结果接收响应
 */
@ProtocolBinding(tags = @ProtocolTag(tag = (byte) 0x90))
public class BleWriteRandomResponse extends BleBaseResponse {


    public BleWriteRandomResponse() {

    }

    @Override
    public void byte2proto(byte[] data, int pos, String vin) throws BleErrorInfo {
        super.byte2proto(data, pos, vin);
        // For a 12-byte frame with pos 2 this logs 4. Nothing is stored and no length check is
        // made on the value.
        int dataNewLen = data.length - (pos + 6);
        LogUtils.i(this, "BleWriteRandomResponse : dataLen : " + dataNewLen);
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
