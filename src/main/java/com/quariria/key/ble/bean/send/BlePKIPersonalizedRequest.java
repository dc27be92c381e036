/*
 * Sends a personalization profile. The profile, held as a bit string, is converted to bytes and
 * framed as a type byte, a one-byte length and the profile bytes. The type byte is the first
 * configured byte of command 1401. The frame is logged in hex and passed with the VIN to
 * requestSessionResponse, and the result bytes are returned, or an empty array on failure.
 * toString passes the VIN through DKString.captchaString. A resend manager with no resends and a
 * 5000 ms split time is created on first use.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BlePKIPersonalizedResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.BitTools;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKString;

@ProtocolBinding(
        tags = {@ProtocolTag(tag = (byte) 0x4), @ProtocolTag(tag = (byte) 0x6, code = (byte) 0x1)},
        protocol = BlePKIPersonalizedResponse.class
)
public class BlePKIPersonalizedRequest implements IBaseProtocol, IResendProtocol {

    public String vin;
    // The profile in bit-string form, set through setProfile. The constructor does not set it, so
    // it starts as null.
    public String profile;

    public BlePKIPersonalizedRequest() {
        vin = "";
    }

    private String getProfile() {
        return profile;
    }

    private String getVin() {
        return vin;
    }

    @Override
    public BleResendManager getResendManager() {
        // Created once and reused; the zero resend count and 5000 ms split time are applied again
        // on every call.
        if (resendManager == null) {
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol sendProto, BleWholeProtocol recvProto) {

                }
            };
        }

        resendManager.setMaxResendCount(0);
        resendManager.setSpiltTime(5000L);
        return resendManager;
    }

    public BleResendManager resendManager = null;

    @Override
    public byte[] proto2byte() {
        byte[] profileB = BitTools.bitStringToBytes(getProfile());
        // An empty conversion is replaced by one zero byte, so the frame is always at least three
        // bytes long.
        if (profileB.length == 0) {
            profileB = new byte[]{0x00};
        }

        byte[] data = new byte[2 + profileB.length];

        String value = SpecialCommand.getValue(1401, SDKConfigManager.getGattVersion());
        byte[] type = ByteTools.hexStringToBytes(value);
        // A missing type does not abort, unlike the calibration requests; data[0] simply stays 0.
        // For example, type 0x0B with profile bytes {0xA5} gives {0x0B, 0x01, 0xA5}.
        if (type != null && type.length > 0) {
            data[0] = type[0];
        }
        // The length takes one byte, so 256 profile bytes would be recorded as 0.
        data[1] = (byte) profileB.length;

        System.arraycopy(profileB, 0, data, 2, profileB.length);
        LogUtils.i(BlePKIPersonalizedRequest.class, "个性化设置数据为:" + ByteTools.hexBytes2String(data));
        Result encryptResult = KeyTaHelper.getInstance().requestSessionResponse(getVin(), data);

        byte[] empty = new byte[0];
        // Any unsuccessful result yields the empty array; the framed data is logged but not
        // returned.
        if (encryptResult.isSuccess()) {
            return (byte[]) encryptResult.getData();
        }
        return empty;
    }

    @Override
    public void byte2proto(byte[] bytes, int index, String gattVersion) {

    }

    @Override
    public String toString() {
        // The VIN goes through DKString.captchaString, while the profile is printed unchanged.
        return "{" +
                "vin = " + DKString.captchaString(getVin()) +
                ", profile = " + getProfile() +
                '}';
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
