/*
 * Holds the parking state fields that are packed into outgoing BLE sync and challenge requests.
 * getSyncRequest copies the current fields and the live battery capacity into a new
 * BleParkDataSyncRequest, can add an alternating heartbeat bit, and stamps a rolling counter.
 * getChallengerRequest builds challenge replies with a separate counter. Each build advances its
 * counter, and the heartbeat when it is sent, so a request should be built once per send.
 */
package com.quariria.key.park.internal.rpa.sender;

import com.quariria.key.ble.bean.send.BleChallengeRequest;
import com.quariria.key.ble.bean.send.BleParkDataSyncRequest;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.util.SystemUtil;

import java.util.List;

public class BaseDataSender {
    public int cancelBtnStatus = 0;
    public int cancelBtnStatusValid = 0;
    public int rpaBtnStatus = 0;
    public int rpaBtnStatusValid = 0;
    public int initGestureStatus = 0;
    public int direction;
    public int rpaFailureReason;
    public int rpaCheckRequest = 0;
    public int rpaDeviceStatus;
    /**
     * Rolling counter for sync requests, kept in 0..15 by getParkingMsgCount.
     */
    public int msgCounter = 0;
    /**
     * Independent counter for challenge requests, with the same 0..15 cycle.
     */
    public int challengeMsgCounter = 0;
    public int challengeResponse = 0;
    /**
     * Flips between 0 and 1 each time a heartbeat is attached.
     */
    public byte beatHeart = 0;
    public boolean needSendBeatHeart = false;
    public SendDataCallback sendDataCallback;

    public BleChallengeRequest lastChallengeRequest;
    public BleParkDataSyncRequest lastRequest;

    /**
     * Returns the current value and then flips it, so successive calls give 0, 1, 0, 1 when
     * starting from 0.
     */
    private byte getAndChangeBeatHeart() {
        byte result = beatHeart;
        beatHeart = (byte) ((beatHeart == 0) ? 1 : 0);
        return result;
    }

    /**
     * Resets to 0 when out of range, then post-increments. After 15 is returned the counter holds
     * 16, so the next call resets it and returns 0. A negative value is also reset.
     */
    private int getChallengeMsgCount() {
        if (challengeMsgCounter > 15 || challengeMsgCounter < 0) {
            challengeMsgCounter = 0;
        }
        return challengeMsgCounter++;
    }

    /**
     * Same 0..15 cycle as the challenge counter, kept separately for sync requests.
     */
    private int getParkingMsgCount() {
        if (msgCounter > 15 || msgCounter < 0) {
            msgCounter = 0;
        }
        return msgCounter++;
    }

    public int getBatteryCapacity() {
        return SystemUtil.getBatteryCapacity(InitBusiness.getAppContext());
    }

    public int getChallengeResponse() {
        return this.challengeResponse;
    }

    /**
     * Echoes the given answer id and serial code and adds the next challenge counter. The stored
     * response is cast to a byte, which keeps only its low 8 bits.
     */
    public BleChallengeRequest getChallengerRequest(byte answerMsgId, short answerSerialCode) {
        BleChallengeRequest request = new BleChallengeRequest();
        request.setMsgCounter((byte) getChallengeMsgCount());
        request.setRpaResponse((byte) getChallengeResponse());
        request.setAnswerMsgId(answerMsgId);
        request.setAnswerSerialCode(answerSerialCode);
        return request;
    }

    public int getRpaBtnStatus() {
        return rpaBtnStatus;
    }

    public int getRpaBtnStatusValid() {
        return rpaBtnStatusValid;
    }

    public int getRpaCheckRequest() {
        return rpaCheckRequest;
    }

    /**
     * The battery level is read from the system on every call, not taken from a stored field.
     */
    public BleParkDataSyncRequest getSyncRequest() {
        BleParkDataSyncRequest result = new BleParkDataSyncRequest();
        result.setRpaCheckRequest(rpaCheckRequest);
        result.setRpaDeviceStatus(rpaDeviceStatus);
        result.setCancelBtnStatus(cancelBtnStatus);
        result.setCancelBtnStatusValid(cancelBtnStatusValid);
        result.setRpaBtnStatus(rpaBtnStatus);
        result.setRpaBtnStatusValid(rpaBtnStatusValid);
        result.setInitGestureStatus(initGestureStatus);
        result.setBatteryCapacity(getBatteryCapacity());
        result.setDirection(direction);
        result.setRpaFailureReason(rpaFailureReason);
        // Without the flag the beatHeart field is left unset and the toggle does not advance.
        if (isNeedSendBeatHeart()) {
            result.setBeatHeart(getAndChangeBeatHeart());
        }
        // The counter is stamped last, so it advances exactly once per built request.
        result.setMsgCounter(getParkingMsgCount());
        return result;
    }

    public boolean isNeedSendBeatHeart() {
        return needSendBeatHeart;
    }

    public void setCancelBtnStatus(int cancelBtnStatus) {
        this.cancelBtnStatus = cancelBtnStatus;
    }

    public void setCancelBtnStatusValid(int cancelBtnStatusValid) {
        this.cancelBtnStatusValid = cancelBtnStatusValid;
    }

    public void setChallengeResponse(int challengeResponse) {
        this.challengeResponse = challengeResponse;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setInitGestureStatus(int initGestureStatus) {
        this.initGestureStatus = initGestureStatus;
    }

    public void setNeedSendBeatHeart(boolean needSendBeatHeart) {
        this.needSendBeatHeart = needSendBeatHeart;
    }

    public void setRpaBtnStatus(int rpaBtnStatus) {
        this.rpaBtnStatus = rpaBtnStatus;
    }

    public void setRpaBtnStatusValid(int rpaBtnStatusValid) {
        this.rpaBtnStatusValid = rpaBtnStatusValid;
    }

    public void setRpaCheckRequest(int rpaCheckRequest) {
        this.rpaCheckRequest = rpaCheckRequest;
    }

    public void setRpaDeviceStatus(int rpaDeviceStatus) {
        this.rpaDeviceStatus = rpaDeviceStatus;
    }

    public void setRpaFailureReason(int rpaFailureReason) {
        this.rpaFailureReason = rpaFailureReason;
    }

    /**
     * Receives a list of exceptions describing an abnormal stop.
     */
    public interface SendDataCallback {
        void onSendAbnormalStop(List<QuaririaException> abnormalList);
    }
}
