/*
 * Handles the reply to a custom ciphertext command. After the base header check, the body goes to
 * KeyTaHelper.requestAuthData. On success, the returned bytes are stored in data and result is set
 * to 0xF3. Unlike the other responses, an empty body, a failed helper result or an exception is
 * only logged, not thrown. In those cases byte2proto returns normally, and data and result keep
 * their earlier values (null and 0 on a fresh instance). Header errors from the base class are
 * still thrown.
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
 * @description: 自定义密文命令回包
 */
@ProtocolBinding(tags = {
        @ProtocolTag(tag = -112)})
public class BleCustomCiphertextResponse extends BleBaseResponse {

    public static final String TAG                = "BleInnerCustomCiphertextResponse";

    /**
     * 透传数据
     */
    public byte[]      data         = null;
    public byte        result       = 0;

    public BleCustomCiphertextResponse() {
        super();
    }

    @Override
    public void byte2proto(byte[] src, int index, String certProfileId) throws BleErrorInfo {
        super.byte2proto(src, index, certProfileId);
        int byteBodyLen = src.length - (index + BODY_HEAD_LEN);
        if (byteBodyLen > 0) {
            byte[] content = new byte[byteBodyLen];
            System.arraycopy(src, index + BODY_HEAD_LEN, content, 0, byteBodyLen);
            // The catch also covers a failed cast of the helper's data, so helper and cast
            // failures are logged here rather than reaching the caller.
            try {
                Result parseCmd = KeyTaHelper.getInstance().requestAuthData(certProfileId,content);
                if (parseCmd.isSuccess()) {
                    setData((byte[])parseCmd.getData());
                    LogUtils.e(TAG,"parse result success : " + ByteTools.hexBytes2String(getData()));
                    //数据解析
                    parseResult();
                }else{
                    LogUtils.e(TAG,"parse result failed ：" + parseCmd.toString());
                }
            }catch(Exception e){
                LogUtils.e(TAG,"parse result error : " +e.toString());
            }
        } else {
            LogUtils.e(TAG,"onReceivePack data is Empty");
        }
    }

    private void parseResult(){
        // The value does not depend on the returned bytes; every successful reply gets the same
        // result.
        setResult((byte)0xF3);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public byte getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }
}
