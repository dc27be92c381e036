/*
 * Abstract BLE callback that receives either a read signal strength value or a BleWriteError
 * describing why the read failed.
 */
package com.quariria.key.components.dependence.ble.callback;

import com.quariria.key.components.dependence.ble.exception.BleWriteError;

/**
 * 读取信号强度回调抽象类。
 */
public abstract class RssiCallback extends BleCallbackBase {
    public abstract void onRssi(int rssi);

    public abstract void onError(BleWriteError exception);
}
