/*
 * Answers a parking challenge from the vehicle over BLE. answer builds a challenge request that
 * echoes the received message id and serial code, and adds a rolling message counter and the XOR
 * of the first two sign bytes. It then sends the request through the shared ParkingBleManager for
 * this VIN. The counter lives on the instance, and reset sets it back to 0.
 */
package com.quariria.key.park.internal.avp.subbusiness;

import com.quariria.key.ble.bean.send.BleAvpChallengeRequest;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.internal.ble.ParkingBleManager;

public class AvpChallengeAnswer {
    // 记忆泊车挑战码响应，msg count记录
    public int challengeMsgCounter = 0;
    public final String vin;

    public AvpChallengeAnswer(String vin) {
        this.vin = vin;
    }

    public void answer(int msgId, int serialCode, byte[] signData) {
        LogUtils.i(this, "enter answer avp challenge");
        // msgId and serialCode are narrowed to byte and short, so higher bits are dropped;
        // signData needs at least two bytes or indexing throws.
        BleAvpChallengeRequest request = getChallengerRequest((byte) msgId, (short) serialCode, signData[0], signData[1]);
        ParkingBleManager.getInstance()
                .send(vin, request, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int code, int msgId, byte[] result) {
                        LogUtils.i(this, "记忆泊车挑战码响应成功");
                    }

                    @Override
                    public void onWriteFailure(BleWriteError bleException) {

                    }
                }, null);
    }

    private int getChallengeMsgCount() {
        // The counter cycles 0..15: after it returns 15 it holds 16, which the next call wraps to
        // 0.
        if (challengeMsgCounter > 15 || challengeMsgCounter < 0) {
            challengeMsgCounter = 0;
        }
        return challengeMsgCounter++;
    }

    private BleAvpChallengeRequest getChallengerRequest(byte ackMsgId, short ackSerialId, byte word1, byte word2) {
        BleAvpChallengeRequest request = new BleAvpChallengeRequest();
        request.setMsgCounter((byte) getChallengeMsgCount());
        request.setRpaResponse((byte) (word1 ^ word2));
        request.setAnswerMsgId(ackMsgId);
        request.setAnswerSerialCode(ackSerialId);
        return request;
    }

    public void reset() {
        challengeMsgCounter = 0;
    }
}
