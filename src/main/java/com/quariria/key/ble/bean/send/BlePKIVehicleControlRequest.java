/*
 * Wraps one vehicle control command for BLE under tag 0x04. The constructor checks the VIN and
 * command bytes. proto2byte passes them to KeyTaHelper's session call and returns the result, or
 * an empty array on failure, logging both the plain and processed bytes. There is no resend
 * manager, unlike the PKI send requests.
 */
package com.quariria.key.ble.bean.send;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BlePKIVehicleControlResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

/**
 * 车控控制指令
 */
@ProtocolBinding(tags = {
        @ProtocolTag(tag = 0x04),
}, protocol = BlePKIVehicleControlResponse.class)
public class BlePKIVehicleControlRequest implements IBaseProtocol {

    public String vin;
    public byte[] commandData;

    public BlePKIVehicleControlRequest(String vin, byte[] commandData) {
        // Rejects an empty VIN and null or empty command data up front, so proto2byte always has
        // input to pass on.
        if (TextUtils.isEmpty(vin) || commandData == null || commandData.length == 0) {
            throw new IllegalArgumentException("车控指令传参不合法");
        }
        this.vin = vin;
        this.commandData = commandData;
    }

    @Override
    public void byte2proto(byte[] value, int protoSize, String charsetName) {

    }

    @Override
    public byte[] proto2byte() {
        byte[] value;
        Result result = KeyTaHelper.getInstance().requestSessionResponse(vin, commandData);
        if (result.isSuccess()) {
            value = (byte[]) result.getData();
        } else {
            // Failure yields an empty array, which is still logged, so the log shows the command
            // next to an empty result.
            value = new byte[0];
        }
        LogUtils.d(BlePKIVehicleControlRequest.class,"车控指令组装：\n明文：" + ByteTools.hexBytes2String(commandData) + "\n密文：" + ByteTools.hexBytes2String(value));
        return value;
    }

    /**
     * 重写toString()方法
     */
    @Override
    public String toString() {
        // Serialises the VIN and command bytes to JSON, for logging.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
