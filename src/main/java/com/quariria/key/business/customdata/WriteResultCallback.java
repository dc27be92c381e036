/*
 * Adapts a plaintext BLE write result to the caller's QuaririaCallback: a success is passed on
 * directly, and a failure is logged and then reported with a fixed error code.
 */
package com.quariria.key.business.customdata;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

/**
 * 将明文数据写入结果转发给调用方的回调
 */
public final class WriteResultCallback extends BleWriteCallback {
    public QuaririaCallback callback;

    public WriteResultCallback(QuaririaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onWriteSuccess(int index, int sum, byte[] response) {
        // The packet index and total are ignored; each onWriteSuccess call triggers one onSuccess.
        callback.onSuccess();
    }

    @Override
    public void onWriteFailure(BleWriteError exception) {
        // The BLE error code and message appear only in this log entry.
        LogUtils.i(WriteResultCallback.this,
                "发送明文数据失败:" + exception.getCode()
                        + ":" + exception.getMessage());
        // The caller always receives code 1, whatever the BLE error was.
        callback.onError(new QuaririaException(1));
    }
}
