/*
 * Streams phone-side parking data to the vehicle over BLE and answers the vehicle's challenge
 * codes, with every frame going through one ParkingSenderHelper queue. startSendParkData queues a
 * sync request. Each write success schedules the next frame no sooner than 200 ms after the
 * previous one was queued, and each write failure resends the same frame a limited number of
 * times, so the stream is a loop that reschedules itself through MainHandler. The loop ends when
 * the vehicle check fails or ParkStateManager reports a stop signal. reset() prepares the sender
 * for a new session.
 */
package com.quariria.key.park.business.send;

import com.quariria.key.ble.O000000o;
import com.quariria.key.ble.O0000OOo;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.send.BleChallengeRequest;
import com.quariria.key.ble.bean.send.BleParkDataSyncRequest;
import com.quariria.key.business.O0000o00;
import com.quariria.key.business.e.O0000O0o;
import com.quariria.key.components.dependence.a.a.c.O00000o;
import com.quariria.key.components.dependence.a.a.d.O0000Oo0;
import com.quariria.key.components.dependence.a.a.e.O00000o0;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.business.exception.QuaririaParkException;
import com.quariria.key.park.business.send.base.BaseDataSender;
import com.quariria.key.park.business.state.ParkStateManager;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.MainHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 事件描述：发送数据的工具类
 * <P>
 */
public class ParkingDataSender extends BaseDataSender {

    /**
     * Key for the vehicle, BLE device and sender lookups, so it must match the connected vehicle.
     */
    public String connectVin;

    /**
     * Shared by data frames and challenge replies, so each kind waits behind any queued frame of
     * the other.
     */
    public ParkingSenderHelper senderHelper;

    /**
     * Starts true so that the first exhausted retry reports an abnormal stop; it is then set
     * false until reset() sets it back, so the report is sent once per session.
     */
    public boolean isStop = true;

    public ParkingDataSender(String connectVin, SendDataCallback sendDataCallback) {
        this.connectVin = connectVin;
        this.sendDataCallback = sendDataCallback;
        senderHelper = new ParkingSenderHelper(this.connectVin);
    }

    // 回复车端挑战码
    public void answerVehicleChallenge(byte challengeType, short challenge) {
        // Checked before building the request, so after a stop signal no reply is queued and
        // lastChallengeRequest keeps its previous value.
        if (ParkStateManager.getInstance().hasStopSendData()) {
            LogUtils.i(this, "在回复车端挑战码的时候，有泊车结束的信号");
            return;
        }

        // Kept so a failed write can be resent unchanged by handleWriteChallengeFailure.
        lastChallengeRequest = getChallengerRequest(challengeType, challenge);
        sendChallenge(lastChallengeRequest);
    }

    public void reset() {
        setRpaDeviceStatus((byte) 0);
        cancelBtnStatus = 0;
        cancelBtnStatusValid = 0;
        rpaBtnStatus = 0;
        rpaBtnStatusValid = 0;
        initGestureStatus = 0;
        rpaCheckRequest = 0;
        msgCounter = 0;

        direction = 0;
        rpaFailureReason = 0;

        challengeMsgCounter = 0;
        challengeResponse = 0;

        setStop(true);
        // Clears only the helper's busy flag. Frames already in its queue stay queued.
        senderHelper.reset();
    }

