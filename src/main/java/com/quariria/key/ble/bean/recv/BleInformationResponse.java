/*
 * Decodes an information frame whose payload starts 8 bytes past startIndex. The payload is kept
 * as vehicleHello and walked by parseResData as consecutive fixed-width sections: a 4-byte switch
 * word, a security kit byte, seven 2-byte version pairs, 7 attribute bytes, two module version
 * pairs and an optional auth-type byte. Each section's bounds are checked before it is read. The
 * first section that does not fit clears isResultValid and stops parsing, and later fields keep
 * their earlier values. Bits of the switch word fill the sync flags, and only the lite-auth bit
 * changes which bytes are read.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = {@ProtocolTag(tag = -112)})
public class BleInformationResponse extends BleBaseResponse {

    // Starts true. It is changed only through setResultValid: byte2proto clears it for an empty
    // payload, and parseResData sets it on each run.
    public boolean isResultValid = true;


    // 设备类型
    public int deviceType;

    //授权相关
    public int vehicleAuthType;

    // 安全套件
    public int securityKit;

    // 通信版本
    public int communicationMainVersion;
    public int communicationMinorVersion;

    // 蓝牙固件版本
    public int bleSoftwareMainVersion;
    public int bleSoftwareMinorVersion;

    // 蓝牙硬件版本
    public int bleHardwareMainVersion;
    public int bleHardwareMinorVersion;

    // 蓝牙协议版本
    public int bleProtocolMainVersion;
    public int bleProtocolMinorVersion;

    // 安全组件版本
    public int securityComponentMainVersion;
    public int securityComponentMinorVersion;

    // 安全芯片版本
    public int securityChipMainVersion;
    public int securityChipMinorVersion;

    // 设置连接属性（连接类型）
    public int slaveConnectionType;

    // 定位算法版本（定位算法型号）
    public int bleLocationMainVersion;
    public int bleLocationMinorVersion;
    public int bleLocationCalibrateBrand;

    // 蓝牙属性 定位类型
    public int bleLocationType;
    // 蓝牙属性（模块数）
    public int slaveModuleCount;
    // 蓝牙属性（有效模块数）
    public int availableSlaveModuleCount;
    // 蓝牙属性  连接状态广播类型
    public int bleAdvertisingType;
    // 蓝牙属性 RTC校准方式
    public int rtcCalibrationType;
    // 蓝牙属性 是否个性化
    public int personalizationType;
    // 蓝牙属性 登陆类型
    public int syncLoginInfoType;
    // 支持轻量化用户认证
    public boolean syncLiteAuth;

    // 协议开关
    public boolean syncSecurityKit;
    public boolean syncCommunicationVersion;
    public boolean syncBleSoftwareVersion;
    public boolean syncBleFirmwareVersion;
    public boolean syncBleProtocolVersion;
    public boolean syncSecurityComponentVersion;
    public boolean syncSecurityChipVersion;
    public boolean syncBleLocationAlgorithmVersion;
    public boolean syncBleAttributes;

    // Raw payload handed to parseResData. It stays null until byte2proto receives a non-empty
    // payload.
    public byte[] vehicleHello;
    //模块相关
    public boolean syncBleModuleHardwareVersion;
    public boolean syncBleModuleSoftwareVersion;
    public int bleModuleHardwareMainVersion;
    public int bleModuleHardwareMinorVersion;
    public int bleModuleSoftwareMainVersion;
    public int bleModuleSoftwareMinorVersion;

    // Reads 7 attribute bytes. Bytes 4 and 5 each pack two 4-bit values, low nibble first. For
    // example, info[4] = 0x21 gives advertising type 1 and location type 2.
    private void parseBleAttributes(byte[] data, int start) {
        byte[] info = new byte[7];

        System.arraycopy(data, start, info, 0, info.length);

        // 设备类型
        deviceType = info[0] & 0xFF;

        // 连接类型
        slaveConnectionType = info[1] & 0xFF;

        // 模块数
        slaveModuleCount = info[2] & 0xFF;

        // 有效模块数
        availableSlaveModuleCount = info[3] & 0xFF;

        // 连接状态广播类型
        bleAdvertisingType = info[4] & 0x0F;

        // 定位类型
        bleLocationType = (info[4] >> 4) & 0x0F;


        //是否个性化
        personalizationType = info[5] & 0x0F;

        //登陆类型
        syncLoginInfoType = (info[5] >> 4) & 0x0F;

        //RTC校准方式
        rtcCalibrationType = info[6] & 0xFF;


    }

    private void parseBleHardwareVersion(byte[] data, int start) {
        byte[] version = new byte[2];
        System.arraycopy(data, start, version, 0, version.length);
        bleHardwareMainVersion = version[0] & 0xFF;
        bleHardwareMinorVersion = version[1] & 0xFF;
    }

    private void parseBleLocationVersion(byte[] data, int start) {
        byte[] version = new byte[2];
        System.arraycopy(data, start, version, 0, version.length);
        bleLocationMainVersion = version[0] & 0xFF;
        bleLocationMinorVersion = version[1] & 0xFF;


        // The calibrate brand is the low 3 bits of the main version byte, so it ranges from 0 to
        // 7. For example, 0x0D gives main version 13 and brand 5.
        bleLocationCalibrateBrand = version[0] & 0x07 & 0xFF;
    }

    private void parseBleModuleHardwareVersion(byte[] data, int start) {
        byte[] version = new byte[2];
        System.arraycopy(data, start, version, 0, version.length);
        bleModuleHardwareMainVersion = version[0] & 0xFF;
        bleModuleHardwareMinorVersion = version[1] & 0xFF;
    }

    private void parseBleModuleSoftwareVersion(byte[] data, int start) {
        byte[] version = new byte[2];
        System.arraycopy(data, start, version, 0, version.length);
        bleModuleSoftwareMainVersion = version[0] & 0xFF;
        bleModuleSoftwareMinorVersion = version[1] & 0xFF;
    }

    private void parseBleProtocolVersion(byte[] data, int start) {
        byte[] version = new byte[2];
        System.arraycopy(data, start, version, 0, version.length);
        bleProtocolMainVersion = version[0] & 0xFF;
        bleProtocolMinorVersion = version[1] & 0xFF;
    }

    private void parseBleSoftwareVersion(byte[] data, int start) {
        byte[] version = new byte[2];
        System.arraycopy(data, start, version, 0, version.length);
        bleSoftwareMainVersion = version[0] & 0xFF;
        bleSoftwareMinorVersion = version[1] & 0xFF;
    }

    private void parseCommunicationVersion(byte[] data, int start) {
        byte[] version = new byte[2];
        System.arraycopy(data, start, version, 0, version.length);
        communicationMainVersion = version[0] & 0xFF;
        communicationMinorVersion = version[1] & 0xFF;
    }

    private void parseSecurityChipVersion(byte[] data, int start) {
        byte[] version = new byte[2];
        System.arraycopy(data, start, version, 0, version.length);
        securityChipMainVersion = version[0] & 0xFF;
        securityChipMinorVersion = version[1] & 0xFF;
    }

    private void parseSecurityComponentVersion(byte[] data, int start) {
        byte[] version = new byte[2];
        System.arraycopy(data, start, version, 0, version.length);
        securityComponentMainVersion = version[0] & 0xFF;
        securityComponentMinorVersion = version[1] & 0xFF;
    }

    private void parseSecurityKit(byte[] data, int start) {
        byte[] info = new byte[1];
        System.arraycopy(data, start, info, 0, info.length);
        securityKit = info[0] & 0xFF;
    }

    // Only bytes start+2 and start+3 are read, as one short via ByteTools.getShort, and the first
    // two bytes of the section are skipped. Bits 0 through 11 each set one flag. For example, the
    // short 0x0801 sets only syncSecurityKit and syncLiteAuth.
    private void parseSyncSwitch(byte[] data, int start) {
        short sum = ByteTools.getShort(data, start + 2);
        // 安全套件
        syncSecurityKit = (sum & 0x0001) == 0x0001;

        // 通讯版本
        syncCommunicationVersion = (sum & 0x0002) == 0x0002;

        // 蓝牙固件版本
        syncBleSoftwareVersion = (sum & 0x0004) == 0x0004;

        // 蓝牙硬件版本
        syncBleFirmwareVersion = (sum & 0x0008) == 0x0008;

        // 蓝牙协议版本
        syncBleProtocolVersion = (sum & 0x0010) == 0x0010;

        // 安全组件版本
        syncSecurityComponentVersion = (sum & 0x0020) == 0x0020;

        // 安全芯片版本
        syncSecurityChipVersion = (sum & 0x0040) == 0x0040;

        // 定位算法版本
        syncBleLocationAlgorithmVersion = (sum & 0x0080) == 0x0080;

        // 蓝牙属性
        syncBleAttributes = (sum & 0x0100) == 0x0100;

        // 蓝牙模块版本
        syncBleModuleHardwareVersion = (sum & 0x0200) == 0x0200;

        // Bit 0x0400 covers the module software version, alongside the hardware bit above.
        syncBleModuleSoftwareVersion = (sum & 0x0400) == 0x0400;

        // 轻量化用户认证
        syncLiteAuth = (sum & 0x0800) == 0x0800;
    }

    private void parseVehicleAuthType(byte[] data, int start) {
        byte[] info = new byte[1];
        System.arraycopy(data, start, info, 0, info.length);
        vehicleAuthType = info[0] & 0xFF;
    }

    // Logs the whole frame, then takes the payload 8 bytes past startIndex. The other responses
    // here use a 6-byte offset.
    @Override
    public void byte2proto(byte[] protoData, int startIndex, String keyUid) throws BleErrorInfo {
        super.byte2proto(protoData, startIndex, keyUid);
        LogUtils.i("ExchangeInfoBusiness", "protoData = " + ByteTools.hexBytes2String(protoData));
        // A 40-byte frame with startIndex 0 gives a 32-byte payload from byte 8 to byte 39. That
        // is enough for every section, including the optional auth byte.
        int dataIndex = startIndex + 8;
        int dataLength = protoData.length - dataIndex;
        // An empty payload marks the result invalid without calling parseResData, and vehicleHello
        // keeps its previous value.
        if (dataLength > 0) {
            vehicleHello = new byte[dataLength];
            System.arraycopy(protoData, dataIndex, vehicleHello, 0, dataLength);
            parseResData(vehicleHello);

        } else setResultValid(false);

    }

    public int getAvailableSlaveModuleCount() {
        return availableSlaveModuleCount;
    }

    public int getBleAdvertisingType() {
        return bleAdvertisingType;
    }

    public int getBleHardwareMainVersion() {
        return bleHardwareMainVersion;
    }

    public int getBleHardwareMinorVersion() {
        return bleHardwareMinorVersion;
    }

    public int getBleLocationCalibrateBrand() {
        return bleLocationCalibrateBrand;
    }

    public int getBleLocationMainVersion() {
        return bleLocationMainVersion;
    }

    public int getBleLocationMinorVersion() {
        return bleLocationMinorVersion;
    }

    public int getBleLocationType() {
        return bleLocationType;
    }

    public int getBleModuleHardwareMainVersion() {
        return bleModuleHardwareMainVersion;
    }

    public int getBleModuleHardwareMinorVersion() {
        return bleModuleHardwareMinorVersion;
    }

    public int getBleModuleSoftwareMainVersion() {
        return bleModuleSoftwareMainVersion;
    }

    public int getBleModuleSoftwareMinorVersion() {
        return bleModuleSoftwareMinorVersion;
    }

    public int getBleProtocolMainVersion() {
        return bleProtocolMainVersion;
    }

    public int getBleProtocolMinorVersion() {
        return bleProtocolMinorVersion;
    }

    public int getBleSoftwareMainVersion() {
        return bleSoftwareMainVersion;
    }

    public int getBleSoftwareMinorVersion() {
        return bleSoftwareMinorVersion;
    }

    public int getCommunicationMainVersion() {
        return communicationMainVersion;
    }

    public int getCommunicationMinorVersion() {
        return communicationMinorVersion;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getPersonalizationType() {
        return personalizationType;
    }

    public int getRtcCalibrationType() {
        return rtcCalibrationType;
    }

    public int getSecurityChipMainVersion() {
        return securityChipMainVersion;
    }

    public int getSecurityChipMinorVersion() {
        return securityChipMinorVersion;
    }

    public int getSecurityComponentMainVersion() {
        return securityComponentMainVersion;
    }

    public int getSecurityComponentMinorVersion() {
        return securityComponentMinorVersion;
    }

    public int getSecurityKit() {
        return securityKit;
    }

    public int getSlaveConnectionType() {
        return slaveConnectionType;
    }

    public int getSlaveModuleCount() {
        return slaveModuleCount;
    }

    public int getSyncLoginInfoType() {
        return syncLoginInfoType;
    }

    public int getVehicleAuthType() {
        return vehicleAuthType;
    }

    // Returns the stored array itself, so a caller's writes to it change this object's payload.
    public byte[] getVehicleHello() {
        return vehicleHello;
    }

    public boolean isResultValid() {
        return isResultValid;
    }

    public boolean isSyncBleAttributes() {
        return syncBleAttributes;
    }

    public boolean isSyncBleFirmwareVersion() {
        return syncBleFirmwareVersion;
    }

    public boolean isSyncBleLocationAlgorithmVersion() {
        return syncBleLocationAlgorithmVersion;
    }

    public boolean isSyncBleModuleHardwareVersion() {
        return syncBleModuleHardwareVersion;
    }

    public boolean isSyncBleModuleSoftwareVersion() {
        return syncBleModuleSoftwareVersion;
    }

    public boolean isSyncBleProtocolVersion() {
        return syncBleProtocolVersion;
    }

    public boolean isSyncBleSoftwareVersion() {
        return syncBleSoftwareVersion;
    }

    public boolean isSyncCommunicationVersion() {
        return syncCommunicationVersion;
    }

    public boolean isSyncLiteAuth() {
        return syncLiteAuth;
    }

    public boolean isSyncSecurityChipVersion() {
        return syncSecurityChipVersion;
    }

    public boolean isSyncSecurityComponentVersion() {
        return syncSecurityComponentVersion;
    }

    public boolean isSyncSecurityKit() {
        return syncSecurityKit;
    }

    // Moves index through fixed-width sections in order and checks data.length against index plus
    // the width before each read. A full layout needs 30 bytes, or 31 when the lite-auth bit is
    // set. For example, a 29-byte payload parses through the module hardware version and then
    // fails at the module software pair. Fields are not reset first, so a repeated call can leave
    // values from an earlier frame.
    public void parseResData(byte[] data) {
        int index = 0;
        // The switch word at bytes 0 to 3 must be parsed first, because syncLiteAuth decides
        // whether the trailing byte is read.
        if (data.length < index + 4) {
            setResultValid(false);
            return;
        } else {
            parseSyncSwitch(data, index);
            index += 4;
        }

        if (data.length < index + 1) {
            setResultValid(false);
            return;
        } else {
            parseSecurityKit(data, index);
            index += 1;
        }
        if (data.length < index + 2) {
            setResultValid(false);
            return;
        } else {

            parseCommunicationVersion(data, index);
            index += 2;
        }

        if (data.length < index + 2) {
            setResultValid(false);
            return;
        } else {
            parseBleSoftwareVersion(data, index);
            index += 2;
        }

        if (data.length < index + 2) {
            setResultValid(false);
            return;
        } else {
            parseBleHardwareVersion(data, index);
            index += 2;
        }

        if (data.length < index + 2) {
            setResultValid(false);
            return;
        } else {
            parseBleProtocolVersion(data, index);
            index += 2;
        }

        if (data.length < index + 2) {
            setResultValid(false);
            return;
        } else {
            parseSecurityComponentVersion(data, index);
            index += 2;
        }

        if (data.length < index + 2) {
            setResultValid(false);
            return;
        } else {
            parseSecurityChipVersion(data, index);
            index += 2;
        }

        if (data.length < index + 2) {
            setResultValid(false);
            return;
        } else {
            parseBleLocationVersion(data, index);
            index += 2;
        }

        // The attributes occupy offsets 19 to 25.
        if (data.length < index + 7) {
            setResultValid(false);
            return;
        } else {
            parseBleAttributes(data, index);
            index += 7;
        }
        if (data.length < index + 2) {
            setResultValid(false);
            return;
        } else {
            parseBleModuleHardwareVersion(data, index);
            index += 2;
        }
        if (data.length < index + 2) {
            setResultValid(false);
            return;
        } else {
            parseBleModuleSoftwareVersion(data, index);
            index += 2;
        }
        // The auth-type byte at offset 30 is required only when the lite-auth bit is set.
        // Otherwise any bytes from offset 30 on are ignored.
        if (isSyncLiteAuth()) {
            if (data.length < index + 1) {
                setResultValid(false);
                return;
            } else {
                parseVehicleAuthType(data, index);
            }
        }
        // This line is reached only when every required section fit, so it restores validity even
        // if an earlier call had cleared it.
        setResultValid(true);
    }

    private void setResultValid(boolean valid) {
        isResultValid = valid;
    }
}
