/*
 * Passes the payload after the 6-byte offset, with keyId, to KeyTaHelper.requestRootAuth and keeps
 * a copy of the returned bytes in data. isSuccess reports whether data is non-empty, so an empty
 * payload or a failed call both count as failure.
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
 * 接收下层发送过来的数据
 */
@ProtocolBinding(tags = {@ProtocolTag(tag = -112)})
public class BlePKIActivateIssueResponse extends BleBaseResponse {
    // Starts empty rather than null, so getData and isSuccess can be called before byte2proto.
    public byte[] data = new byte[0];

    public byte[] getData() {
        return data;
    }

    @Override
    public void byte2proto(byte[] body, int start, String keyId) throws BleErrorInfo {
        super.byte2proto(body, start, keyId);
        start += 6;
        int length = body.length - start;
        if (length > 0) {
            byte[] data = new byte[length];
            System.arraycopy(body, start, data, 0, length);
            // The raw payload is not kept if root auth fails, so isSuccess is false unless auth
            // succeeds.
            this.data = new byte[0];
            Result result = KeyTaHelper.getInstance().requestRootAuth(keyId, data);
            // Logs the whole body, header included, not just the payload.
            LogUtils.i(this, "BlePKIActivateIssueResponse result = " + ByteTools.hexBytes2String(body));
            if (result.isSuccess()) {
                data = (byte[]) result.getData();
                // Copies into a fresh array so this.data does not share the array held by the
                // helper's result.
                this.data = new byte[data.length];
                System.arraycopy(data, 0, this.data, 0, data.length);
            }
        }
    }

    public boolean isSuccess() {
        return getData() != null && getData().length > 0;
    }
}
