/*
 * Decodes the protected reply to a vehicle control command. byte2proto cuts the payload out of the
 * frame and hands it, with the session ID, to KeyTaHelper.requestRootAuth. It stores the Result
 * data as data, and parseResult then splits its first three bytes into action, result and reason.
 * An empty payload or a failed Result ends the parse with BleErrorInfo(302).
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = {@ProtocolTag(tag = (byte) 0x90)})
public class BlePKIVehicleControlResponse extends BleBaseResponse {

    /**
     * 数据内容
     */
    public byte[] data = null;

    public byte action = 0;

    public byte result = 0;

    public byte reason = 0;


    // Reads fixed positions 0, 1 and 2. A shorter plaintext is only logged, so action, result and
    // reason keep their earlier values (0 on a fresh instance).
    private void parseResult() {
        if (getData().length < 3) {
            LogUtils.e(this, "车控返回结果长度小于3，有可能是非标准数据");
            return;
        }
        this.setAction(getData()[0]);
        this.setResult(getData()[1]);
        this.setReason(getData()[2]);
    }


    @Override
    public void byte2proto(byte[] data, int tag, String sessionID) throws BleErrorInfo {
        super.byte2proto(data, tag, sessionID);
        // 数据起始位置
        int dataIndex = tag + 6;
        // The tag argument is used as an offset, and the payload runs from six bytes past it to
        // the frame end. Example: tag 4 in a 20-byte frame gives dataIndex 10 and dataLen 10.
        int dataLen = data.length - dataIndex;
        if (dataLen > 0) {
            byte[] realData = new byte[dataLen];
            System.arraycopy(data, dataIndex, realData, 0, realData.length);
            LogUtils.i(this, "PKI车控返回数据密文 : " + ByteTools.hexBytes2String(realData));
            // A failed Result throws before setData, so data and the three parsed fields are left
            // untouched.
            Result result = KeyTaHelper.getInstance().requestRootAuth(sessionID, realData);
            if (!result.isSuccess()) {
                LogUtils.e(this, "PKI车控返回数据解密失败");
                throw new BleErrorInfo(302);
            } else {
                this.setData((byte[]) result.getData());
                LogUtils.i(this, "PKI车控返回数据明文 : " + ByteTools.hexBytes2String(getData()));
                parseResult();
            }
        } else {
            LogUtils.e(this, "PKI车控返回数据为空");
            throw new BleErrorInfo(302);
        }
    }


    public byte getAction() {
        return action;
    }


    public byte[] getData() {
        return data;
    }


    public byte getReason() {
        return reason;
    }


    @Override
    public byte getResult() {
        return result;
    }


    public void setAction(byte action) {
        this.action = action;
    }


    public void setData(byte[] data) {
        this.data = data;
    }


    public void setReason(byte reason) {
        this.reason = reason;
    }


    public void setResult(byte result) {
        this.result = result;
    }
}
