/*
 * Builds the multi-module calibration (login info) upload frame and hands it to the TA helper.
 * Phone number, user type and permission, brand, model, calibration result and token are packed at
 * fixed offsets into a byte block. The TA SDK, TA and SDK version bytes are added only in the
 * non-version-1 layout. proto2byte picks the layout by GATT version and prefixes a command byte
 * found under key 1403 plus a length byte. It then passes the frame with the vin to
 * requestSessionKey. Strings are UTF-8 encoded and then truncated or zero padded to fit their
 * slot.
 */
package com.quariria.key.ble.bean.send;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleSendMultiCalibrationResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.result.Result;
import com.quariria.key.tools.BcdTools;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKString;

@ProtocolBinding(tags = {@ProtocolTag(tag = 4), @ProtocolTag(tag = 6, code = 1)},
        protocol = BleSendMultiCalibrationResponse.class)
public class BleSendMultiCalibrationRequest implements IBaseProtocol {
    public String vin = "";
    public String phone = "";
    public byte userType = 0;
    public byte userPermission = 0;
    public String brand = ""; // 品牌
    public String model = ""; // 手机型号
    // Defaults to 10 zero bytes. The 72-byte layout always takes exactly 10 bytes from this field,
    // while the version 1 layout takes it at whatever length it has.
    public byte[] calibrateParam = new byte[10]; // 标定结果
    public String taSdkVersion = ""; // taSdkVersion版本
    public String taVersion = ""; // ta版本
    // Only the first 4 UTF-8 bytes are sent, so this default goes out as four 0x30 bytes.
    public String token = "0000";

    private byte[] generateLoginInfo() {
        LogUtils.i(this, "enter generateLoginInfo");
        // Offsets in the 72-byte layout: phone 0–10, user byte 11, brand 12–27, model 28–51,
        // calibration 52–61, token 62–65, TA SDK 66–67, TA 68–69, SDK 70–71.
        byte[] data = new byte[72];
        try {
            // index is used only for the phone slot, which starts at 0.
            int index = 0;

            // 电话
            System.arraycopy(getPhoneNumBytes(), 0, data, index, getPhoneNumBytes().length);

            // 手机用户
            data[11] |= getUserType() << 4;
            // Byte 11 holds the user type in its high nibble and the permission in its low nibble;
            // for example, type 1 and permission 2 give 0x12. The permission is ORed in without
            // masking, so any bit above the low four lands in the type nibble.
            data[11] |= getUserPermission();

            // 手机品牌
            System.arraycopy(getPhoneBrandBytes(), 0, data, 12, getPhoneBrandBytes().length);

            // 手机型号
            System.arraycopy(getPhoneModelBytes(), 0, data, 28, getPhoneModelBytes().length);

            // 标定结果
            System.arraycopy(getCalibrateParamBytes(), 0, data, 52, getCalibrateParamBytes().length);

            // token
            System.arraycopy(getTokenBytes(), 0, data, 62, getTokenBytes().length);

            // taSdkVersion版本
            System.arraycopy(getTASdkVersionBytes(), 0, data, 66, getTASdkVersionBytes().length);

            // ta版本
            System.arraycopy(getTAVersionBytes(), 0, data, 68, getTAVersionBytes().length);

            // sdk版本
            System.arraycopy(getSDKVersionBytes(), 0, data, 70, getSDKVersionBytes().length);


        } catch (Exception e) {
            // Any exception is logged and the partly filled array is still returned, so slots not
            // yet written stay zero.
            LogUtils.e(BleSendMultiCalibrationRequest.class, e);
        }

        return data;
    }

