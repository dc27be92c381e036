/*
 * Turns an activation reply into an integer code. The payload after the 6-byte offset goes with
 * keyId to KeyTaHelper.requestSessionWithSERootCert, and authResultCode becomes 0 on success or
 * the helper's code otherwise. isSuccess only checks for code 0.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

/**
 * 接收下层激活鉴权结果
 */

@ProtocolBinding(tags = {@ProtocolTag(tag = -112)})
public class BlePKIActivateAuthResponse extends BleBaseResponse {

    // Defaults to 0, the same value isSuccess treats as success, until byte2proto assigns it.
    public int authResultCode;

    public boolean isSuccess() {
        return getAuthResultCode() == 0;
    }

    public int getAuthResultCode() {
        return authResultCode;
    }

    @Override
    public void byte2proto(byte[] body, int start, String keyId) throws BleErrorInfo {
        super.byte2proto(body, start, keyId);
        start += 6;
        int length = body.length - start;
        if (length > 0) {
            byte[] data = new byte[length];
            System.arraycopy(body, start, data, 0, length);
            LogUtils.i(this, "pki activate auth result = " + ByteTools.hexBytes2String(data));
            Result result = KeyTaHelper.getInstance().requestSessionWithSERootCert(keyId, data);
            LogUtils.i(this, "pki activate requestSessionWithSERootCert result :" + result.isSuccess());
            if (result.isSuccess()) {
                authResultCode = 0;
            } else {
                authResultCode = result.getCode();
            }
        } else {
            // An empty payload sets the fixed code 1026 instead of throwing, so isSuccess returns
            // false.
            authResultCode = 1026;
            LogUtils.e(this, "auth onReceivePack data is Empty");
        }
    }
}
