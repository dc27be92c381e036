package com.quariria.key.components.dependence.ble.callback;

import com.quariria.key.components.dependence.ble.exception.BleWriteError;

/**
 * 设置 indicate 通知回调抽象类。
 */
public abstract class BleIndicateCallback extends BleCallbackBase {
    /**
     * 打开 indicate 成功
     */
    public abstract void onIndicateSuccess();

    /**
     * 打开 indicate 失败以及连接异常回调接口
     *
     * @param exception 异常
     */
    public abstract void onIndicateFailure(BleWriteError exception);

    /**
     * 收到外设 indicate 的数据
     *
     * @param data 数据
     */
    public abstract void onCharacteristicChanged(byte[] data);
}
