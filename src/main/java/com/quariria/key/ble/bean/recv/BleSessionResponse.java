/*
 * Completes session setup from the vehicle's reply. byte2proto takes the payload after the frame
 * header and asks KeyTaHelper.verifyKey to check it against the session ID. A passing result is
 * only logged, and nothing is stored on this object. An empty payload or a failed check goes to
 * onProtocolParseError.
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = {@ProtocolTag(tag = (byte) 0x90)})
public class BleSessionResponse extends BleBaseResponse {

    // This reply is only parsed, so serialization yields an empty array.
    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }


    @Override
    public void byte2proto(byte[] data, int tag, String sessionID) throws BleErrorInfo {
        super.byte2proto(data, tag, sessionID);
        // 数据起始位置
        int dataIndex = tag + 6;
        int dataLen = data.length - dataIndex;
        // Payload starts at tag + 6; a frame that ends at or before that point counts as empty.
        if (dataLen > 0) {
            byte[] realData = new byte[dataLen];
            System.arraycopy(data, dataIndex, realData, 0, realData.length);
            Result result = KeyTaHelper.getInstance().verifyKey(sessionID, realData);
            LogUtils.i(this, "parseSessionAuth:" + result.isSuccess());
            if (result.isSuccess()) {
                LogUtils.i(this, "parseSessionAuth parse success");
            } else {
                LogUtils.e(this, "parseSessionAuth err : " + ByteTools.hexBytes2String(realData));
                onProtocolParseError("会话建立失败！");
            }
        } else {
            LogUtils.e(this, "onReceivePack data is Empty");
            onProtocolParseError("会话建立失败，数据为空");
        }
    }


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
