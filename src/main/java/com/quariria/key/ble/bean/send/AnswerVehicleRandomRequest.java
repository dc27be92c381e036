/*
 * Builds the app's reply to a vehicle message. The Builder collects the serial code, message id
 * and result, and proto2byte lays them out in a fixed nine-byte frame. The constructor and setters
 * are private, so instances come only from Builder.build. getResendManager supplies retry settings
 * of no resends and a 5000 ms split time, and incoming bytes are ignored.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.VerifyRandomResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.tools.ByteTools;

/**
 * 回调命令
 */
@ProtocolBinding(tags = @ProtocolTag(tag = 0x02), protocol = VerifyRandomResponse.class)
public class AnswerVehicleRandomRequest implements IBaseProtocol, IResendProtocol {

    public int answerMsgId;

    public short answerSerialCode;

    public byte result;

    public BleResendManager resendManager = null;

    private AnswerVehicleRandomRequest() {
    }

    private void setAnswerMsgId(int answerMsgId) {
        this.answerMsgId = answerMsgId;
    }

    private void setAnswerSerialCode(short answerSerialCode) {
        this.answerSerialCode = answerSerialCode;
    }

    private void setResult(byte result) {
        this.result = result;
    }

    public static class Builder {
        public int answerMsgId;

        public short answerSerialCode;

        public byte result;

        public Builder setAnswerMsgId(int answerMsgId) {
            this.answerMsgId = answerMsgId;
            return this;
        }

        public Builder setAnswerSerialCode(short answerSerialCode) {
            this.answerSerialCode = answerSerialCode;
            return this;
        }

        public Builder setResult(byte result) {
            this.result = result;
            return this;
        }

        /**
         * build copies the three Builder fields onto the new request; any field never set stays 0.
         */
        public AnswerVehicleRandomRequest build() {
            AnswerVehicleRandomRequest request = new AnswerVehicleRandomRequest();
            request.setAnswerSerialCode(answerSerialCode);
            request.setAnswerMsgId(answerMsgId);
            request.setResult(result);
            return request;
        }
    }

    /**
     * Bytes 0 and 1 hold answerSerialCode via ByteTools.putShort, and byte 2 holds the low eight
     * bits of answerMsgId, so an id of 0x1A3 becomes 0xA3. Bytes 3 to 5 are zero, byte 6 is 0x02,
     * byte 7 is 0x01, and byte 8 is the result. The length of 1 at byte 7 matches the single
     * result byte that follows.
     */
    @Override
    public byte[] proto2byte() {
        byte[] bytes = new byte[9];
        ByteTools.putShort(bytes, answerSerialCode, 0);
        bytes[2] = (byte) answerMsgId;
        byte[] extraData = new byte[3];//填充到6字节
        System.arraycopy(extraData, 0, bytes, 3, 3);

        bytes[6] = 0x02;//包流水
        bytes[7] = 0x01;//包长度
        bytes[8] = result;

        return bytes;
    }

    @Override
    public void byte2proto(byte[] data, int pos, String vin) throws BleErrorInfo {

    }

    /**
     * The manager is created once, but the max resend count of 0 and the 5000 ms split time are
     * set again on every call. This overwrites any change made to the shared instance in between.
     */
    @Override
    public BleResendManager getResendManager() {
        if (resendManager == null) {
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol request, BleWholeProtocol response) {
                }
            };
        }
        resendManager.setMaxResendCount(0);
        resendManager.setSpiltTime(5000L);
        return resendManager;
    }
}
