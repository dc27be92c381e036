/*
 * Builds the activation issue frame in two steps. packageData lays out a 19-byte plaintext: the
 * first configured byte of command 1412, the byte 0x11, and a 17-byte VIN field. proto2byte then
 * passes that plaintext with the VIN to requestSessionResponse and returns the helper's bytes. It
 * logs the plaintext in hex and the result text before returning. A resend manager with no resends
 * and a 5000 ms split time is created on first use and reused after that.
 */
package com.quariria.key.ble.bean.send;

import android.text.TextUtils;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BlePKIActivateIssueResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(
        tags = {
                @ProtocolTag(tag = -63)
        },
        protocol = BlePKIActivateIssueResponse.class
)
public class BlePKIActivateIssueRequest implements IBaseProtocol, IResendProtocol {

    public String vin;

    public BlePKIActivateIssueRequest() {
        this.vin = "";
    }

    private String getVin() {
        return vin;
    }

    private byte[] getVinBytes() {
        // The VIN field is always 17 bytes. A null or empty VIN leaves it all zeros, and a shorter
        // VIN is zero-padded on the right. A longer one is cut, so a 20-byte UTF-8 VIN keeps only
        // its first 17 bytes.
        byte[] vinBytes = new byte[17];
        if (TextUtils.isEmpty(getVin())) {
            return vinBytes;
        }
        try {
            byte[] data = getVin().getBytes("utf-8");
            System.arraycopy(
                    data, 0, vinBytes, 0,
                    data.length <= 17 ? data.length : 17
            );
        } catch (Exception e) {
            LogUtils.e(BlePKIActivateIssueRequest.class, "封装Vin号出错," + e.getMessage());
        }
        return vinBytes;
    }

    /**
     * 封装数据
     *
     * @return 封装后的数据
     */
    @Override
    public byte[] proto2byte() {
        // packageData must run first; its output, possibly zero-length, is the exact input handed
        // to the TA helper.
        byte[] tempData = packageData();
        LogUtils.d(BlePKIActivateIssueRequest.class, "before encrypt:" + ByteTools.hexBytes2String(tempData));
        // 加密
        Result encryptResult = KeyTaHelper.getInstance().requestSessionResponse(getVin(), tempData);
        LogUtils.d(BlePKIActivateIssueRequest.class, "after encrypt:" + encryptResult.toString());
        // On failure an empty array is returned, as when no command value is configured.
        if (encryptResult.isSuccess()) {
            tempData = (byte[]) encryptResult.getData();
        } else {
            LogUtils.e(this, encryptResult.toString());
            tempData = new byte[0];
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
        if (resendManager == null) {
            // Created once and kept in the public field; the count and split time that follow are
            // set again on every call.
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol sendProto, BleWholeProtocol recvProto) {

                }
            };
        }
        resendManager.setMaxResendCount(0);
        resendManager.setSpiltTime(5000L);
        return resendManager;
    }

    public BleResendManager resendManager = null;

    private byte[] packageData() {
        // Layout: index 0 holds the configured command byte, index 1 holds 0x11, and indexes 2 to
        // 18 hold the VIN field, 19 bytes in all.
        byte[] tempData = new byte[2 + 17];
        String value = SpecialCommand.getValue(1412, SDKConfigManager.getGattVersion());
        byte[] data = ByteTools.hexStringToBytes(value);
        // An empty configured value gives a zero-length plaintext instead of the 19-byte layout.
        if (data.length == 0) {
            return new byte[0];
        }
        // Only the first byte of the configured value is used; any further bytes are ignored.
        tempData[0] = data[0];
        tempData[1] = (byte) 0x11;
        System.arraycopy(getVinBytes(), 0, tempData, 2, 17);
        return tempData;
    }

    @Override
    public void byte2proto(byte[] bytes, int blockLength, String gattVersion) {
        // ignore
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
