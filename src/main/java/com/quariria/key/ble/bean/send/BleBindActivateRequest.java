/*
 * Builds the bind-activation frame that carries a phone number and passes it, with the VIN, to
 * KeyTaHelper.requestSessionCert; the helper's bytes are what proto2byte returns. The layout
 * depends on SDKConfigManager.getGattVersion(): version 1 builds a 13-byte frame, and any other
 * version builds a 14-byte frame with one more byte taken from the tag. Both layouts read their
 * tag bytes from SpecialCommand and fit the phone into exactly 11 bytes. Set phone and vin before
 * calling proto2byte. The resend manager is created lazily and set to zero resends and a 10000
 * split time.
 */
package com.quariria.key.ble.bean.send;

import android.text.TextUtils;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleBindActivateResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(
        tags = {@ProtocolTag(tag = 4), @ProtocolTag(tag = 6, code = 1)},//绑定激活的消息id
        protocol = BleBindActivateResponse.class)
public class BleBindActivateRequest implements IBaseProtocol, IResendProtocol {
    // Empty by default, in which case getPhoneBytes yields 11 zero bytes.
    public String phone = "";
    // Passed to the helper as the key for the request; it stays an empty string if setVin is never
    // called.
    public String vin = "";

    @Override
    public byte[] proto2byte() {
        //GATT版本v2和v1的报文结构有变化
        byte[] data;
        if (SDKConfigManager.getGattVersion() == 1) {
            data = packageDataV1();
        } else {
            data = packageData();
        }
        LogUtils.i(BleBindActivateRequest.class, "" + ByteTools.hexBytes2String(data));
        // On a failed result proto2byte returns an empty array, not the unprocessed frame, so a
        // zero length is how callers see the failure.
        Result requestSessionKeyResult = KeyTaHelper.getInstance().requestSessionCert(getVin(), data);
        byte[] result = new byte[0];
        if (requestSessionKeyResult.isSuccess()) {
            result = (byte[]) requestSessionKeyResult.getData();
        }
        return result;
    }


    /**
     * | 消息Type |0x0C（12）|  消息Id  |
     * |当前下发手机号（11BYTE）|
     * @return 待发送的byte数组
     */
    private byte[] packageData() {
        // 14 = type byte + length byte + one tag byte + 11 phone bytes.
        byte[] bytes = new byte[14];//14 代表发送的报文长度
        byte[] tagBytes = ByteTools.hexStringToBytes(SpecialCommand.getValue(1355, SDKConfigManager.getGattVersion()));
        // An empty or unparsable tag string gives an empty frame instead of a half-filled one.
        if (tagBytes == null || tagBytes.length == 0) {
            return new byte[0];
        }

        bytes[0] = tagBytes[0];
        // 0x0C = 12, the frame length without the type and length bytes (14 - 2).
        bytes[1] = 0x0c;
        bytes[2] = tagBytes[2];

        byte[] phoneBytes = getPhoneBytes();

        // phoneBytes is always 11 bytes long, so this fills indices 3 to 13 exactly.
        System.arraycopy(phoneBytes, 0, bytes, 3, 11);
        return bytes;
    }

    /**
     * <p>
     *     | 消息Type | 0x0B（11） |当前下发手机号（11BYTE）|
     * </p>
     * @return 待发送的byte数组
     */
    private byte[] packageDataV1() {
        // 13 = type byte + length byte + 11 phone bytes.
        byte[] bytes = new byte[13];//13 代表发送的报文长度
        byte[] tagBytes = ByteTools.hexStringToBytes(SpecialCommand.getValue(1355, SDKConfigManager.getGattVersion()));
        if (tagBytes == null || tagBytes.length == 0) {
            return new byte[0];
        }
        bytes[0] = tagBytes[0];
        // 0x0B = 11, the phone field length (13 - 2).
        bytes[1] = 0x0b;
        byte[] phoneBytes = getPhoneBytes();
        System.arraycopy(phoneBytes, 0, bytes, 2, 11);
        return bytes;
    }

    private byte[] getPhoneBytes() {
        // Starts zero-filled, so a number shorter than 11 bytes is padded with trailing zeros.
        byte[] phoneBytes = new byte[11];

        if (TextUtils.isEmpty(getPhone())) {
            return phoneBytes;
        }

        try {

            byte[] bytes = getPhone().getBytes("utf-8");
            // Longer input is cut off: a 13-byte string copies its first 11 bytes, and an 8-byte
            // string copies 8 and leaves 3 zeros.
            int copySize = bytes.length > 11 ? 11 : bytes.length;
            System.arraycopy(bytes, 0, phoneBytes, 0, copySize);

        } catch (Exception e) {
            // If encoding fails, the zero-filled array is still returned, so the frame is always
            // built.
            LogUtils.e(BleBindActivateRequest.class, "封装手机号出错," + e.getMessage());
        }
        return phoneBytes;

    }

    // Outgoing only; parsing is a no-op.
    @Override
    public void byte2proto(byte[] data, int offset, String name) {

    }


    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }


    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
    public BleResendManager resendManager = null;
    @Override
    public BleResendManager getResendManager() {
        if (resendManager == null) {
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol sendProto, BleWholeProtocol recProto) {

                }
            };
        }
        // These settings are applied again on every call, so any change made to the manager in
        // between is overwritten.
        resendManager.setMaxResendCount(0);
        resendManager.setSpiltTime(10000L);
        return resendManager;
    }
}
