/*
 * Gives the whole process one Multiton of BleDataReceiver objects, created lazily with
 * double-checked locking. getReceivers and getDevices are aliases that return that same instance,
 * and generate returns a new receiver on every call.
 */
package com.quariria.key.device;

import com.quariria.key.ble.receive.BleDataReceiver;
import com.quariria.key.multiton.Multiton;

/**
 * 每辆车（vin 或设备地址）一个蓝牙数据接收器 BleDataReceiver。
 */
public class DeviceRegistry extends Multiton<BleDataReceiver> {

    /**
     * volatile lets the unlocked null check see a fully constructed registry.
     */
    private static volatile DeviceRegistry instance;

    public static DeviceRegistry getInstance() {
        if (instance == null) {
            synchronized (DeviceRegistry.class) {
                // The re-check under the lock stops two racing threads from each creating a
                // registry.
                if (instance == null) {
                    instance = new DeviceRegistry();
                }
            }
        }
        return instance;
    }

    public static DeviceRegistry getReceivers() {
        return getInstance();
    }

    public static DeviceRegistry getDevices() {
        return getInstance();
    }

    @Override
    public BleDataReceiver generate() {
        return new BleDataReceiver();
    }
}
