/*
 * Parses the bind-verification reply along the same path as the other GATT responses. The base
 * class checks the header, the body goes to KeyTaHelper.requestAuthData, and parseResult splits
 * the returned bytes. The layout depends on the configured GATT version. When the action byte
 * equals the special command word for 1356, the payload bytes are stored as hex text in
 * resultData. The action's getter and setter are private, so other classes see it only through the
 * public field.
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags={
        @ProtocolTag(tag=-112)})
public class BleBindVerifyResponse extends BleBaseResponse {
    
    
    public byte[]       data         = null;
    /**
     * 返回结果
     */
    public            byte      action = 0;
    public            byte      result = 0;
    public            byte      reason = 0;
    // Hex payload; it stays empty unless the action matches the command word for 1356 and enough
    // bytes follow.
    public            String resultData = "";
    
    public BleBindVerifyResponse() {
        super();
    }
    
    
    @Override
    public void byte2proto(byte[] src, int index, String certProfileId) throws BleErrorInfo {
        super.byte2proto(src, index, certProfileId);
        
        // For example, a 16-byte src at index 0 gives a 10-byte body copied from src[6].
        int byteBodyLen = src.length - (index + BODY_HEAD_LEN);
        
        if (byteBodyLen > 0) {
            byte[] serial = new byte[byteBodyLen];
            System.arraycopy(src, index + BODY_HEAD_LEN, serial, 0, byteBodyLen);
            
            Result parseCmd = KeyTaHelper.getInstance().requestAuthData(certProfileId, serial);
            LogUtils.i(this, "data : BleBindVerifyResponse : "  + parseCmd.isSuccess());
            if (parseCmd.isSuccess()) {
                try {
                    setData((byte[]) parseCmd.getData());
                    parseResult();
                } catch (Exception e) {
                    // onProtocolParseError throws BleErrorInfo 302, so a bad cast or a parse
                    // exception propagates to the caller.
                    onProtocolParseError("parseResult error");
                }
            } else {
                onProtocolParseError("parseCmd not success");
            }
            
        } else {
            LogUtils.e(this, "BleBindActivateResponse onReceivePack data is Empty");
            onProtocolParseError("onReceivePack data is Empty");
        }
    }
    
    public byte[] getData() {
        return data;
    }
    
    
    @Override
    public byte getResult() {
        return result;
    }
    
    private byte getAction() {
        return action;
    }
    
    public byte getReason() {
        return reason;
    }
    
    public String getResultData() {
        return resultData;
    }
    
    private void parseResult() {
        LogUtils.d(this, "绑定验签返回结果:" + ByteTools.hexBytes2String(getData()));
        // 兼容版本1
        if(SDKConfigManager.getGattVersion() == 1){
            parseResultV1();
            return;
        }
        // Too-short replies are only logged; the fields stay at 0 and the caller gets no error.
        if (getData().length < 3) {
            LogUtils.e(this, "绑定验签返回结果长度小于3，有可能是非标准数据");
            return;
        }
        // 参数1~3
        setAction(getData()[0]);
        setResult(getData()[1]);
        setReason(getData()[2]);
        // The payload starts at byte 6. For example, 9 bytes of data give a 3-byte payload from
        // bytes 6..8, and exactly 6 bytes give none.
        if (ByteTools.byteToInt(getAction()) == SpecialCommand.getCommandWord(1356,SDKConfigManager.getGattVersion()) && getData().length > 6) {
            byte[] trans = new byte[getData().length - 6];
            System.arraycopy(getData(), 6, trans, 0, trans.length);
            setResultData(ByteTools.hexBytes2String(trans));
        }
    }
    
    private void parseResultV1(){
        // Version 1 keeps only the action byte; result and reason are set to 0.
        if (getData().length < 3) {
            LogUtils.e(this, "返回结果长度小于3，有可能是非标准数据");
            return;
        }
        // 参数1~3
        setAction(getData()[0]);
        setResult((byte)0);
        setReason((byte)0);
        // In this layout the full reply, action byte included, is stored as hex.
        if (ByteTools.byteToInt(getAction()) == SpecialCommand.getCommandWord(1356,SDKConfigManager.getGattVersion())) {
            byte[] trans = new byte[getData().length];
            System.arraycopy(getData(), 0, trans, 0, trans.length);
            setResultData(ByteTools.hexBytes2String(trans));
        }
    }
    public void setData(byte[] data) {
        this.data = data;
    }
    
    
    private void setAction(byte action) {
        this.action = action;
    }
    
    
    public void setResult(byte result) {
        this.result = result;
    }
    
    
    private void setReason(byte reason) {
        this.reason = reason;
    }
    
    private void setResultData(String resultData) {
        this.resultData = resultData;
    }
    
    @Override
    public String toString() {
        // Gson serializes the instance fields, so action appears in the output even though its
        // accessors are private.
        return new Gson().toJson(this);
    }
}
