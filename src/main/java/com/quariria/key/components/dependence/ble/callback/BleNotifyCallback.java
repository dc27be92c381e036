package com.quariria.key.components.dependence.ble.callback;

import com.quariria.key.components.dependence.ble.exception.BleWriteError;

/**
 * 设置 notify 通知回调抽象类。
 */
public abstract class BleNotifyCallback extends BleCallbackBase {
    /**
     * 打开通知成功
     */
    public abstract void onNotifySuccess();

    /**
     * 打开通知失败以及连接异常回调接口
     *
     * @param exception 异常
     */
    public abstract void onNotifyFailure(BleWriteError exception);

    /**
     * 收到外设通知的数据
     *
     * @param data 数据
     */
    public abstract void onCharacteristicChanged(byte[] data);
}
