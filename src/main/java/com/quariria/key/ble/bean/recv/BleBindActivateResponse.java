/*
 * Parses the bind-activation reply. After the base class checks the header, the body goes to
 * KeyTaHelper.requestAuthData, and parseResult splits the returned bytes. The layout depends on
 * the configured GATT version. When the action byte equals the special command word for 1355, the
 * payload bytes are kept as a hex string in activeBindResult. An empty body, a helper failure or a
 * parse exception always ends in onProtocolParseError, which throws BleErrorInfo 302.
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
public class BleBindActivateResponse extends BleBaseResponse {
    public byte[] data = null;
    
    
    public byte         action       = 0;
    public byte         result       = 0;
    public byte         reason       = 0;
    // Hex text of the reply payload; it stays empty unless the action matches the command word for
    // 1355.
    public String       activeBindResult = "";
    
    
    public BleBindActivateResponse() {
        super();
    }
    
    
    @Override
    public void byte2proto(byte[] src, int index, String certProfileId) throws BleErrorInfo {
        super.byte2proto(src, index, certProfileId);
        
        // The body starts right after the six header bytes; a 6-byte src at index 0 gives length 0
        // and takes the empty-body error path.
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
    
    
    private void parseResult() {
        LogUtils.d(this, "激活绑定返回数据:" + ByteTools.hexBytes2String(getData()));
        // 兼容版本1
        if(SDKConfigManager.getGattVersion() == 1){
            parseResultV1();
            return;
        }
        // Short replies are logged and skipped without an error, leaving action, result and reason
        // at 0.
        if (getData().length < 3) {
            LogUtils.e(this, "返回结果长度小于3，有可能是非标准数据");
            return;
        }
        // 参数1~3
        setAction(getData()[0]);
        setResult(getData()[1]);
        setReason(getData()[2]);
        // The payload begins at byte 6, so bytes 3 to 5 are never read. For example, a 10-byte
        // reply yields the hex of bytes 6..9, while a reply of exactly 6 bytes leaves
        // activeBindResult empty.
        if (ByteTools.byteToInt(getAction()) == SpecialCommand.getCommandWord(1355,SDKConfigManager.getGattVersion()) && getData().length > 6) {
            byte[] trans = new byte[getData().length - 6];
            System.arraycopy(getData(), 6, trans, 0, trans.length);
            setActiveBindResult(ByteTools.hexBytes2String(trans));
        }
    }
    
    private void parseResultV1(){
        // The version 1 layout carries only the action byte; result and reason are forced to 0
        // below.
        if (getData().length < 3) {
            LogUtils.e(this, "返回结果长度小于3，有可能是非标准数据");
            return;
        }
        // 参数1~3
        setAction(getData()[0]);
        setResult((byte)0);
        setReason((byte)0);
        // Here the whole reply, action byte included, becomes the hex payload, with no length
        // check beyond the three-byte minimum above.
        if (ByteTools.byteToInt(getAction()) == SpecialCommand.getCommandWord(1355,SDKConfigManager.getGattVersion())) {
            byte[] trans = new byte[getData().length];
            System.arraycopy(getData(), 0, trans, 0, trans.length);
            setActiveBindResult(ByteTools.hexBytes2String(trans));
        }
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
    
    
    public String getActiveBindResult() {
        return activeBindResult;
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
    
    
    private void setActiveBindResult(String activeBindResult) {
        this.activeBindResult = activeBindResult;
    }
    
    
    @Override
    public String toString() {
        // Gson serializes the instance fields, inherited header fields included.
        return new Gson().toJson(this);
    }
}
