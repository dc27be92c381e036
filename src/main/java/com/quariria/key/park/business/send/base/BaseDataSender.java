/*
 * Keeps the latest parking-control inputs set by callers, such as button states, direction, and
 * status and failure codes, and turns them into outgoing Bluetooth messages on demand.
 * getSyncRequest copies every stored field into a BleParkDataSyncRequest. getChallengerRequest
 * wraps the stored challenge response together with the caller's answer id and serial code. Each
 * builder draws from its own rolling message counter, so the two message streams are numbered
 * independently. The setters only store values; nothing leaves this class until a builder is
 * called and its result is used.
 */
package com.quariria.key.park.business.send.base;

import com.quariria.key.ble.bean.send.BleChallengeRequest;
import com.quariria.key.ble.bean.send.BleParkDataSyncRequest;
import com.quariria.key.business.O00000Oo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.business.send.RetrySendManager;
import com.quariria.key.util.SystemUtil;

import java.util.List;

public class BaseDataSender {
    /**
     * Status fields start at 0, and so do the fields without an initializer, so a request built
     * before any setter call carries zeros.
     */
    public int cancelBtnStatus = 0;
    public int cancelBtnStatusValid = 0;
    public int direction;
    public int challengeMsgCounter = 0;
    public BleChallengeRequest lastChallengeRequest;
    public BleParkDataSyncRequest lastRequest;
    public int msgCounter = 0;
    public SendDataCallback sendDataCallback;
    public RetrySendManager parkDataRetry = new RetrySendManager();
    public RetrySendManager challengeRetry = new RetrySendManager();
    public int rpaBtnStatus = 0;
    public int rpaBtnStatusValid = 0;
    public int initGestureStatus = 0;
    public int rpaCheckRequest = 0;
    public int challengeResponse = 0;
    public int rpaDeviceStatus;
    public int rpaFailureReason;

    /**
     * Returns the current challenge counter and then advances it, resetting to 0 once it has
     * passed 15 or gone negative, so the returned values cycle from 0 to 15. For example, at 15 it
     * returns 15 and stores 16, and the next call resets it to 0 and returns 0.
     */
    private int getChallengeMsgCount() {
        if (this.challengeMsgCounter > 15 || this.challengeMsgCounter < 0) {
            this.challengeMsgCounter = 0;
        }
        int i = this.challengeMsgCounter;
        this.challengeMsgCounter += 1;
        return i;
    }

    /**
     * Uses the same wrap-around as the challenge counter but on its own field, so parking and
     * challenge messages are numbered separately.
     */
    private int getParkingMsgCount() {
        if (this.msgCounter > 15 || this.msgCounter < 0) {
            this.msgCounter = 0;
        }
        int i = this.msgCounter;
        this.msgCounter += 1;
        return i;
    }

    public int getBatteryCapacity() {
        return SystemUtil.getBatteryCapacity(O00000Oo.O00000o());
    }

    public int getChallengeResponse() {
        return this.challengeResponse;
    }

    /**
     * Every call uses up one challenge counter value, so build the request only when it will be
     * sent. The response is narrowed to a byte, which keeps only its low 8 bits.
     */
    public BleChallengeRequest getChallengerRequest(byte answerID, short answerSerialCode) {
        BleChallengeRequest message = new BleChallengeRequest();
        message.setMsgCounter((byte) getChallengeMsgCount());
        message.setRpaResponse((byte) getChallengeResponse());
        message.setAnswerMsgId(answerID);
        message.setAnswerSerialCode(answerSerialCode);
        return message;
    }

    public int getRpaBtnStatus() {
        return this.rpaBtnStatus;
    }

    public int getRpaBtnStatusValid() {
        return this.rpaBtnStatusValid;
    }

    public int getRpaCheckRequest() {
        return this.rpaCheckRequest;
    }

    /**
     * Reads the battery level afresh on each call and advances the parking counter, so each built
     * request gets a new number even when no status has changed.
     */
    public BleParkDataSyncRequest getSyncRequest() {
        LogUtils.i(this, "rpaCheckRequest：" + this.rpaCheckRequest
                + "\r\n" + "rpaDeviceStatus：" + this.rpaDeviceStatus + "\r\n" + "rpaCheckRequest：" + this.rpaCheckRequest + "\r\n" + "cancelBtnStatus：" + this.cancelBtnStatus + "\r\n" + "cancelBtnStatusValid：" + this.cancelBtnStatusValid + "\r\n" + "rpaBtnStatus：" + this.rpaBtnStatus + "\r\n" + "rpaBtnStatusValid：" + this.rpaBtnStatusValid + "\r\n" + "initGestureStatus：" + this.initGestureStatus + "\r\n");
        BleParkDataSyncRequest message = new BleParkDataSyncRequest();
        message.setRpaCheckRequest(this.rpaCheckRequest);
        message.setRpaDeviceStatus(this.rpaDeviceStatus);
        message.setCancelBtnStatus(this.cancelBtnStatus);
        message.setCancelBtnStatusValid(this.cancelBtnStatusValid);
        message.setRpaBtnStatus(this.rpaBtnStatus);
        message.setRpaBtnStatusValid(this.rpaBtnStatusValid);
        message.setInitGestureStatus(this.initGestureStatus);
        message.setBatteryCapacity(getBatteryCapacity());
        message.setDirection(this.direction);
        message.setRpaFailureReason(this.rpaFailureReason);
        message.setMsgCounter(getParkingMsgCount());
        return message;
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

    public interface SendDataCallback {
        void onSendAbnormalStop(List<QuaririaException> list);
    }
}
