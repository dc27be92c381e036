/*
 * Gives the whole process one Multiton of BleDataSender objects, created lazily with
 * double-checked locking. getConnections and getSenderMap are aliases that return that same
 * instance, and generate returns a new sender on every call.
 */
package com.quariria.key.connection;

import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.multiton.Multiton;

/**
 * 每辆车（vin 或设备 id）一个蓝牙数据发送器 BleDataSender。
 */
public class ConnectionRegistry extends Multiton<BleDataSender> {

    /**
     * volatile lets the unlocked null check see a fully constructed registry.
     */
    private static volatile ConnectionRegistry instance;

    public static ConnectionRegistry getInstance() {
        if (instance == null) {
            synchronized (ConnectionRegistry.class) {
                // This second check stops two threads that both passed the first check from each
                // creating a registry.
                if (instance == null) {
                    instance = new ConnectionRegistry();
                }
            }
        }
        return instance;
    }

    public static ConnectionRegistry getConnections() {
        return getInstance();
    }

    public static ConnectionRegistry getSenderMap() {
        return getInstance();
    }

    @Override
    public BleDataSender generate() {
        return new BleDataSender();
    }
}
