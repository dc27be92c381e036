/*
 * Handles the authorization reply. After the base class checks the six-byte header, the remaining
 * body goes to KeyTaHelper.authenticateKey. On success, the returned bytes are copied into data.
 * An empty body or a failed helper result is logged and raised as BleErrorInfo 302, so a call that
 * returns normally has filled data.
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

/**
 * Gatt - 蓝牙授权
 */
@ProtocolBinding(tags = {
        @ProtocolTag(tag = -112)})
public class BleAuthResponse extends BleBaseResponse {


    public byte[] data = null;


    public BleAuthResponse() {
        super();
    }


    @Override
    public void byte2proto(byte[] src, int index, String certProfileId) throws BleErrorInfo {
        super.byte2proto(src, index, certProfileId);

        int byteBodyLen = src.length - (index + BODY_HEAD_LEN);

        if (byteBodyLen > 0) {
            byte[] auth = new byte[byteBodyLen];
            System.arraycopy(src, index + BODY_HEAD_LEN, auth, 0, byteBodyLen);
            LogUtils.i(this, "auth Data = " +ByteTools.hexBytes2String(auth));

            Result parseCmd = KeyTaHelper.getInstance().authenticateKey(certProfileId, auth);
            LogUtils.i(BleAuthResponse.class, "data:BleAuthResponse packageSessionAuth :" + parseCmd.isSuccess());
            if (parseCmd.isSuccess()) {
                byte[] temp = (byte[]) parseCmd.getData();
                // Copying into a freshly allocated array means data does not share storage with
                // the array the helper handed back.
                data = new byte[temp.length];
                System.arraycopy(temp, 0, data, 0, temp.length);
                LogUtils.i(BleAuthResponse.class, "data:BleAuthResponse:" + ByteTools.hexBytes2String(data));
            } else {
                LogUtils.e(BleAuthResponse.class, "data:BleAuthResponse err :" + ByteTools.hexBytes2String(auth));
                throw new BleErrorInfo(302);
            }

        } else {
            LogUtils.e(BleAuthResponse.class, "auth onReceivePack data is Empty");
            throw new BleErrorInfo(302);
        }
    }


    public byte[] getData() {
        return ByteTools.cloneBytes(data);
    }


    public void setData(byte[] data) {
        this.data = ByteTools.cloneBytes(data);
    }


    @Override
    public String toString() {
        // Gson writes the instance fields, including the inherited header values; its default
        // exclusion of static fields leaves lastRes and DEFAULT_RES out.
        return new Gson().toJson(this);
    }
}