    private byte[] generateLoginInfoV1() {
        LogUtils.i(this, "enter generateLoginInfoV1");
        // The version 1 layout reuses bytes 0–51 of the full layout. Then come the calibration
        // bytes at their own length and 4 token bytes. A 15-byte calibration gives 71 bytes, and
        // the default 10-byte one gives 66.
        byte[] data = new byte[52 + 4 + getCalibrateParamBytesV1().length];
        try {
            int index = 0;

            // 电话
            System.arraycopy(getPhoneNumBytes(), 0, data, index, getPhoneNumBytes().length);

            // 手机用户
            data[11] |= getUserType() << 4;
            data[11] |= getUserPermission();

            // 手机品牌
            System.arraycopy(getPhoneBrandBytes(), 0, data, 12, getPhoneBrandBytes().length);

            // 手机型号
            System.arraycopy(getPhoneModelBytes(), 0, data, 28, getPhoneModelBytes().length);

            // 标定结果
            System.arraycopy(getCalibrateParamBytesV1(), 0, data, 52, getCalibrateParamBytesV1().length);

            // token
            System.arraycopy(getTokenBytes(), 0, data, 52 + getCalibrateParamBytesV1().length, getTokenBytes().length);

        } catch (Exception e) {
            LogUtils.e(BleSendMultiCalibrationRequest.class, e);
        }

        return data;
    }

    private String getBrand() {
        return brand;
    }

    private byte[] getCalibrateParam() {
        return calibrateParam;
    }

    private byte[] getCalibrateParamBytes() {
        LogUtils.i(this, "now calibrate length is " + 10 + ", data is "
                + ByteTools.hexBytes2String(getCalibrateParam()));
        byte[] result = new byte[10];

        // A null parameter yields 10 zero bytes.
        if (getCalibrateParam() == null) {
            return result;
        }

        // At most 10 bytes are copied and the rest is zero padded. A 6-byte parameter leaves bytes
        // 6–9 zero, and a 12-byte one loses its last 2 bytes. The log line above always reports a
        // length of 10.
        int length = 10 > getCalibrateParam().length
                ? getCalibrateParam().length : 10;
        System.arraycopy(getCalibrateParam(), 0, result, 0, length);


        return result;
    }

    private String getModel() {
        return model;
    }

    private String getPhone() {
        return phone;
    }

    private byte[] getPhoneBrandBytes() {
        byte[] values = new byte[16];
        // An empty brand yields 16 zero bytes. Truncation counts UTF-8 bytes, not characters.
        if (TextUtils.isEmpty(getBrand())) {
            return values;
        }

        try {
            byte[] bytes = getBrand().getBytes("utf-8");

            System.arraycopy(bytes, 0, values, 0, bytes.length <= 16 ?
                    bytes.length : 16);
        } catch (Exception e) {
            LogUtils.e(BleSendMultiCalibrationRequest.class, "封装手机品牌出错," + e.getMessage());
        }

        return values;
    }

    private byte[] getPhoneModelBytes() {
        byte[] values = new byte[24];
        // An empty model yields 24 zero bytes; longer encodings are cut at 24 bytes.
        if (TextUtils.isEmpty(getModel())) {
            return values;
        }

        try {
            byte[] bytes = getModel().getBytes("utf-8");

            System.arraycopy(bytes, 0, values, 0, bytes.length <= 24 ?
                    bytes.length : 24);
        } catch (Exception e) {
            LogUtils.e(BleSendMultiCalibrationRequest.class, "封装手机型号出错," + e.getMessage());
        }

        return values;
    }

    private byte[] getPhoneNumBytes() {
        byte[] values = new byte[11];
        // An empty phone yields 11 zero bytes; longer encodings are cut at 11 bytes.
        if (TextUtils.isEmpty(getPhone())) {
            return values;
        }

        try {
            byte[] bytes = getPhone().getBytes("utf-8");

            System.arraycopy(bytes, 0, values, 0, bytes.length <= 11 ?
                    bytes.length : 11);
        } catch (Exception e) {
            LogUtils.e(BleSendMultiCalibrationRequest.class, "封装手机号出错," + e.getMessage());
        }

        return values;

    }

    private byte[] getSDKVersionBytes() {
        byte[] result = new byte[2];

        // Only the first two parts of the literal are used, so this always yields {3, 0}.
        String[] values = "3.0.0".split("\\.");

        for (int i = 0; i < 2; i++) {
            if (values.length > i) {
                result[i] = (byte) DKString.toInt(values[i]);
            }
        }

        return result;
    }

