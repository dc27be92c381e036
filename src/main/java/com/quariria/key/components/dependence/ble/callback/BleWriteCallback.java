package com.quariria.key.components.dependence.ble.callback;

import com.quariria.key.components.dependence.ble.exception.BleWriteError;

/**
 * 报文发送回调抽象类。
 */
public abstract class BleWriteCallback extends BleCallbackBase {
    /**
     * 写入成功回调接口
     * @param current  当前包序号
     * @param total 总包数量
     * @param justWrite 刚发的数据
     */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    /**
     * 写入失败以及连接异常回调接口
     * @param exception 写入异常
     */
    public abstract void onWriteFailure(BleWriteError exception);

}
