/*
 * Assembles a login and calibration record and frames it with a header byte and a length byte. It
 * then passes the frame with the VIN to KeyTaHelper's session call, and the session output is what
 * goes over BLE. The GATT version from SDKConfigManager chooses the layout: version 1 sizes the
 * calibration field from BleCalibrateCache and carries no version bytes, while other versions use
 * a fixed 72-byte record ending with TA SDK, TA and SDK version bytes. Each text field is UTF-8
 * encoded, then truncated or zero-padded to a fixed width. An empty array is returned when no
 * header is configured or the session call fails.
 */
package com.quariria.key.ble.bean.send;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BlePKISendMultiCalibrationResponse;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.cache.BleCalibrateCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.BcdTools;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKString;

/**
 * 多模块标定数据上传(包含登录信息)
 */
@ProtocolBinding(tags = {
        @ProtocolTag(tag = 0x04),
        @ProtocolTag(tag = 0x06, code = 0x01),
}, protocol = BlePKISendMultiCalibrationResponse.class)
public class BlePKISendMultiCalibrationRequest implements IBaseProtocol, IResendProtocol {
    // Not placed in the payload; it is passed to requestSessionResponse next to the framed bytes.
    public String vin = "";
    //手机号，有效位：低字节优先，不足11位，高位以0填充
    public String phone = "";
    //登录用户类型
    public byte userType = 0;
    //用户权限
    public byte userPermission = 0;
    //手机品牌 ASCII码 有效位低字节优先 不足16位 高位以0填充
    public String brand = "";
    //手机型号 ASCII码 有效位 低字节优先 不足24位 高位以0填充
    public String model = "";
    //校准参数
    public byte[] calibrateParam = new byte[10];

    // Both are overwritten from KeyTaHelper each time their byte form is built, so they only hold
    // the last values read.
    public String taSdkVersion = "";
    public String taVersion = "";

    //验证码,取前4位
    public String token = "0000";
    /**
     * 重发管理
     */
    public BleResendManager resendManager = null;

    private byte[] getCalibrateParam() {
        return calibrateParam;
    }

    public void setCalibrateParam(byte[] calibrateParam) {
        this.calibrateParam = calibrateParam;
    }

    private String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    private String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    private byte getUserType() {
        return userType;
    }

    public void setUserType(byte userType) {
        this.userType = userType;
    }

    private byte getUserPermission() {
        return userPermission;
    }

    public void setUserPermission(byte userPermission) {
        this.userPermission = userPermission;
    }

