package com.quariria.key.components.dependence.ble.callback;

import com.quariria.key.components.dependence.ble.fastble.exception.BleWriteError;

/**
 * 设置 notify 通知回调抽象类。
 */
public abstract class BleNotifyCallback extends BleCallbackBase {
    /**
     * 设置监听状态回调接口
     *
     * @param status 通知状态
     */
    public abstract void handleStatus(int status);

    /**
     * 写入异常以及连接异常回调接口
     *
     * @param exception 写入异常
     */
    public abstract void handleMessage(BleWriteError exception);
}
