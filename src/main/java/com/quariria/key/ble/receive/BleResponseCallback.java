/*
 * Generic callback that receives either a parsed response of type T together with its whole
 * protocol frame, or an error description.
 */
package com.quariria.key.ble.receive;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;

/**
 * ble response callback
 */
public interface BleResponseCallback<T> {
    void onReceive(T response, BleWholeProtocol protocol);

    void onFail(BleErrorInfo errorInfo);
}
