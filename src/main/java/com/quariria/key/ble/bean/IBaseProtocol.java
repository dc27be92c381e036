/*
 * Converts protocol objects to byte arrays and back, with parsing allowed to fail with
 * BleErrorInfo.
 */
package com.quariria.key.ble.bean;

import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;

public interface IBaseProtocol {
	public byte[] proto2byte() ;
	public void byte2proto(byte[] body, int offset, String charset) throws BleErrorInfo;
}
