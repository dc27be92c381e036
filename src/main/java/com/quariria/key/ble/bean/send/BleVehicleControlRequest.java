/*
 * Vehicle control request bound to tag 4 with BleVehicleControlResponse. Its payload is produced
 * at send time by KeyTaHelper.requestSessionKey from the vin and the command bytes. The
 * constructor rejects empty input, proto2byte logs the input and the result in hex, and byte2proto
 * does nothing.
 */
package com.quariria.key.ble.bean.send;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleVehicleControlResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.result.Result;
import com.quariria.key.tools.ByteTools;

/**
 * 车控指令请求
 */
@ProtocolBinding(tags = @ProtocolTag(tag = 4), protocol = BleVehicleControlResponse.class)
public class BleVehicleControlRequest implements IBaseProtocol {

    public String vin;
    public byte[] commandData;

    public BleVehicleControlRequest(String vin, byte[] commandData) {
        // Rejects a null or empty vin and a null or zero-length command, so proto2byte can rely on
        // both.
        if (TextUtils.isEmpty(vin) || commandData == null || commandData.length == 0) {
            throw new IllegalArgumentException("车控指令传参不合法");
        }
        this.vin = vin;
        this.commandData = commandData;
    }

    @Override
    public void byte2proto(byte[] src, int parentTag, String vin) {

    }

    @Override
    public byte[] proto2byte() {
        byte[] data = new byte[]{};
        // Called each time proto2byte runs. When the result is not successful the payload stays
        // the empty array, so a zero-length body is returned rather than an exception.
        Result result = KeyTaHelper.getInstance().requestSessionKey(vin, commandData);
        if (result.isSuccess()) {
            data = (byte[]) result.getData();
        }

        // 打印实时车控的入口
        StringBuilder builder = new StringBuilder("车控指令组装：");
        builder.append("\n明文：")
                .append(ByteTools.hexBytes2String(commandData))
                .append("\n密文：")
                .append(ByteTools.hexBytes2String(data));
        LogUtils.d(BleVehicleControlRequest.class, builder.toString());
        return data;
    }

    @Override
    public String toString() {
        // Gson serializes the public fields vin and commandData, the latter as a JSON array of
        // numbers.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
