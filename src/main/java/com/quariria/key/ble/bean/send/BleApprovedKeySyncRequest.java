/*
 * Sends the signature of the approved-key list to the vehicle. packageData wraps the signature in
 * a type-length-value record, and proto2byte hands that record and the VIN to
 * KeyTaHelper.requestSessionKey, returning whatever bytes come back. The VIN is fixed at
 * construction. setKeyList must be called before encoding, or only an empty record is produced.
 * Decoding does nothing.
 */
package com.quariria.key.ble.bean.send;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleApprovedKeySyncResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.http.response.bean.ApprovedKeyList;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

/**
 * 批准钥匙列表同步请求
 */
@ProtocolBinding(tags = @ProtocolTag(tag = 0x06), protocol = BleApprovedKeySyncResponse.class)
public class BleApprovedKeySyncRequest implements IBaseProtocol {

    public String vin;

    public ApprovedKeyList keyList;


    /**
     * A null or empty VIN is refused with IllegalArgumentException, so every instance has a VIN
     * for the session-key call.
     */
    public BleApprovedKeySyncRequest(String vin) {
        if (TextUtils.isEmpty(vin)) {
            throw new IllegalArgumentException("");
        }
        this.vin = vin;
    }


    public void setKeyList(ApprovedKeyList keyList) {
        this.keyList = keyList;
    }


    /**
     * 打印类实例
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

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
        // If requestSessionKey fails, the method returns an empty array rather than the plaintext
        // record.
        byte[] srcBytes = packageData();
        Result result = KeyTaHelper.getInstance().requestSessionKey(vin, srcBytes);
        byte[] dstBytes = new byte[0];
        if (result.isSuccess()) {
            dstBytes = (byte[]) result.getData();
        }
        LogUtils.d(BleApprovedKeySyncRequest.class, "批准钥匙列表同步指令组装：\n明文：" + ByteTools.hexBytes2String(srcBytes) + ""
                + ByteTools.hexBytes2String(dstBytes));
        return dstBytes;
    }

    /**
     * 打包UA所需数据
     */
    private byte[] packageData() {
        // Without a key list, proto2byte still passes this empty array to requestSessionKey.
        if (this.keyList == null) {
            return new byte[0];
        }

        // 签名值
        byte[] signBytes = ByteTools.hexStringToBytes(this.keyList.getSignValue());
        short signBytesLength = (short) signBytes.length;
        // For a 64-byte signature this allocates 66 bytes: the type byte, 0x40 as the length, then
        // the signature. Only the low eight bits of the length are written.
        byte[] allBytes = new byte[2 + signBytesLength];
        // 类型 T1 1411
        byte[] typeBytes = ByteTools.hexStringToBytes(SpecialCommand.getValue(1411, SDKConfigManager.getGattVersion()));
        // Only the first byte of the configured type value, looked up by 1411 and the GATT
        // version, is used.
        allBytes[0] = typeBytes[0];
        // 长度
        allBytes[1] = (byte) signBytesLength;
        // 值
        System.arraycopy(signBytes, 0, allBytes, 2, signBytesLength);

        return allBytes;
    }
}
