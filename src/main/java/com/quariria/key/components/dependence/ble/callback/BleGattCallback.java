package com.quariria.key.components.dependence.ble.callback;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import com.quariria.key.components.dependence.ble.fastble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.fastble.data.BleSecurityContext;

/**
 * Ble连接回调抽象类。
 */
@TargetApi(18)
public abstract class BleGattCallback extends BluetoothGattCallback {


    //设置连接状态
    public abstract void onStatusChanged(boolean connected, int rssi);

    //连接成功
    public abstract void onConnected(BleSecurityContext context, BluetoothGatt gatt);

    //连接断开通知
    public abstract void onDisconnected();

    /**
     * 连接异常回调接口
     *
     * @param exception 连接异常
     */
    public abstract void handleMessage(BleWriteError exception);
}
