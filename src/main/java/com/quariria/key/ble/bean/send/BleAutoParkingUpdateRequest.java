/*
 * Pushes automatic-parking data to the vehicle, bound to tag 0x04 and to tag 0x06 with code 0x01.
 * The caller sets the VIN and raw data, and packageData wraps the data in a type-length-value
 * record. proto2byte passes that record with the VIN to KeyTaHelper.requestSessionKey and returns
 * the result. An empty array comes back when the record cannot be built or the key call fails.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleAutoParkingUpdateResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKString;

/**
 * 推送自动泊车数据
 */
@ProtocolBinding(tags = {@ProtocolTag(tag = 0x04), @ProtocolTag(tag = 0x06, code = 0x01)}, protocol = BleAutoParkingUpdateResponse.class)
public class BleAutoParkingUpdateRequest implements IBaseProtocol, IResendProtocol {

    // 车架号
    public String vin = "";

    // 原始数据
    public byte[] data = new byte[0];

    // The array is kept as given, not routed through cloneBytes, so later changes by the caller
    // show up in the encoded record. It must not be null, because packageData reads its length.
    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * 打印类实例
     */
    @Override
    public String toString() {
        return "BleAutoParkingUpdateRequest: vin = " + DKString.captchaString(getVin()) + " data = " + ByteTools.hexBytes2String(getData());
    }

    /**
     * 解析指定类型指令
     */
    @Override
    public void byte2proto(byte[] data, int pos, String vin) {

    }

    /**
     * 获取指定类的指令命令流
     *
     * @return 指令 字节流
     */
    @Override
    public byte[] proto2byte() {
        byte[] srcBytes = packageData();
        // Returning here skips the requestSessionKey call when packageData found no usable type
        // value.
        if (srcBytes == null || srcBytes.length == 0) {
            return new byte[0];
        }

        byte[] dstBytes = new byte[0];
        Result result = KeyTaHelper.getInstance().requestSessionKey(getVin(), srcBytes);
        if (result.isSuccess()) {
            dstBytes = (byte[]) result.getData();
        }
        return dstBytes;
    }

    /**
     * 打包UA所需数据
     */
    private byte[] packageData() {
        // 返回值
        byte[] result = new byte[0];
        // 原始数据长度
        int len = getData().length;

        // With five data bytes the record is seven bytes: the type byte, 0x05, then the data. Only
        // the low eight bits of the length are stored.
        byte[] allBytes = new byte[len + 2];
        // 类型 T1 1412
        byte[] typeBytes = ByteTools.hexStringToBytes(SpecialCommand.getValue(1412, SDKConfigManager.getGattVersion()));
        // The configured type value, looked up by 1412 and the GATT version, must decode to at
        // least three bytes or no record is built. Only its first byte is written.
        if (typeBytes == null || typeBytes.length < 3) {
            return result;
        }
        allBytes[0] = typeBytes[0];
        // 长度
        allBytes[1] = (byte) len;
        // 值
        System.arraycopy(getData(), 0, allBytes, 2, len);

        return allBytes;
    }

    /**
     * 获取车架号
     */
    public String getVin() {
        return vin;
    }

    public byte[] getData() {
        return data;
    }

    public BleResendManager resendManager = null;

    // The manager is created once with BleResendManager's own defaults; no resend count or split
    // time is set here.
    @Override
    public BleResendManager getResendManager() {
        if (resendManager == null) {
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol request, BleWholeProtocol response) {
                }
            };
        }
        return resendManager;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
