/*
 * Takes a certificate-sending reply, skips the six-byte header, sends the body with the tag to
 * KeyTaHelper.requestRootAuth and keeps a copy of the returned bytes in data. Success is judged
 * from the base class's result, not from the helper call.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;

@ProtocolBinding(tags = @ProtocolTag(tag = -112))
public class BlePKISendCertResponse extends BleBaseResponse {

    /**
     * Stays an empty array when there is no body or the helper call fails.
     */
    public byte[] data = new byte[0];

    @Override
    public void byte2proto(byte[] data, int loc, String tag) throws BleErrorInfo {
        super.byte2proto(data, loc, tag);
        // skip the response header
        loc += 6;
        int dataSize = data.length - loc;
        if (dataSize > 0) {
            byte[] recvData = new byte[dataSize];
            System.arraycopy(data, loc, recvData, 0, dataSize);
            Result body = KeyTaHelper.getInstance().requestRootAuth(tag, recvData);
            if (body.isSuccess()) {
                byte[] fromTA = (byte[]) body.getData();
                // Copies the returned bytes into a new array of the same length, so later changes
                // to the helper's array do not affect data.
                this.data = new byte[fromTA.length];
                System.arraycopy(fromTA, 0, this.data, 0, fromTA.length);
            }
        }
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Compares the base class's getResult() with 0 and does not depend on data.
     */
    public boolean isSuccess() {
        return getResult() == 0;
    }
}
