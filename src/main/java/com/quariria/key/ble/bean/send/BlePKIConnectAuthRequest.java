/*
 * Connection authentication request whose payload is computed eagerly. The constructor asks the
 * key TA helper for authentication data for the given VIN and stores it, and proto2byte simply
 * returns that stored array. isValidRequest lets a caller confirm the data was produced before
 * sending. A resend manager with no resends and a 10000 ms split time is created on first use.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BlePKIConnectAuthResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(
        tags = {
                @ProtocolTag(tag = 2)
        },

        protocol = BlePKIConnectAuthResponse.class
)
public class BlePKIConnectAuthRequest implements IBaseProtocol, IResendProtocol {

    public String vin = "";
    public byte[] realData;
    // Stays null unless the constructor's requestAuth call succeeds. When it is null, proto2byte
    // returns null rather than an empty array.
    public byte[] encryptData = null;

    public BlePKIConnectAuthRequest(String vin) {
        this.vin = vin;
        // The TA request runs during construction, so creating the object already performs the
        // authentication. Calling setVin afterwards does not recompute encryptData.
        Result authResult = KeyTaHelper.getInstance().requestAuth(getVin());
        if (authResult.isSuccess()) {
            encryptData = (byte[]) authResult.getData();
            LogUtils.d(BlePKIConnectAuthRequest.class, "requestAuth:" + ByteTools.hexBytes2String(encryptData));
        } else {
            LogUtils.e(this, authResult.toString());
        }
    }

    /**
     * 是否为可用的请求，即鉴权数据已生成
     *
     * @return 是否可用
     */
    public boolean isValidRequest() {
        // A failed request (null) and an empty success payload both count as invalid.
        return encryptData != null && encryptData.length > 0;
    }

    /**
     * 封装数据
     *
     * @return 封装后的数据
     */
    @Override
    public byte[] proto2byte() {
        // Returns the stored array itself without copying; its content was fixed when the object
        // was constructed.
        return encryptData;
    }

    /**
     * 重发管理接口
     *
     * @return 重发管理类
     */
    @Override
    public BleResendManager getResendManager() {
        // The manager is created lazily and reused; its zero resend count and 10000 ms split time
        // are reapplied on every call.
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

    private String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
