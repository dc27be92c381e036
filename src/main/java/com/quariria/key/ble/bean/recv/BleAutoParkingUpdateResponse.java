/*
 * Parses the auto-parking update reply. The base class reads and checks the six-byte header. The
 * body after it goes to KeyTaHelper.requestAuthData, and the returned array is stored and split
 * into action, result and reason. The layout used for the split depends on the configured GATT
 * version. Any failure after the header goes through onProtocolParseError, which logs and throws
 * BleErrorInfo 302.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = {
        @ProtocolTag(tag = -112)})
public class BleAutoParkingUpdateResponse extends BleBaseResponse {
    public byte[] data = null;


    public byte         action       = 0;
    public byte         result       = 0;
    public byte         reason       = 0;


    public BleAutoParkingUpdateResponse() {
        super();
    }


    @Override
    public void byte2proto(byte[] src, int index, String certProfileId) throws BleErrorInfo {
        super.byte2proto(src, index, certProfileId);

        // For example, index 2 with a 12-byte src leaves 12 - 8 = 4 body bytes starting at src[8].
        int byteBodyLen = src.length - (index + BODY_HEAD_LEN);

        if (byteBodyLen > 0) {
            byte[] serial = new byte[byteBodyLen];
            System.arraycopy(src, index + BODY_HEAD_LEN, serial, 0, byteBodyLen);

            Result parseCmd = KeyTaHelper.getInstance().requestAuthData(certProfileId, serial);
            LogUtils.i(this, "data : BleAutoParkingUpdateResponse : "  + parseCmd.isSuccess());
            if (parseCmd.isSuccess()) {
                try {
                    setData((byte[]) parseCmd.getData());
                    parseResult();
                } catch (Exception e) {
                    // onProtocolParseError throws, so this catch turns a bad cast or a parse
                    // exception into error 302 instead of returning.
                    onProtocolParseError("parseResult error");
                }
            } else {
                onProtocolParseError("parseCmd not success");
            }

        } else {
            LogUtils.e(this, "BleAutoParkingUpdateResponse onReceivePack data is Empty");
            onProtocolParseError("onReceivePack data is Empty");
        }
    }


    private void parseResult() {
        LogUtils.d(this, "自动泊车返回结果:" + ByteTools.hexBytes2String(getData()));
        // 兼容版本1
        if(SDKConfigManager.getGattVersion() == 1){
            parseResultV1();
            return;
        }
        // Short replies are only logged; the three fields keep their defaults of 0 and the caller
        // gets no error.
        if (getData().length < 3) {
            LogUtils.e(this, "返回结果长度小于3，有可能是非标准数据");
            return;
        }
        // 参数1~3
        setAction(getData()[0]);
        setResult(getData()[1]);
        setReason(getData()[2]);
    }

    private void parseResultV1(){
        // Version 1 needs only two bytes: action from byte 0, result from byte 1, and reason
        // forced to 0. For example, data {0x05, 0x01} gives action 5, result 1, reason 0.
        if (getData().length < 2) {
            LogUtils.e(this, "返回结果长度小于2，有可能是非标准数据");
            return;
        }
        // 参数1~3
        setAction(getData()[0]);
        setResult(getData()[1]);
        setReason((byte)0);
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


    public void setData(byte[] data) {
        this.data = data;
    }


    public void setAction(byte action) {
        this.action = action;
    }


    public void setResult(byte result) {
        this.result = result;
    }


    private void setReason(byte reason) {
        this.reason = reason;
    }

}
