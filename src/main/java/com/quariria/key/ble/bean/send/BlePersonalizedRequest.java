/*
 * Builds the personalized-settings frame sent over BLE and passes it through the TA helper. The
 * profile bit string is packed into bytes and prefixed with a command byte and a length byte. The
 * command byte is looked up under key 1401 for the current GATT version. The frame goes with the
 * vin to requestSessionKey, and that call's output becomes the bytes to send. Both setters must
 * run before proto2byte, because profile and vin are read only there, and incoming bytes are never
 * parsed here.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BlePersonalizedResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.result.Result;
import com.quariria.key.tools.BitTools;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKString;

/**
 * Links this request to BlePersonalizedResponse under tag 4 and under tag 6 with code 1.
 */
@ProtocolBinding(tags = {@ProtocolTag(tag = 4), @ProtocolTag(tag = 6, code = 1)},
        protocol = BlePersonalizedResponse.class)
public class BlePersonalizedRequest implements IBaseProtocol, IResendProtocol {
    public String profile;
    public String vin = "";
    public BleResendManager resendManager = null;

    private String getProfile() {
        return profile;
    }

    private String getVin() {
        return vin;
    }

    @Override
    public BleResendManager getResendManager() {
        // The manager is created once, with an empty receive handler.
        if (resendManager == null) {
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol request, BleWholeProtocol receiveProto) {

                }
            };
        }
        // These values are applied on every call, so a manager assigned to the public field from
        // outside is overwritten with a 5000 ms interval and a max resend count of 0.
        resendManager.setSpiltTime(5000L);
        resendManager.setMaxResendCount(0);
        return resendManager;
    }

    @Override
    public byte[] proto2byte() {
        byte[] bytes = BitTools.bitStringToBytes(getProfile());
        // An empty bit string becomes one zero byte, so the frame always has at least one data
        // byte and its length byte is never 0.
        if (bytes.length == 0) {
            bytes = new byte[1];
            bytes[0] = 0;
        }
        // The layout is [command byte][length][profile bytes]; for example, 2 profile bytes give a
        // 4-byte frame.
        byte[] data = new byte[bytes.length + 2];
        byte[] value = ByteTools.hexStringToBytes(SpecialCommand.getValue(1401,
                SDKConfigManager.getGattVersion()));
        // If no command value is configured, data[0] is left as 0 and the frame is still sent.
        if (value != null && value.length > 0) {
            data[0] = value[0];
        }
        // The length occupies a single byte.
        data[1] = (byte) bytes.length;
        System.arraycopy(bytes, 0, data, 2, bytes.length);
        LogUtils.i(BlePersonalizedRequest.class, "个性化设置数据为:" + ByteTools.hexBytes2String(data));
        // On success the TA result data is returned; on failure an empty array is returned.
        Result result = KeyTaHelper.getInstance().requestSessionKey(getVin(), data);
        return result.isSuccess() ? (byte[]) result.getData() : new byte[0];
    }

    @Override
    public void byte2proto(byte[] data, int IStartIndex, String vin) {
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        return "{" + "vin = " + DKString.captchaString(getVin()) + ", profile = " + getProfile() + "}";
    }
}
