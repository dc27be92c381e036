/*
 * Receives the vehicle's BLE reply to the bind-verify data and reports it through
 * ActivateCallback.onVerifyResult. A reply is good only when its result code is 0 and its result
 * data is non-empty, and that data is then passed on with true. A notify failure or any other
 * reply reports false with an empty string.
 */
package com.quariria.key.business.activate;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleBindVerifyResponse;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.business.activate.Activator.ActivateCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.StringUtils;

public final class BindVerifyListener implements BleResponseCallback {
    private ActivateCallback callback;

    public BindVerifyListener(ActivateCallback activateCallback) {
        this.callback = activateCallback;
    }

    public final void onFail(BleErrorInfo bleErrorInfo) {
        LogUtils.d("ActivateComponent", "writeBindVerityData notify fail:" + bleErrorInfo.toString());
        this.callback.onVerifyResult(false, "");
    }

    public final void onReceive(Object response, BleWholeProtocol bleWholeProtocol) {
        BleBindVerifyResponse bleBindVerifyResponse = (BleBindVerifyResponse) response;
        // The raw reply bytes are logged as hex before any check.
        LogUtils.d("ActivateComponent", "writeBindVerityData notify suc:" + ByteTools.hexBytes2String(bleBindVerifyResponse.getData()));
        // Both checks must pass: result 0 with empty data, or a non-zero result with data, still
        // counts as failure.
        if (StringUtils.isEmpty(bleBindVerifyResponse.getResultData()) || bleBindVerifyResponse.getResult() != 0) {
            this.callback.onVerifyResult(false, "");
        } else {
            this.callback.onVerifyResult(true, bleBindVerifyResponse.getResultData());
        }
    }
}
