/*
 * Builds a secondary-key device record from a VIN and a raw byte payload. The two-argument
 * constructor stores both and parses the payload at once into a Bluetooth device name and two
 * 4-byte random values. checkRandomBSuccess then compares a supplied value with the stored random
 * B. The no-argument constructor leaves the VIN, name and payload null and parses nothing.
 */
package com.quariria.key.multi.business.slave.model;

import com.quariria.key.tools.ByteTools;

/**
 * 副钥匙归属的实体类
 */
public class SlaveDevice {

    /**
     * 车主用户的VIN号
     */
    public String vin;

    /**
     * 蓝牙对应的设备名
     */
    public String deviceName;

    /**
     * 随机数A
     */
    public byte[] randomA = new byte[4];

    /**
     * 随机数B
     */
    public byte[] randomB = new byte[4];

    public byte[] data;

    public SlaveDevice() {

    }

    public SlaveDevice(String vin, byte[] data) {
        this.vin = vin;
        this.data = data;
        parseData();
    }

    /**
     * data must hold at least 10 bytes: bytes 0-1 are the name suffix, 2-5 random A and 6-9 random
     * B. A shorter or null array makes arraycopy throw.
     */
    private void parseData() {
        byte[] device = new byte[2];

        System.arraycopy(data, 0, device, 0, 2);
        // The name is "STB", then the VIN, then the string form of the two suffix bytes.
        this.deviceName = "STB".concat(this.vin).concat(ByteTools.bytesToString(device));

        System.arraycopy(data, 2, randomA, 0, randomA.length);
        System.arraycopy(data, 6, randomB, 0, randomB.length);
    }

    public boolean checkRandomBSuccess(byte[] randomB) {
        if (null == randomB || null == this.randomB) {
            return false;
        }

        // Comparing hex strings matches on content, not array identity. A null argument returns
        // false before this line.
        return ByteTools.hexBytes2String(randomB).equals(ByteTools.hexBytes2String(this.randomB));
    }

    public String getDeviceName() {
        return deviceName;
    }

    public byte[] getRandomA() {
        return randomA;
    }

    public byte[] getRandomB() {
        return randomB;
    }


    @Override
    public String toString() {
        return "deviceName: " + this.deviceName + ": randomA: " + ByteTools.hexBytes2String(this.randomA) + "  randomB: " + ByteTools.hexBytes2String(this.randomB);
    }

}