    private byte[] getTASdkVersionBytes() {
        byte[] values = new byte[2];
        KeyTaHelper.getInstance();
        // The field is overwritten with KeyTaHelper.getChannelId() on every call. It is then
        // encoded with BcdTools.str2Bcd at length 2, or becomes two zero bytes when empty.
        setTaSdkVersion(KeyTaHelper.getChannelId());

        if (TextUtils.isEmpty(getTaSdkVersion())) {
            return values;
        }

        return BcdTools.str2Bcd(getTaSdkVersion(), 2);
    }

    private byte[] getTAVersionBytes() {
        byte[] values = new byte[2];
        KeyTaHelper.getInstance();
        // The field is overwritten with KeyTaHelper.getSdkVersion() on every call and encoded the
        // same way as the TA SDK slot.
        setTaVersion(KeyTaHelper.getSdkVersion());

        if (TextUtils.isEmpty(getTaVersion())) {
            return values;
        }

        return BcdTools.str2Bcd(getTaVersion(), 2);
    }

    private String getTaSdkVersion() {
        return taSdkVersion;
    }

    private String getTaVersion() {
        return taVersion;
    }

    private String getToken() {
        return token;
    }

    private byte[] getTokenBytes() {
        byte[] values = new byte[4];
        // An empty token yields 4 zero bytes.
        if (TextUtils.isEmpty(getToken())) {
            return values;
        }

        try {
            byte[] bytes = getToken().getBytes("utf-8");

            System.arraycopy(bytes, 0, values, 0, bytes.length <= 4 ?
                    bytes.length : 4);
        } catch (Exception e) {
            LogUtils.e(BleSendMultiCalibrationRequest.class, "封装Token出错," + e.getMessage());
        }

        return values;
    }

    private byte getUserPermission() {
        return userPermission;
    }

    private byte getUserType() {
        return userType;
    }

    private String getVin() {
        return vin;
    }

    private void setTaSdkVersion(String taSdkVersion) {
        this.taSdkVersion = taSdkVersion;
    }

    private void setTaVersion(String taVersion) {
        this.taVersion = taVersion;
    }

    @Override
    public void byte2proto(byte[] data, int IStartIndex, String vin) {

    }

    public byte[] getCalibrateParamBytesV1() {
        byte[] data = getCalibrateParam();

        // A null or empty parameter yields 15 zero bytes. Otherwise the stored array itself is
        // returned, so the version 1 layout length follows the parameter length.
        if (data == null || data.length == 0) {
            return new byte[15];
        }

        return data;
    }

    @Override
    public byte[] proto2byte() {
        byte[] data = new byte[0];

        byte[] value = ByteTools.hexStringToBytes(SpecialCommand.getValue(1403,
                SDKConfigManager.getGattVersion()));

        // With no command configured for key 1403, nothing is built and the TA helper is not
        // called.
        if (value == null || value.length == 0) {
            return data;
        }
        LogUtils.i(this, "now gatt version is " + SDKConfigManager.getGattVersion());
        // GATT version 1 selects the variable-length layout; every other version uses the 72-byte
        // one.
        if (SDKConfigManager.getGattVersion() == 1) {
            data = generateLoginInfoV1();
        } else {
            data = generateLoginInfo();
        }


        // The frame is [command byte][length][login info]; the 72-byte layout gives a 74-byte
        // frame.
        byte[] newData = new byte[data.length + 2];

        newData[0] = value[0];
        newData[1] = (byte) data.length;

        System.arraycopy(data, 0, newData, 2, data.length);
        LogUtils.i(BleSendMultiCalibrationRequest.class, "(登录信息)多模块标定数据上传 : " + ByteTools.hexBytes2String(newData));
        // The whole plain frame is passed with the vin, and the TA result data becomes the output.
        Result result = KeyTaHelper.getInstance().requestSessionKey(getVin(), newData);

        // On failure an empty array is returned, as when no command value is configured.
        if (result.isSuccess()) {
            data = (byte[]) result.getData();
        } else {
            data = new byte[0];
        }

        return data;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCalibrateParam(byte[] calibrateParam) {
        this.calibrateParam = calibrateParam;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserPermission(byte userPermission) {
        this.userPermission = userPermission;
    }

    public void setUserType(byte userType) {
        this.userType = userType;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        // Gson serializes every field as stored, including phone and token.
        return new Gson().toJson(this);
    }
}
