/*
 * Turns a GATT reply into an action byte and a result byte. The base class reads the six-byte
 * header first and throws if its error code is nonzero. The bytes after the header go to
 * KeyTaHelper.requestAuthData, and parseResult stores and splits the byte array it returns. Any
 * failure after the header is logged and raised as BleErrorInfo 302: an empty body, a failed
 * helper result, or an exception while storing or parsing.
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
public class BleApprovedKeySyncResponse extends BleBaseResponse {


	public byte[] data = null;


	public byte         action       = 0;
	public byte         result       = 0;
	public byte         reason       = 0;
	public String       paramDataStr = "";


	public BleApprovedKeySyncResponse() {
		super();
	}


	@Override
	public void byte2proto(byte[] src, int index, String certProfileId) throws BleErrorInfo {
		super.byte2proto(src, index, certProfileId);

		// The body is whatever follows the six header bytes; for example, a 20-byte src at index 0
		// gives 14 body bytes, src[6..19].
		int byteBodyLen = src.length - (index + BODY_HEAD_LEN);

		if (byteBodyLen > 0) {
			byte[] serial = new byte[byteBodyLen];
			System.arraycopy(src, index + BODY_HEAD_LEN, serial, 0, byteBodyLen);

			Result parseCmd = KeyTaHelper.getInstance().requestAuthData(certProfileId, serial);
			LogUtils.i(this, "parseCmd = " + parseCmd.isSuccess());
			if (parseCmd.isSuccess()) {
				try {
					// The cast expects the helper's data to be a byte array; a failed cast or any
					// exception in parseResult is caught below and becomes error 302.
					setData((byte[]) parseCmd.getData());
					parseResult();
				} catch (Exception e) {
					LogUtils.e(this, "data:BleApprovedKeySyncResponse parseResult err : " + ByteTools.hexBytes2String(serial));
					throw new BleErrorInfo(302);
				}
			} else {
				LogUtils.e(this, "data:BleApprovedKeySyncResponse err : " + ByteTools.hexBytes2String(serial));
				throw new BleErrorInfo(302);
			}

		} else {
			LogUtils.e(this, "BleApprovedKeySyncResponse onReceivePack data is Empty");
			throw new BleErrorInfo(302);
		}
		LogUtils.i(this, "data:BleApprovedKeySyncResponse: " + ByteTools.hexBytes2String(data));
	}


	public byte[] getData() {
		return data;
	}


	@Override
	public byte getResult() {
		return result;
	}


	public byte getAction() {
		return action;
	}


	public byte getReason() {
		return reason;
	}


	public String getParamDataStr() {
		return paramDataStr;
	}


	public void setData(byte[] data) {
		this.data = data;
	}


	public void setAction(byte action) {
		this.action = action;
	}


	public void setResult(byte result) {
		this.result = result;
	}


	public void setReason(byte reason) {
		this.reason = reason;
	}


	public void setParamDataStr(String paramDataStr) {
		this.paramDataStr = paramDataStr;
	}


	private void parseResult() {
		LogUtils.d(this, ByteTools.hexBytes2String(getData()));
		// A reply shorter than three bytes is only logged and throws no error; action, result and
		// reason keep their previous values, which are 0 on a fresh object.
		if (getData().length < 3) {
			LogUtils.e(this, "返回结果长度小于3，有可能是非标准数据");
			return;
		}
		// 参数1~3
		setAction(getData()[0]);
		// Result comes from byte 2 and byte 1 is not read; reason is always cleared to 0.
		setResult(getData()[2]);
		setReason((byte) 0);
	}
}
