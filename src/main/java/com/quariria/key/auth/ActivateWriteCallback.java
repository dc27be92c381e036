/*
 * Write callback for the activation issue request. Each written chunk is logged with its position
 * (current of total) and its bytes in hex, and a write failure ends activation through the
 * actuator's listener with code 3002. It does the same work as the inline write callback in
 * startActivate.
 */
package com.quariria.key.auth;

import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.ByteTools;

public final class ActivateWriteCallback extends BleWriteCallback {
    public ActivateAuthActuator actuator;

    public ActivateWriteCallback(ActivateAuthActuator activateAuthActuator) {
        this.actuator = activateAuthActuator;
    }

    @Override
    public final void onWriteSuccess(int i, int i2, byte[] bArr) {
        LogUtils.d("ActivateAuthActuator", "writerAuth onWriteSuccess() current:" + i + ",total:" + i2 + ",justWrite:" + ByteTools.hexBytes2String(bArr));
    }

    @Override
    public final void onWriteFailure(BleWriteError bleWriteError) {
        LogUtils.d("ActivateAuthActuator", "writerAuth onWriteFailure() exception:" + bleWriteError);
        ActivateAuthActuator.getListener(this.actuator).onActivateError(new QuaririaException(3002));
    }
}
