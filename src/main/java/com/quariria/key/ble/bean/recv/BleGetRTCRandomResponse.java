/*
 * Reads the payload that starts 6 bytes past startIndex as three fixed parts: 17 bytes, an 8-byte
 * random value and 16 bytes of time. The random part is stored as text from hexBytes2String and
 * the time part as ASCII text. An empty payload or one under 25 bytes throws BleErrorInfo(302).
 * The time part is optional, and isSuccess needs both strings.
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.util.TextUtils;

/**
 * 返回数据
 * [VIN:17][随机数:8][时间:16]
 */
@ProtocolBinding(tags = {@ProtocolTag(tag = -112)})
public class BleGetRTCRandomResponse extends BleBaseResponse {

    public String random;
    public String time;

    public static final int RANDOM_LENGTH = 8;
    public static final int SBM_TIME_LENGTH = 16;
    public static final int VIN_LENGTH = 17;


    private void setRandom(String random) {
        this.random = random;
    }

    public String getRandom() {
        return random;
    }

    private void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }

    @Override
    public void byte2proto(byte[] protoData, int startIndex, String keyUid) throws BleErrorInfo {
        super.byte2proto(protoData, startIndex, keyUid);
        int dataIndex = startIndex + 6;
        int dataLength = protoData.length - dataIndex;
        if (dataLength <= 0) {
            LogUtils.e(BleGetRTCRandomResponse.class, "获取RTC数据为空");
            throw new BleErrorInfo(302);
        }
        byte[] targetData = new byte[dataLength];
        System.arraycopy(protoData, dataIndex, targetData, 0, dataLength);

        String bcmStr = ByteTools.hexBytes2String(targetData);
        LogUtils.d(BleGetRTCRandomResponse.class, "BCM返回的RTC数据为：" + bcmStr);

        // The hex text uses two characters per byte, so the random part runs from character 34 to
        // 50.
        int startRandomIndex = VIN_LENGTH * 2;
        // A payload needs at least 25 bytes to hold the whole random part: 30 bytes passes and 24
        // throws. The log prints whatever follows character 34, or nothing when the text is
        // shorter.
        if (dataLength < (RANDOM_LENGTH + VIN_LENGTH)) {
            LogUtils.e(BleGetRTCRandomResponse.class, "获取RTC数据中没有完整的随机数："
                    + (bcmStr.length() >= startRandomIndex ? bcmStr.substring(startRandomIndex) : ""));
            throw new BleErrorInfo(302);
        }
        String randomStr = bcmStr.substring(startRandomIndex, startRandomIndex + RANDOM_LENGTH * 2);
        LogUtils.e(BleGetRTCRandomResponse.class, "BCM返回的随机数字符串是：" + randomStr);
        setRandom(randomStr);

        // Time is read only when all 41 bytes are present. With 25 to 40 bytes the random part is
        // set and time stays unset.
        if (dataLength >= (RANDOM_LENGTH + VIN_LENGTH + SBM_TIME_LENGTH)) {
            LogUtils.e(BleGetRTCRandomResponse.class, "BCM返回的时间字符串是：" + bcmStr.substring(startRandomIndex + RANDOM_LENGTH * 2));
            byte[] bytes = new byte[SBM_TIME_LENGTH];
            // Copies payload bytes 25 to 40, which follow the 17-byte and 8-byte parts, and
            // ignores any bytes after byte 40.
            System.arraycopy(targetData, RANDOM_LENGTH + VIN_LENGTH, bytes, 0, SBM_TIME_LENGTH);
            setTime(ByteTools.byteToASCIIString(bytes));
        }
    }

    // Requires both random and time to be non-empty according to TextUtils, which means the
    // payload carried the time part too.
    public boolean isSuccess() {
        return TextUtils.isNotEmpty(getRandom()) && TextUtils.isNotEmpty(getTime());
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
