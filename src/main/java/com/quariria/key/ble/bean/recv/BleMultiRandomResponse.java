/*
 * Obtains a random value from a reply. The payload after the 6-byte offset is sent with keyId to
 * KeyTaHelper.requestAuthData, and the returned bytes hold a length at index 1 followed by that
 * many random bytes from index 2. An empty payload, a failed helper call or any exception while
 * copying raises BleErrorInfo 302. isSuccess reports whether randomData was filled.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

/**
 * 获取多连接随机数
 */
@Deprecated
@ProtocolBinding(tags = {@ProtocolTag(tag = -112)})
public class BleMultiRandomResponse extends BleBaseResponse {

    public byte[] randomData;

    public byte[] getRandomData() {
        return randomData;
    }

    @Override
    public void byte2proto(byte[] body, int start, String keyId) throws BleErrorInfo {
        super.byte2proto(body, start, keyId);
        start += 6;
        int length = body.length - start;
        if (length <= 0) {
            LogUtils.e(BleInnerCustomCiphertextResponse.class, "获取多连接随机数，数据为空");
            throw new BleErrorInfo(302);
        }
        // 请求密钥管家
        byte[] data = new byte[length];
        System.arraycopy(body, start, data, 0, length);
        Result r = KeyTaHelper.getInstance().requestAuthData(keyId, data);
        if (!r.isSuccess()) {
            LogUtils.e(BleInnerCustomCiphertextResponse.class, "多连接随机数解密失败, 数据为: " + ByteTools.hexBytes2String(data));
            throw new BleErrorInfo(302);
        }
        try {
            parseData((byte[]) r.getData());
        } catch (Exception e) {
            LogUtils.e(this, "多连接随机数解析失败, 数据为: " + ByteTools.hexBytes2String(data));
            throw new BleErrorInfo(302);
        }
    }

    /**
     * 解析多连接随机数
     */
    private void parseData(byte[] body) {
        // A reply that is too short, or that declares a length under 40, returns silently, leaving
        // randomData null and isSuccess false.
        if (body.length < 3) {
            LogUtils.e(this, "获取多连接随机数长度小于3，有可能是非标准数据");
            return;
        }

        if (body[1] < 40) {
            LogUtils.i(this, "获取多连接随机数长度小于40，该数据与规定长度不符合");
            return;
        }

        // The array is sized from index 1 read as unsigned; e.g. body[1] = 40 copies body[2..41].
        // The body must therefore be at least 42 bytes, or arraycopy throws and byte2proto turns
        // that into error 302.
        if (randomData == null) {
            randomData = new byte[body[1] & 0xff];
        }
        System.arraycopy(body, 2, randomData, 0, randomData.length);
    }

    public boolean isSuccess() {
        return randomData != null && randomData.length > 0;
    }
}
