/*
 * Write callback that only logs the outcome of a plaintext BLE write, and tells no caller about
 * it.
 */
package com.quariria.key.business.customdata;

import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

/**
 * 开发调试日志，无需回调处理，只判断数据是否发送成功
 */
public final class WriteLogCallback extends BleWriteCallback {
    @Override
    public void onWriteSuccess(int packetCount, int totalLength, byte[] pResponse) {
        // Logs the response bytes as hex; the packet count and total length are not logged.
        LogUtils.i(WriteLogCallback.this,
                "明文数据写成功，数据为：" + ByteTools.hexBytes2String(pResponse));
    }

    @Override
    public void onWriteFailure(BleWriteError exception) {
        // Only the error message is logged; no error code is recorded.
        LogUtils.i(WriteLogCallback.this,
                "明文数据写失败，原因为：" + exception.getMessage());
    }
}
