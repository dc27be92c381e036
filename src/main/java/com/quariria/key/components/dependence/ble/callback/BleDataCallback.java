package com.quariria.key.components.dependence.ble.callback;

import com.quariria.key.components.dependence.ble.exception.BleWriteError;

/**
 * 报文写入以及字节数据返回回调抽象类。
 */
public abstract class BleDataCallback extends BleCallbackBase {
    /**
     * 写入异常以及连接异常回调接口
     *
     * @param exception 写入异常
     */
    public abstract void handleMessage(BleWriteError exception);

    /**
     * 返回字节数据回调
     *
     * @param data 字节数据
     */
    public abstract void handleData(byte[] data);

    /**
     * 写入完成回调接口
     */
    public abstract void onComplete();
}
