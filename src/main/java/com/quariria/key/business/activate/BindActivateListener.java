/*
 * Receives the vehicle's BLE reply to the bind-activate data and reports it through
 * ActivateCallback.onActivateResult. A reply is good only when its result code is 0 and its
 * activation-bind result is non-empty, and that string is then passed on with true. A notify
 * failure or any other reply reports false with an empty string.
 */
package com.quariria.key.business.activate;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleBindActivateResponse;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.business.activate.Activator.ActivateCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.StringUtils;

public final class BindActivateListener implements BleResponseCallback {
    private ActivateCallback callback;

    public BindActivateListener(ActivateCallback activateCallback) {
        this.callback = activateCallback;
    }

    public final void onFail(BleErrorInfo bleErrorInfo) {
        LogUtils.d("ActivateComponent", "writeBindActivateData notify fail:" + bleErrorInfo.toString());
        this.callback.onActivateResult(false, "");
    }

    public final void onReceive(Object response, BleWholeProtocol bleWholeProtocol) {
        BleBindActivateResponse bleBindActivateResponse = (BleBindActivateResponse) response;
        // The raw reply bytes are logged as hex before any check.
        LogUtils.d("ActivateComponent", "writeBindActivateData notify suc:" + ByteTools.hexBytes2String(bleBindActivateResponse.getData()));
        // Both checks must pass: result 0 with an empty string, or a non-zero result with text,
        // still counts as failure.
        if (StringUtils.isEmpty(bleBindActivateResponse.getActiveBindResult()) || bleBindActivateResponse.getResult() != 0) {
            this.callback.onActivateResult(false, "");
        } else {
            this.callback.onActivateResult(true, bleBindActivateResponse.getActiveBindResult());
        }
    }
}