    @Override
    public void byte2proto(byte[] value, int protoSize, String charsetName) {

    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String getPhone() {
        return phone;
    }

    private String getToken() {
        return token;
    }

    /**
     * 获取手机号, 补齐11位
     */
    private byte[] getPhoneNumBytes() {
        // Example: "12345" gives 5 ASCII bytes followed by 6 zero bytes; anything over 11 bytes
        // keeps only its first 11.
        byte[] numBytes = new byte[11];
        if (TextUtils.isEmpty(getPhone())) {
            return numBytes;
        }
        try {
            byte[] orgBytes = getPhone().getBytes("utf-8");
            //超出指定长度,截断
            System.arraycopy(orgBytes, 0, numBytes, 0,
                    orgBytes.length <= 11 ? orgBytes.length : 11);
        } catch (Exception e) {
            // On any exception the zero-filled 11-byte array is returned, so the field is still
            // present in the record.
            LogUtils.e(BlePKISendMultiCalibrationRequest.class, "封装手机号出错," + e.getMessage());
        }
        return numBytes;
    }

    /**
     * 获取校准信息,补齐10位
     */
    private byte[] getCalibrateParamBytes() {
        byte[] numBytes = new byte[10];
        if (getCalibrateParam() == null) {
            return numBytes;
        }
        // Shorter input is zero-padded and longer input truncated; e.g. a 6-byte array gives 6
        // copied bytes and 4 zeros.
        System.arraycopy(getCalibrateParam(), 0, numBytes, 0, 10 > getCalibrateParam().length ? getCalibrateParam().length : 10);
        return numBytes;
    }

    /**
     * 获取校准信息,按缓存的校准数据长度补齐
     */
    private byte[] getCalibrateParamBytesV1() {
        // The width comes from the calibration cache on each call, and generateLoginInfoV1 calls
        // this several times per frame, so the cached size must not change while a frame is built.
        int calibrateDataSize = BleCalibrateCache.getInstance().init(InitBusiness.getAppContext()).getCalibrateDataSize();
        byte[] numBytes = new byte[calibrateDataSize];
        if (getCalibrateParam() == null) {
            return numBytes;
        }
        System.arraycopy(getCalibrateParam(), 0, numBytes, 0, calibrateDataSize > getCalibrateParam().length ? getCalibrateParam().length : calibrateDataSize);
        return numBytes;
    }

    /**
     * 获取token,补足长度
     */
    private byte[] getTokenBytes() {
        // Example: "123456" is cut to "1234"; "12" becomes '1','2',0,0.
        byte[] numBytes = new byte[4];
        if (TextUtils.isEmpty(getToken())) {
            return numBytes;
        }
        try {
            byte[] orgBytes = getToken().getBytes("utf-8");
            //超出指定长度,截断
            System.arraycopy(orgBytes, 0, numBytes, 0,
                    orgBytes.length <= 4 ? orgBytes.length : 4);
        } catch (Exception e) {
            LogUtils.e(BlePKISendMultiCalibrationRequest.class, "封装Token出错," + e.getMessage());
        }
        return numBytes;
    }

    /**
     * 获取手机品牌字节数组, 补齐16位
     */
    private byte[] getPhoneBrandBytes() {
        // Fixed at 16 bytes, filling offsets 12-27 of the record.
        byte[] brandBytes = new byte[16];
        if (TextUtils.isEmpty(getBrand())) {
            return brandBytes;
        }
        try {
            byte[] orgBytes = getBrand().getBytes("utf-8");
            //超出指定长度,截断
            System.arraycopy(orgBytes, 0, brandBytes, 0,
                    orgBytes.length <= 16 ? orgBytes.length : 16);
        } catch (Exception e) {
            LogUtils.e(BlePKISendMultiCalibrationRequest.class, "封装手机品牌出错," + e.getMessage());
        }
        return brandBytes;
    }

    /**
     * 获取手机型号字节数组, 补齐24位
     */
    private byte[] getPhoneModelBytes() {
        // Fixed at 24 bytes, filling offsets 28-51 of the record.
        byte[] modelBytes = new byte[24];
        if (TextUtils.isEmpty(getModel())) {
            return modelBytes;
        }
        try {
            byte[] orgBytes = getModel().getBytes("utf-8");
            //超出指定长度,截断
            System.arraycopy(orgBytes, 0, modelBytes, 0, orgBytes.length <= 24 ? orgBytes.length : 24);
        } catch (Exception e) {
            LogUtils.e(BlePKISendMultiCalibrationRequest.class, "封装手机型号出错," + e.getMessage());
        }
        return modelBytes;
    }

    /**
     * Sdk版本的字节数组(仅前两位有效)
     */
    private byte[] getSDKVersionBytes() {
        byte[] sdkBytes = new byte[2];
        // The literal "3.0.0" splits into three parts; the loop keeps the first two, giving {3,
        // 0}.
        String[] verSplit = "3.0.0".split("\\.");
        for (int i = 0; i < 2; i++) {
            // Guards against version strings with fewer than two parts, leaving the missing byte
            // zero.
            if (verSplit.length > i) {
                sdkBytes[i] = (byte) DKString.toInt(verSplit[i]);
            }
        }
        return sdkBytes;
    }

    /**
     * 获取ta的SDK版本
     */
    private byte[] getTASdkVersionBytes() {
        byte[] taBytes = new byte[2];
        KeyTaHelper taHelper = KeyTaHelper.getInstance();
        // The TA SDK version field is filled from getChannelId; an empty value yields two zero
        // bytes, anything else is BCD-encoded into 2 bytes.
        setTaSdkVersion(taHelper.getChannelId());
        if (TextUtils.isEmpty(getTaSdkVersion())) {
            return taBytes;
        }
        return BcdTools.str2Bcd(getTaSdkVersion(), 2);
    }

    /**
     * 获取ta的版本
     */
    private byte[] getTAVersionBytes() {
        byte[] taBytes = new byte[2];
        KeyTaHelper taHelper = KeyTaHelper.getInstance();
        // Filled from getSdkVersion and encoded the same way as the TA SDK version field.
        setTaVersion(taHelper.getSdkVersion());
        if (TextUtils.isEmpty(getTaVersion())) {
            return taBytes;
        }
        return BcdTools.str2Bcd(getTaVersion(), 2);
    }

    private String getVin() {
        return vin;
    }

    public void setVin(String vin) {

        this.vin = vin;
    }

    private String getTaSdkVersion() {
        return taSdkVersion;
    }

    private void setTaSdkVersion(String taVersion) {
        this.taSdkVersion = taVersion;
    }

    private String getTaVersion() {
        return taVersion;
    }

    private void setTaVersion(String taVersion) {
        this.taVersion = taVersion;
    }

    @Override
    public BleResendManager getResendManager() {
        if (resendManager == null) {
            resendManager = new BleResendManager() {

                @Override
                public void receiveProto(BleWholeProtocol request, BleWholeProtocol response) {

                }
            };
        }
        resendManager.setMaxResendCount(0);
        // 5 s split time, shorter than the 10 s used by the certificate requests; resends stay at
        // zero.
        resendManager.setSpiltTime(5 * 1000L);
        return resendManager;
    }

    @Override
    public byte[] proto2byte() {
        byte[] value = new byte[0];

        // Config entry 1403 for the current GATT version gives the header as a hex string; only
        // its first byte is used below.
        byte[] header = ByteTools.hexStringToBytes(SpecialCommand.getValue(1403, SDKConfigManager.getGattVersion()));
        if (header == null || header.length == 0) {
            return value;
        }
        byte[] temp;
        // Only GATT version 1 takes the variable-length layout; every other version uses the fixed
        // 72-byte one.
        if (SDKConfigManager.getGattVersion() == 1) {
            temp = generateLoginInfoV1();
        } else {
            temp = generateLoginInfo();
        }

        // Frame = header byte, length byte, record. Example: the fixed layout gives length 72
        // (0x48) and a 74-byte frame. The length is narrowed to one byte, so records over 127
        // bytes give a negative byte value.
        value = new byte[temp.length + 2];
        value[0] = header[0];
        value[1] = (byte) temp.length;
        System.arraycopy(temp, 0, value, 2, temp.length);
        LogUtils.i(BlePKISendMultiCalibrationRequest.class, "(登录信息)多模块标定数据上传 : " + ByteTools.hexBytes2String(value));
        // The plain frame is only logged; the session output is returned, and a failed session
        // yields an empty array.
        Result session = KeyTaHelper.getInstance().requestSessionResponse(vin,value);
        if (session.isSuccess()) {
            return (byte[]) session.getData();
        }
        return new byte[0];
    }

    /**
     * 重写toString()方法
     */
    @Override
    public String toString() {
        // Serialises this object's fields as JSON, for logging.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * 生成登录信息
     */
    private byte[] generateLoginInfo() {
        // Fixed layout: phone 0-10, type/permission 11, brand 12-27, model 28-51, calibration
        // 52-61, token 62-65, TA SDK version 66-67, TA version 68-69, SDK version 70-71.
        byte[] value = new byte[72];
        try {
            //0-10 手机号，不足11位以0填充
            System.arraycopy(getPhoneNumBytes(), 0, value, 0, getPhoneNumBytes().length);
            //11 用户类型(高4位) + 用户权限(低4位)
            value[11] |= getUserType() << 4;
            // Type goes in the high nibble and permission is ORed into the low nibble; e.g. type 1
            // and permission 2 give 0x12. A permission above 15 would also set high-nibble bits.
            value[11] |= getUserPermission();
            //12-27 品牌
            System.arraycopy(getPhoneBrandBytes(), 0, value, 12, getPhoneBrandBytes().length);
            //28-51 型号
            System.arraycopy(getPhoneModelBytes(), 0, value, 28, getPhoneModelBytes().length);
            //52-61 校准参数
            System.arraycopy(getCalibrateParamBytes(), 0, value, 52, getCalibrateParamBytes().length);
            //62-65 验证码
            System.arraycopy(getTokenBytes(), 0, value, 62, getTokenBytes().length);
            //66-67 TASDK版本
            System.arraycopy(getTASdkVersionBytes(), 0, value, 66, getTASdkVersionBytes().length);
            //68-69 TA版本
            System.arraycopy(getTAVersionBytes(), 0, value, 68, getTAVersionBytes().length);
            //70-71 SDK版本
            System.arraycopy(getSDKVersionBytes(), 0, value, 70, getSDKVersionBytes().length);
        } catch (Exception e) {
            // Any exception leaves the bytes written so far and zeros after them; the array is
            // still returned and framed.
            LogUtils.e(BlePKISendMultiCalibrationRequest.class, e);
        }
        return value;
    }

    /**
     * 生成登录信息,GATT版本1使用,校准参数长度取自校准缓存
     */
    private byte[] generateLoginInfoV1() {
        // 52 fixed bytes, then the calibration field, then 4 token bytes. Example: a cached size
        // of 10 gives 66 bytes, with the token at 62-65.
        byte[] value = new byte[56 + getCalibrateParamBytesV1().length];
        try {
            //0-10 手机号，不足11位以0填充
            System.arraycopy(getPhoneNumBytes(), 0, value, 0, getPhoneNumBytes().length);
            //用户类型 + 用户权限 第一个char，前4位为用户类型，后4位为用户权限
            //用户类型
            value[11] |= getUserType() << 4;
            //用户权限
            value[11] |= getUserPermission();
            //12-27 品牌
            System.arraycopy(getPhoneBrandBytes(), 0, value, 12, getPhoneBrandBytes().length);
            //28-51 型号
            System.arraycopy(getPhoneModelBytes(), 0, value, 28, getPhoneModelBytes().length);
            //52起 校准参数
            System.arraycopy(getCalibrateParamBytesV1(), 0, value, 52, getCalibrateParamBytesV1().length);
            //校准参数之后 验证码
            System.arraycopy(getTokenBytes(), 0, value, 52 + getCalibrateParamBytesV1().length, getTokenBytes().length);
        } catch (Exception e) {
            // On any exception the partly filled array is still returned.
            LogUtils.e(BleSendMultiCalibrationRequest.class, e);
        }
        return value;
    }
}
