/*
 * Builds the bind-verify frame, which carries a challenge response decoded from the hex signature
 * string, and passes it with the VIN to KeyTaHelper.requestChallenge. If that call fails, the
 * unprocessed frame is returned, not an empty array. GATT version 1 uses a 2-byte header; other
 * versions use a 3-byte header that adds a byte from the tag. The frame length depends on how long
 * the signature is. Set signature and vin before proto2byte. The resend manager is set to zero
 * resends and a 10000 split time each time it is fetched.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleBindVerifyResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(
        tags = {@ProtocolTag(tag = 4), @ProtocolTag(tag = 6, code = 1)},//绑定凭证的消息id
        protocol = BleBindVerifyResponse.class)
public class BleBindVerifyRequest implements IBaseProtocol, IResendProtocol {
    // Hex text; an empty or undecodable value makes both layouts return an empty frame.
    public String signature = "";
    public String vin = "";
    private String getSignature() {
        return signature;
    }
    private String getVin() {
        return vin;
    }
    @Override
    public byte[] proto2byte() {
        byte[] data;
        if (SDKConfigManager.getGattVersion() == 1) {
            data = packageDataV1();
        } else {
            data = packageData();
        }
        LogUtils.i(BleBindVerifyRequest.class, "" + ByteTools.hexBytes2String(data));
        // The helper's bytes replace the frame only on success; otherwise the frame as built,
        // possibly empty, goes out.
        Result bleBindVerifyRequestResult = KeyTaHelper.getInstance().requestChallenge(getVin(), data);
        if (bleBindVerifyRequestResult.isSuccess()) {
            data = (byte[]) bleBindVerifyRequestResult.getData();
        }
        return data;
    }

    /**
     * | 消息Type | 消息长度  |绑定凭证业务码 |Challenge Response|
     *
     * @return 待发送的byte数组
     */
    private byte[] packageData() {
        byte[] challengeResponse = ByteTools.hexStringToBytes(getSignature());
        if (challengeResponse == null || challengeResponse.length == 0) {
            return new byte[0];
        }
        // For example, a 32-byte response gives a 35-byte frame, and its length byte is 33.
        int dataLen = challengeResponse.length + 3;//3 固定的头数据
        byte[] bytes = new byte[dataLen];
        byte[] tagBytes = ByteTools.hexStringToBytes(SpecialCommand.getValue(1356, SDKConfigManager.getGattVersion()));
        // At least three tag bytes are needed because index 2 is read below.
        if (tagBytes == null || tagBytes.length < 3) {
            return new byte[0];
        }

        bytes[0] = tagBytes[0];
        // dataLen - 2 is the response length + 1. The byte cast keeps only the low 8 bits.
        bytes[1] = (byte) (dataLen - 2);//消息长度 ，除去消息Type 和消息长度的长度
        bytes[2] = tagBytes[2];
        System.arraycopy(challengeResponse, 0, bytes, 3, challengeResponse.length);
        return bytes;
    }

    /**
     * | 消息Type | 消息长度  |Challenge Response|
     *
     * @return 待发送的byte数组
     */
    private byte[] packageDataV1() {
        byte[] challengeResponse = ByteTools.hexStringToBytes(getSignature());
        if (challengeResponse == null || challengeResponse.length == 0) {
            return new byte[0];
        }
        // For example, a 32-byte response gives a 34-byte frame, and its length byte is 32.
        int dataLen = challengeResponse.length + 2;//2 固定的头数据
        byte[] bytes = new byte[dataLen];
        byte[] tagBytes = ByteTools.hexStringToBytes(SpecialCommand.getValue(1356, SDKConfigManager.getGattVersion()));
        if (tagBytes == null || tagBytes.length == 0) {
            return new byte[0];
        }
        bytes[0] = tagBytes[0];
        // Here the length byte equals the challenge response length, since the header has no third
        // byte.
        bytes[1] = (byte) (dataLen - 2);//消息长度 ，除去消息Type 和消息长度的长度
        System.arraycopy(challengeResponse, 0, bytes, 2, challengeResponse.length);
        return bytes;
    }

    @Override
    public void byte2proto(byte[] data, int offset, String name) {

    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public BleResendManager resendManager = null;
    @Override
    public BleResendManager getResendManager() {
        if (resendManager == null) {
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol sendProto, BleWholeProtocol recProto) {

                }
            };
        }
        // Applied again on every call, so external changes to these two settings do not survive.
        resendManager.setMaxResendCount(0);
        resendManager.setSpiltTime(10000L);
        return resendManager;
    }
}
