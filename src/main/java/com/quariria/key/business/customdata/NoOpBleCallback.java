/*
 * Response callback that ignores both replies and failures; plaintext sends use it where a
 * response handler must be supplied but nothing is done with the result.
 */
package com.quariria.key.business.customdata;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;

/**
 * 无需回调处理
 */
public final class NoOpBleCallback implements BleResponseCallback {
    @Override
    public void onReceive(Object pRespData, BleWholeProtocol protocol) {
    }

    @Override
    public void onFail(BleErrorInfo failInfo) {
    }
}
