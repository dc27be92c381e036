/*
 * Carries the certificate sent to register with a vehicle. The constructor fetches it from
 * KeyTaHelper.queryCertificate for the VIN, and proto2byte returns it unchanged. isValidRequest
 * reports whether a non-empty certificate was obtained. getResendManager gives one shared manager
 * with no resends and a 10000 ms split time.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleAuthResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.DKString;

/**
 * 注册请求
 */
@ProtocolBinding(tags = @ProtocolTag(tag = 0x02), protocol = BleAuthResponse.class)
public class BleAuthRequest implements IBaseProtocol, IResendProtocol {

    // 车架号
    public String vin = "";

    // 证书
    public byte[] encryptData = null;

    public BleResendManager resendManager = null;

    /**
     * If the lookup fails, only an exception trace is logged and encryptData stays null. A later
     * setVin does not fetch a new certificate.
     */
    public BleAuthRequest(String vin) {
        this.vin = vin;
        Result result = KeyTaHelper.getInstance().queryCertificate(getVin());
        if (result.isSuccess()) {
            encryptData = (byte[]) result.getData();
        } else {
            LogUtils.e(this, new Exception());
        }
    }

    private String getVin() {
        return vin;
    }

    @Override
    public void byte2proto(byte[] data, int pos, String vin) {
    }


    /**
     * Returns the stored array itself, which is null when the certificate lookup failed, so check
     * isValidRequest before sending.
     */
    @Override
    public byte[] proto2byte() {
        return this.encryptData;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * 判断数据是否合法，即，安全证书是否正常
     */
    public boolean isValidRequest() {
        return (this.encryptData != null && this.encryptData.length > 0);
    }

    @Override
    public String toString() {
        return "BleAuthRequest: vin = " + DKString.captchaString(getVin());
    }

    @Override
    public BleResendManager getResendManager() {
        // Settings are applied only when the manager is first built, so later changes to it
        // persist between calls.
        if (resendManager != null) {
            return resendManager;
        }
        resendManager = new BleResendManager() {
            @Override
            public void receiveProto(BleWholeProtocol request, BleWholeProtocol response) {
            }
        };
        resendManager.setMaxResendCount(0);
        resendManager.setSpiltTime(10000L);
        return resendManager;
    }
}
