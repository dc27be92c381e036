package com.quariria.key.components.dependence.ble.callback;

import com.quariria.key.components.dependence.ble.exception.BleWriteError;

/**
 * 读特征值回调抽象类。
 */
public abstract class BleReadCallback extends BleCallbackBase {
    /**
     * 读取成功
     *
     * @param data 特征值
     */
    public abstract void onReadSuccess(byte[] data);

    /**
     * 读取失败以及连接异常回调接口
     *
     * @param exception 异常
     */
    public abstract void onReadFailure(BleWriteError exception);
}
