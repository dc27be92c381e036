package com.quariria.key.components.dependence.ble.callback;

import com.quariria.key.components.dependence.ble.fastble.exception.BleWriteError;

/**
 * 报文请求以及字节数据返回回调抽象类。
 */
public abstract class BleReadCallback extends BleCallbackBase {

    /**
     * 返回写入异常以及连接异常
     *
     * @param exception 写入异常
     */
    public  abstract  void handleMessage(BleWriteError exception) ;

    /**
     * 返回字节数据回调
     *
     * @param data 字节数据
     */
    public abstract void  handleData(byte[] data);
}
