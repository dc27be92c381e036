/*
 * Builds the certificate upload request bound to tag 0xC2, with BlePKISendCertResponse as its
 * paired response. Callers set the VIN and certificate bytes first. proto2byte then passes both to
 * KeyTaHelper's session call and returns the bytes it produces, or an empty array if the call
 * fails. byte2proto is empty, so the class only serialises outgoing data.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BlePKISendCertResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

/**
 * 证书上传的蓝牙协议实现类
 */
@ProtocolBinding(tags = {
        @ProtocolTag(tag = (byte) 0xC2),
}, protocol = BlePKISendCertResponse.class)
public class BlePKISendCertRequest implements IBaseProtocol, IResendProtocol {
    public String vin = "";

    /**
     * 证书信息
     */
    public byte[] data = new byte[0];

    public BleResendManager resendManager = null;

    private String getVin() {
        return vin;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public void byte2proto(byte[] value, int protoSize, String charsetName) {

    }

    @Override
    public BleResendManager getResendManager() {
        // The manager is created once and then reused on later calls.
        if (resendManager == null) {
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol request, BleWholeProtocol response) {
                }
            };
        }
        // The zero resend count and 10 s split time are reapplied on every call, so values a
        // caller set on the manager are overwritten.
        resendManager.setMaxResendCount(0);
        resendManager.setSpiltTime(10 * 1000L);
        return resendManager;
    }

    @Override
    public byte[] proto2byte() {
        // Stays empty when the session call fails, so a failure sends no payload and does not
        // throw.
        byte[] value = new byte[0];
        Result result = KeyTaHelper.getInstance().requestSessionResponse(getVin(), getData());
        if (result.isSuccess()) {
            // The cast expects the successful Result to hold a byte[]; any other type throws
            // ClassCastException.
            value = (byte[]) result.getData();
            LogUtils.d(BlePKISendCertRequest.class, ByteTools.hexBytes2String(value));
        } else {
            LogUtils.e(this, result.toString());
        }
        return value;
    }

    /**
     * 证书信息
     *
     * @param phoneCert 证书信息
     */
    public void setData(byte[] phoneCert) {
        this.data = phoneCert;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
