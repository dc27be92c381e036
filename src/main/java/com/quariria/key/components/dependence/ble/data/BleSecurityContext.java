/*
 * Holds one scanned peripheral's scan result and, once it is connected, its GATT handle. Name, MAC
 * and bond state are not stored here; they are read live from the BluetoothDevice on each call.
 * The scan fields are set in the constructor, while the device, rssi and gatt can be replaced
 * later.
 */
package com.quariria.key.components.dependence.ble.data;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

/**
 * 一台蓝牙外设的连接上下文：扫描到的设备、信号强度、广播数据、发现时间，以及连接后的 GATT。
 */
public class BleSecurityContext {
    private BluetoothDevice device;
    private int rssi;
    private byte[] payload;
    private long timestamp;
    private BluetoothGatt gatt;

    public BleSecurityContext(BluetoothDevice device, int rssi, byte[] payload, long timestamp) {
        this.device = device;
        this.rssi = rssi;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public String getName() {
        return device == null ? null : device.getName();
    }

    public String getDeviceName() {
        return getName();
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    public int getBondState() {
        // With no device the bond state reads as BOND_NONE, so isBonded returns false instead of
        // throwing.
        return device == null ? BluetoothDevice.BOND_NONE : device.getBondState();
    }

    public boolean isBonded() {
        return getBondState() == BluetoothDevice.BOND_BONDED;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * 扫描到的广播数据
     */
    public byte[] getPayload() {
        // Returns the stored array itself, so any change a caller makes to it also shows up here.
        return payload;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    /**
     * 关闭并释放 GATT 连接
     */
    public void closeGatt() {
        if (gatt != null) {
            gatt.close();
            // Clearing the field makes a second closeGatt call a no-op and leaves room for setGatt
            // to store a fresh connection.
            gatt = null;
        }
    }
}
