/*
 * Decodes a connection-authentication reply into a single int, authResultCode, where 0 means
 * success. It reads the six-byte header first, and unless the error byte is 0x56 it passes the
 * body after the header, with keyId, to KeyTaHelper.requestSessionCert.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = @ProtocolTag(tag = -112))
public class BlePKIConnectAuthResponse extends BleBaseResponse {
    public int authResultCode;

	@Override
    public void byte2proto(byte[] data, int loc, String keyId) throws BleErrorInfo {
        int resCode = getErrorCode(data, loc);
        // A 0x56 error byte returns before super.byte2proto runs, and 0x56 (86) is kept as the
        // code, so isSuccess returns false.
        if (resCode == 0x56) {
            authResultCode = resCode;
            return;
        }

        super.byte2proto(data, loc, keyId);

        // skip the response header
		loc += 6;
        int dataSize = data.length - loc;
		if (dataSize > 0) {
			byte[] recvData = new byte[dataSize];
            System.arraycopy(data, loc, recvData, 0, dataSize);
            Result retResult = KeyTaHelper.getInstance().requestSessionCert(keyId, recvData);
			if (retResult.isSuccess()) {
                authResultCode = 0;
			} else {
				authResultCode = retResult.getCode();
			}
		} else {
            // A packet that is only a header, such as 6 bytes at loc 0, gives a dataSize of 0 and
            // ends with code 1026.
            authResultCode = 1026;
            LogUtils.e(this, "auth onReceivePack data is Empty");
		}
	}

	public int getAuthResultCode() {
        return authResultCode;
	}
    /**
     * Reads the serial (two bytes), answer id, stage, res and error byte in order. Because loc is
     * a local copy, the caller's offset does not move, and the error byte is at loc + 5.
     */
    public int getErrorCode(byte[] data, int loc) {
        setAnswerSerialCode(ByteTools.getShort(data, loc));
        loc += 2;
		setAnswerId(data[loc]);
		loc += 1;
		setStage(data[loc]);
		loc += 1;
		setRes(data[loc]);
		loc += 1;
		setErrCode(data[loc]);
        return getErrCode();
    }

    public boolean isSuccess() {
        return getAuthResultCode() == 0;
    }
}
