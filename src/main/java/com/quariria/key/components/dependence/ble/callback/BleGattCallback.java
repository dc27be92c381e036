package com.quariria.key.components.dependence.ble.callback;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;

/**
 * Ble连接回调抽象类。
 */
@TargetApi(18)
public abstract class BleGattCallback extends BluetoothGattCallback {

    //开始连接
    public abstract void onConnectStart();

    //连接状态：连接断开或连接失败时 success 为 false，status 为 GATT 状态码
    public abstract void onConnectResult(boolean success, int status);

    /**
     * 连接异常回调接口
     *
     * @param exception 连接异常
     */
    public abstract void onConnectError(BleWriteError exception);

    //连接成功并完成服务发现
    public abstract void onSecureConnected(BleSecurityContext context, BluetoothGatt gatt);
}
