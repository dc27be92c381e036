/*
 * Produces the activation authentication frame. It asks the key TA helper to authenticate the VIN
 * with the SE root certificate and sends the bytes it gets back. A failed result is logged and an
 * empty array goes out instead. It also supplies a resend manager, built on first request, that
 * allows no resends, uses a 10000 ms split time and has a response handler that does nothing.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BlePKIActivateAuthResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;

@ProtocolBinding(
        tags = {
                @ProtocolTag(tag = -64)
        },
        protocol = BlePKIActivateAuthResponse.class
)
public class BlePKIActivateAuthRequest implements IBaseProtocol, IResendProtocol {

    // Empty by default; call setVin before proto2byte, because the authentication is computed from
    // this value only when the frame is built.
    public String vin;

    public BlePKIActivateAuthRequest() {
        this.vin = "";
    }

    private String getVin() {
        return vin;
    }

    /**
     * 封装数据
     *
     * @return 封装后的数据
     */
    @Override
    public byte[] proto2byte() {
        byte[] tempData = new byte[0];
        // 鉴权
        Result authResult = KeyTaHelper.getInstance().requestAuthWithSERootCert(getVin());
        // Nothing is cached, so every call to proto2byte issues a fresh authentication request to
        // the TA helper.
        if (authResult.isSuccess()) {
            tempData = (byte[]) authResult.getData();
        } else {
            LogUtils.e(this, authResult.toString());
        }
        return tempData;
    }

    /**
     * 重发管理接口
     *
     * @return 重发管理类
     */
    @Override
    public BleResendManager getResendManager() {
        // The manager object is created once and then reused, but the count and split time below
        // are reapplied on every call. Values changed elsewhere are therefore reset the next time
        // getResendManager runs.
        if (resendManager == null) {
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol sendProto, BleWholeProtocol recvProto) {

                }
            };
        }
        resendManager.setMaxResendCount(0);
        resendManager.setSpiltTime(10000L);
        return resendManager;
    }

    public BleResendManager resendManager = null;

    @Override
    public void byte2proto(byte[] bytes, int blockLength, String gattVersion) {
        // ignore
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