    /**
     * Queues no frame itself. It sets the cancel button and its valid flag to 1, clears the RPA
     * button and the other request fields, and two seconds later adds park state 13.
     */
    public void sendCancelData() {
        LogUtils.i(this, "调用了发送取消泊车的接口Start");
        // 停止发送数据
        setRpaDeviceStatus((byte) 0);

        direction = 0;
        rpaFailureReason = 0;
        rpaCheckRequest = 0;
        initGestureStatus = 0;

        setCancelBtnStatus(1);
        setCancelBtnStatusValid(1);
        setRpaBtnStatus(0);
        setRpaBtnStatusValid(0);
        LogUtils.i(this, "调用了发送取消泊车的接口End");

        // Nothing cancels this post, so state 13 is added two seconds after the call even if
        // reset() runs in between.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                ParkStateManager.getInstance().addParkState(13);
            }
        }, 2000);
    }

    /**
     * Same as sendCancelData, except that both cancel-button fields are set to 0 instead of 1.
     */
    public void sendStopData() {
        LogUtils.i(this, "调用了发送终止泊车的接口");

        setRpaDeviceStatus((byte) 0);

        direction = 0;
        rpaFailureReason = 0;
        rpaCheckRequest = 0;
        initGestureStatus = 0;

        setCancelBtnStatus(0);
        setCancelBtnStatusValid(0);
        setRpaBtnStatus(0);
        setRpaBtnStatusValid(0);

        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                ParkStateManager.getInstance().addParkState(13);
            }
        }, 2000);
    }

    /**
     * Adds state 13 at once, with no delay and no field changes, unlike the cancel and stop paths.
     */
    public void setDisconnect() {
        ParkStateManager.getInstance().addParkState(13);
    }

    public void startSendParkData() {
        sendParkDataToBle();
    }

    /**
     * Builds a fresh request each time and keeps it as lastRequest. The failure path resends that
     * request instead of building a new one.
     */
    private void sendParkDataToBle() {
        lastRequest = getSyncRequest();
        realSendMobileParkData(lastRequest);
    }

    private void realSendMobileParkData(BleParkDataSyncRequest bleParkDataSyncRequest) {
        // Recorded before queuing, so the measured time includes any wait in the helper's queue as
        // well as the write itself.
        lastSendTime = System.currentTimeMillis();
        senderHelper.send(getConnectDevice(), bleParkDataSyncRequest,
                new O0000Oo0() {
                    @Override
                    public void onWriteFailure(O00000o failure) {
                        // Failures are handled after only 10 ms, without the 200 ms spacing that
                        // successes keep.
                        LogUtils.i(this, "手机端泊车数据发送失败");
                        // 写数据字段失败，并且查看这个过程中是否有发生过失败的消息
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleWriteFailure();
                            }
                        }, 10);
                    }

                    @Override
                    public void onWriteSuccess(int requestID, int status, byte[] value) {
                        long currentTime = System.currentTimeMillis();
                        long time = currentTime - lastSendTime;
                        long delay = 0;
                        // 两次发送之间至少间隔200毫秒
                        if (200L > time) {
                            // For example, a write that completes 50 ms after lastSendTime gives a
                            // delay of 150, so the next frame is built 200 ms after the previous
                            // one was queued. A write that takes 250 ms gives a delay of 0.
                            delay = 200L - time;
                        }
                        LogUtils.v(this, "发送数据耗时：" + time + "，======="
                                + " 需要延迟：" + delay + "当前发送的数据是：" + ByteTools.hexBytes2String(value));
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleWriteSuccess();
                            }
                        }, delay);
                    }
                }, new com.quariria.key.ble.c.O00000o0<Object>() {
                    // Left empty, so only write results move the loop forward. The helper still
                    // frees its queue on a receive result if that arrives first.
                    @Override
                    public void onReceive(Object o, BleWholeProtocol bleDTO) {

                    }

                    @Override
                    public void onFail(com.quariria.key.components.dependence.a.b.O00000o0 model) {

                    }
                });
    }

    private void setStop(boolean value) {
        isStop = value;
    }

    private void onReceiveDisconnect() {
        LogUtils.i(this, "在发泊车数据的过程中，发现断开连接了，断开会在外面通知出去，此处停止广播数据了");
    }

    /**
     * Challenge replies are retried while challengeRetry allows it and are otherwise dropped
     * without any report, unlike park data.
     */
    private void handleWriteChallengeFailure() {
        if (challengeRetry.canRetry()) {
            sendChallenge(lastChallengeRequest);
        }
    }

    private void handleWriteFailure() {
        // The vehicle is looked up by VIN on every result. When its O00000o() check is false, the
        // loop stops with no resend and no report.
        O0000o00 quaririaKeyVehicle = O0000O0o.O00000o().get(connectVin);
        if (!quaririaKeyVehicle.O00000o()) {
            onReceiveDisconnect();
            return;
        }
        // A stop signal ends the loop without resending and without reporting 10070.
        if (ParkStateManager.getInstance().hasStopSendData()) {
            LogUtils.i(this, "手机端泊车数据发送失败，但是有泊车结束的信号，停止发送泊车数据");
            return;
        }

        // Starting from a count of 0, this allows three resends of lastRequest; the fourth failure
        // in a row falls through to the report. A success in between resets the count.
        if (parkDataRetry.canRetry()) {
            realSendMobileParkData(lastRequest);
        } else {
            // Gates the 10070 report so it goes out once. Later exhausted retries only end the
            // loop until reset() re-arms the flag.
            if (isStop()) {
                setStop(false);
                List<QuaririaException> exceptionList = new ArrayList<>();
                exceptionList.add(QuaririaParkException.toQuaririaException(10070));
                sendDataCallback.onSendAbnormalStop(exceptionList);
            }
        }
    }

    private void handleWriteSuccess() {
        O0000o00 quaririaKeyVehicle = O0000O0o.O00000o().get(connectVin);
        if (!quaririaKeyVehicle.O00000o()) {
            onReceiveDisconnect();
            return;
        }
        // 再判断是否还有其他异常情况
        if (ParkStateManager.getInstance().hasStopSendData()) {
            LogUtils.i(this, "收到了泊车结束的信号，停止发送泊车数据");
            return;
        }
        // Each success queues the next frame and resets parkDataRetry, so a later failure again
        // gets the full number of resends.
        sendParkDataToBle();
        parkDataRetry.initRetryCount();
    }

    /**
     * Uses the same helper queue as park data. A successful write only logs and schedules nothing
     * further.
     */
    private void sendChallenge(final BleChallengeRequest request) {
        senderHelper.send(getConnectDevice(), request, new O0000Oo0() {
            @Override
            public void onWriteFailure(O00000o failure) {
                LogUtils.i(this, "手机端挑战码数据发送失败");
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleWriteChallengeFailure();
                    }
                }, 200);
            }

            @Override
            public void onWriteSuccess(int requestID, int status, byte[] value) {
                // 写数据成功
                LogUtils.v(this, "手机端响应挑战码数据成功" + "，数据为：" + ByteTools.hexBytes2String(value));
            }
        }, new com.quariria.key.ble.c.O00000o0<Object>() {
            @Override
            public void onReceive(Object o, BleWholeProtocol bleDTO) {

            }

            @Override
            public void onFail(com.quariria.key.components.dependence.a.b.O00000o0 model) {

            }
        });
    }

    private boolean isStop() {
        return isStop;
    }

    /**
     * Returns null when no entry exists for connectVin. That null is then stored as the device of
     * the queued frame.
     */
    private O00000o0 getConnectDevice() {
        // 任何过程中，要获取的连接的设备的实例，都可以在这里得到
        return O0000OOo.O00000o0().get(connectVin) == null ? null :
                O0000OOo.O00000o0().get(connectVin).O00000o0();
    }

    /**
     * Written only when a park-data frame is queued. Challenge frames do not touch it, so the 200
     * ms spacing is measured between data frames only.
     */
    public long lastSendTime = 0;
}
