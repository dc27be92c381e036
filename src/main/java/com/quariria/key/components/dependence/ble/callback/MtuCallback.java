/*
 * Abstract BLE callback for an MTU request that reports either the negotiated MTU on success or a
 * BleWriteError on failure.
 */
package com.quariria.key.components.dependence.ble.callback;

import com.quariria.key.components.dependence.ble.exception.BleWriteError;

/**
 * 设置 MTU 回调抽象类。
 */
public abstract class MtuCallback extends BleCallbackBase {
    /**
     * @param mtu 协商后的 MTU
     */
    public abstract void onSuccess(int mtu);

    public abstract void onFailure(BleWriteError exception);
}
