/*
 * Builds and sends the answer to a remote-parking challenge over BLE for one vehicle. Each answer
 * carries a rolling 0-15 counter, the XOR of the challenge's first two data bytes, and the
 * challenged command id and serial code echoed back. The request is sent through the shared
 * ParkingBleManager using the VIN given at construction.
 */
package com.quariria.key.park.internal.rpa.challenge;

import com.quariria.key.ble.bean.send.BleChallengeRequest;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.internal.ble.ParkingBleManager;

public class RpaChallengeAnswer {
    public final String vin;
    public int challengeMsgCounter = 0x00;

    public RpaChallengeAnswer(String vin) {
        this.vin = vin;
    }

    /**
     * Returns the current value, then increments it. At 15 the call returns 15 and leaves 16, and
     * the next call resets it to 0 and returns 0, so the sequence runs 0..15 and repeats.
     */
    private int getChallengeMsgCount() {
        if (challengeMsgCounter > 0x0F || challengeMsgCounter < 0) {
            challengeMsgCounter = 0x00;
        }
        return challengeMsgCounter++;
    }

    private BleChallengeRequest getChallengerRequest(byte challengeMsgId, short challengeCommandId, byte challengeParm1, byte challengeParm2) {
        BleChallengeRequest challengeRequest = new BleChallengeRequest();
        challengeRequest.setMsgCounter((byte) getChallengeMsgCount());
        // The answer is one byte derived from the challenge: for example, 0x3C ^ 0x0F gives 0x33.
        challengeRequest.setRpaResponse((byte) (challengeParm1 ^ challengeParm2));
        challengeRequest.setAnswerMsgId(challengeMsgId);
        challengeRequest.setAnswerSerialCode(challengeCommandId);
        return challengeRequest;
    }

    /**
     * data must hold at least two bytes. commandId is cut to its low byte and serialCode to its
     * low 16 bits, so a serialCode of 0x12345 is sent as 0x2345.
     */
    public void answer(int commandId, int serialCode, byte[] data) {
        LogUtils.i(this, "enter answer rpa challenge");
        BleChallengeRequest request = getChallengerRequest((byte) commandId, (short) serialCode, data[0], data[1]);
        ParkingBleManager.getInstance().send(vin, request, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int commandId, int serialCode, byte[] data) {
                LogUtils.i(this, "遥控泊车挑战码响应成功");
            }

            // The counter was already advanced when the request was built, so a failed write still
            // uses up that counter value.
            @Override
            public void onWriteFailure(BleWriteError exception) {
            }
        }, null);
    }

    /**
     * After a reset, the next answer carries counter 0.
     */
    public void reset() {
        challengeMsgCounter = 0x00;
    }
}
