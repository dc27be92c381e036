/*
 * Runs one automated valet parking session with the vehicle at a BLE address, moving an internal
 * state value through waking, self-check, path query and selection, searching, parking and
 * completion. App-facing calls check the current state by numeric comparison of AvpInternalState
 * constants before sending commands through sdkDataSender. Vehicle status frames arrive in
 * onReceiveParkingInfo, which restarts the heartbeat timeout and runs a fixed chain of process
 * steps, each acting only in its own state. The failure, cancel, terminate and complete paths call
 * onPendingProcessParkingFinish, which clears per-session data after a delay and notifies
 * parkingCallback.
 */
package com.quariria.key.park.internal.avp.parking;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.avp.callback.AvpResponse;
import com.quariria.key.park.avp.callback.QuaririaAvpApiCallback;
import com.quariria.key.park.internal.avp.exception.QuaririaAvpErrorCode;
import com.quariria.key.park.internal.avp.state.AvpInternalState;
import com.quariria.key.park.internal.avp.subbusiness.AvpChallengeAnswer;
import com.quariria.key.park.internal.avp.subbusiness.AvpPathGetter;
import com.quariria.key.park.internal.avp.subbusiness.AvpSDKDataSender;
import com.quariria.key.park.internal.avp.subbusiness.VehicleInfoParser;
import com.quariria.key.park.internal.avp.subbusiness.bean.AvpParkingInfo;
import com.quariria.key.park.internal.avp.subbusiness.bean.AvpPathInfo;
import com.quariria.key.park.internal.avp.subbusiness.bean.AvpVehicleStatus;
import com.quariria.key.park.internal.avp.subbusiness.constant.AvpStatus;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.MainHandler;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 实际调用车端接口
 */
public class AvpRealBusiness extends AvpBaseRealBusiness {
    //入参契约对象
    public final AvpSDKDataSender sdkDataSender;
    /**
     * Answers vehicle challenges passed in through onReceiveVehicleChallengeInfo.
     */
    public final AvpChallengeAnswer avpChallengeAnswer;
    /**
     * Set by each accepted awakeParking call and read by onStartFailed and onVehicleStartResult,
     * which post the result to the main thread.
     */
    public QuaririaAvpApiCallback awakeApiCallback;
    /**
     * -1 means the self-check clock has not started; it is set on the first status frame seen in
     * SELF_CHECKING and restored to -1 by the reset task.
     */
    public long startAvpSelfCheckingTime = -1;
    /**
     * -1 means the wait for the CHECKING status has not started; it is set on the first
     * non-CHECKING frame after a path is selected and reset to -1 after the session finishes.
     */
    public long startCheckTime = -1;
    /**
     * Raw route bytes from the vehicle; null until onReceiveParkingRoute runs and again after the
     * reset task.
     */
    public byte[] lastParkingRoute;
    /**
     * Non-null only while a delayed reset is pending, which keeps a second finish call from
     * scheduling another reset.
     */
    public Timer timer = null;

    /**
     * Told once per finished session, after the reset delay.
     */
    public final Callback parkingCallback;

    public AvpRealBusiness(String bleAddress, Callback parkingCallback) {
        super(bleAddress);
        this.parkingCallback = parkingCallback;
        LogUtils.i(this, "enter AvpBusiness");
        sdkDataSender = new AvpSDKDataSender(bleAddress);
        avpChallengeAnswer = new AvpChallengeAnswer(bleAddress);
        // Same starting values that the reset task restores, so the first session starts like any
        // later one.
        lastMsgCount = -1;
        droppedCount = 0;
    }

    /**
     * 唤醒泊车
     *
     * @param callback 回调
     */
    public void awakeParking(QuaririaAvpApiCallback callback) {
        LogUtils.i(this, "enter awakeParking, current avp state is " + getAvpState());
        // Any state above INITIAL is rejected at once with AVP_BUSY, and the stored callback is
        // left unchanged.
        if (getAvpState() > AvpInternalState.AVP_STATE_INITIAL) { // 非初始态, 说明avp在忙
            callback.onResult(new AvpResponse(QuaririaAvpErrorCode.AVP_BUSY, QuaririaAvpErrorCode.getDesc(QuaririaAvpErrorCode.AVP_BUSY)));
            return;
        }
        awakeApiCallback = callback;
        awake(new QuaririaAvpApiCallback() {
            @Override
            public void onResult(AvpResponse response) {
                // A non-zero code means the wake-up failed; only code 0 goes on to the handshake.
                if (response.getCode() != 0) {
                    onStartFailed(response);
                    return;
                }
                onStartHandShake();
            }
        });
    }

    /**
     * Posts the failure to the app on the main thread and schedules the session reset at once.
     */
    private void onStartFailed(final AvpResponse response) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                awakeApiCallback.onResult(response);
            }
        });
        onPendingProcessParkingFinish();
    }

    public void onStartHandShake() {
        // cancelParking during STARTING only marks STARTING_CANCEL, so the deferred cancel is
        // carried out here once the wake-up returns, instead of starting the handshake.
        if (getAvpState() == AvpInternalState.AVP_STARTING_CANCEL) {
            LogUtils.i(this, "app cancel park when command is executing, now internal cancel parking");
            internalCancel();
            setAvpState(AvpInternalState.AVP_TERMINAL);
            onPendingProcessParkingFinish();
            return;
        }
        LogUtils.i(this, "enter onStartHandShake");
        // SELF_CHECKING makes processAvpCheckSelf act on the next status frames.
        setAvpState(AvpInternalState.AVP_STATE_SELF_CHECKING); // 角色转为自检中
        sdkDataSender.startHandShake();
    }

    public void onVehicleStartResult(final AvpResponse response) {
        LogUtils.i(this, "enter onVehicleStartResult, the result code is " + response.getCode());
        // The app receives the start result in every case; only OK keeps the session alive, and
        // any other code cancels it and schedules the reset.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                awakeApiCallback.onResult(response);
            }
        });

        if (response.getCode() == QuaririaAvpErrorCode.OK) { // 车辆自检成功，说明是激活成功了
            setAvpState(AvpInternalState.AVP_STATE_START_SUCCEED);
            return;
        }
        internalCancel();
        setAvpState(AvpInternalState.AVP_TERMINAL);
        onPendingProcessParkingFinish();
    }

    public void onReceiveVehicleChallengeInfo(int challengeType, int challengeCode, byte[] challengeKey) {
        avpChallengeAnswer.answer(challengeType, challengeCode, challengeKey);
    }

    /**
     * 取消泊车
     */
    public boolean cancelParking() {
        LogUtils.i(this, "enter cancel parking");
        // While the wake-up command is in flight, cancel is only recorded and returns true;
        // onStartHandShake completes it.
        if (getAvpState() == AvpInternalState.AVP_STATE_STARTING) {
            setAvpState(AvpInternalState.AVP_STARTING_CANCEL);
            return true;
        }
        boolean canCancel = internalCancel();
        if (canCancel) {
            setAvpState(AvpInternalState.AVP_TERMINAL);
            onPendingProcessParkingFinish();
            return true;
        }
        return false;
    }

    /**
     * 内部取消
     */
    private boolean internalCancel() {
        LogUtils.i(this, "enter internal cancel parking");
        // Only states strictly between STARTING and COMPLETE send the cancel command; otherwise
        // nothing is sent and false is returned, though callers such as onReceiveTerminate still
        // move to TERMINAL.
        if (getAvpState() > AvpInternalState.AVP_STATE_STARTING && getAvpState() < AvpInternalState.AVP_STATE_COMPLETE) { // 任意阶段取消（除去泊入完成阶段）
            sdkDataSender.cancelParking();
            return true;
        }

        LogUtils.i(this, String.format(Locale.getDefault(), "current avp status is %d，cannot cancel parking", getAvpState()));
        return false;
    }

    /**
     * 选择路径
     *
     * @param pathIndex 路径下标
     */
    public boolean selectPath(int pathIndex) {
        LogUtils.i(this, "enter setPath，the path id is " + pathIndex);
        // Any state at or above PATH_QUERY_SUCCEED is accepted, and pathIndex is passed on without
        // a range check here.
        if (getAvpState() < AvpInternalState.AVP_STATE_PATH_QUERY_SUCCEED) {
            LogUtils.i(this, "路线未查询成，不可以选择路线");
            return false;
        }
        sdkDataSender.selectPath(pathIndex);
        setAvpState(AvpInternalState.AVP_STATE_PATH_SELECTED);
        return true;
    }

    /**
     * 开始泊车
     */
    public boolean startParking() {
        LogUtils.i(this, "enter start parking");
        // Start is allowed only in the range from CHECK_SUCCEED up to, but not including,
        // COMPLETE.
        if (getAvpState() < AvpInternalState.AVP_STATE_CHECK_SUCCEED || getAvpState() >= AvpInternalState.AVP_STATE_COMPLETE) { // 检查未处于正确阶段，不允许start
            return false;
        }
        sdkDataSender.startParking();
        return true;
    }

    /**
     * 暂停泊车
     */
    public boolean pauseParking() {
        LogUtils.i(this, "enter pause parking");
        // Pause is allowed only from SEARCHING up to, but not including, COMPLETE.
        if (getAvpState() < AvpInternalState.AVP_STATE_SEARCHING || getAvpState() >= AvpInternalState.AVP_STATE_COMPLETE) {
            return false;
        }
        sdkDataSender.pauseParking();
        return true;
    }

    /**
     * 获取车端下发的路线
     */
    public AvpResponse getPath() {
        LogUtils.i(this, "enter getRoute");
        AvpResponse result = new AvpResponse();
        // A route must have arrived through onReceiveParkingRoute since the last reset, or this
        // returns AVP_VEHICLE_NO_RESPONSE_ROUTE.
        if (lastParkingRoute == null) { // 车端没响应路线
            LogUtils.i(this, "now parking route is null");
            result.setCode(QuaririaAvpErrorCode.AVP_VEHICLE_NO_RESPONSE_ROUTE);
            return result;
        }

        AvpPathGetter pathGetter = new AvpPathGetter();
        List<AvpPathInfo> paths = pathGetter.get(lastParkingRoute);
        LogUtils.i(this, "path size is " + paths.size());
        // An empty parse returns AVP_NO_ROUTE and leaves the state unchanged; only a non-empty
        // list moves to PATH_QUERY_SUCCEED.
        if (paths.size() == 0) {
            result.setCode(QuaririaAvpErrorCode.AVP_NO_ROUTE);
            return result;
        }
        setAvpState(AvpInternalState.AVP_STATE_PATH_QUERY_SUCCEED);
        result.setCode(QuaririaAvpErrorCode.OK);
        result.setPaths(paths);
        return result;
    }

    /**
     * 立即终止泊车
     */
    public void onReceiveDisconnect() {
        LogUtils.i(this, "enter receive disconnect");
        // A BLE disconnect goes down the same path as a vehicle terminate, with its own error
        // code.
        AvpResponse response = new AvpResponse();
        response.setCode(QuaririaAvpErrorCode.AVP_TERMINATE_BLE_DISCONNECT);
        onReceiveTerminate(response);
    }

    @Override
    public void onSelfCheckResult(AvpResponse selfCheckResult) {
        // OK moves to CHECK_SUCCEED, and any other code moves to SEARCHING, before the listener is
        // told.
        LogUtils.i(this, "enter onSelfCheckFailureResult, result code is " + selfCheckResult.getCode());
        // 状态处理
        setAvpState(selfCheckResult.getCode() == QuaririaAvpErrorCode.OK ? AvpInternalState.AVP_STATE_CHECK_SUCCEED : AvpInternalState.AVP_STATE_SEARCHING);
        getInternalAvpListener().onSelfCheckResult(selfCheckResult);
    }

    @Override
    public void onSelfCheckStop(AvpResponse selfCheckStopResult) {
        LogUtils.i(this, "enter onSelfCheckStopResult, result code is " + selfCheckStopResult.getCode());
        // The listener hears the stop before the cancel attempt and the move to TERMINAL.
        getInternalAvpListener().onParkingStop(selfCheckStopResult);
        // 状态处理
        internalCancel();
        setAvpState(AvpInternalState.AVP_TERMINAL);
        onPendingProcessParkingFinish();
    }

    @Override
    public void onReceiveTerminate(AvpResponse response) {
        LogUtils.i(this, "enter onReceiveTerminate, the result code is " + response.getCode());
        // internalCancel checks the current state, so it must run before the state becomes
        // TERMINAL; the message is then filled from the code before the listener is told.
        internalCancel();
        setAvpState(AvpInternalState.AVP_TERMINAL);
        onPendingProcessParkingFinish();
        response.setMessage(QuaririaAvpErrorCode.getDesc(response.getCode()));
        getInternalAvpListener().onParkingStop(response);
    }

    @Override
    public void onReceiveComplete(AvpResponse response) {
        LogUtils.i(this, "enter onReceiveComplete");
        // Sends completeParking and schedules the reset; the state is not changed here.
        sdkDataSender.completeParking();
        onPendingProcessParkingFinish();
        getInternalAvpListener().onParkingComplete(response);
    }

    public void onReceiveParkingInfo(byte[] bytes) {
        // Frames shorter than 12 bytes are dropped before parsing and do not restart the
        // heartbeat.
        if (bytes == null || bytes.length < 12) {
            LogUtils.i(this, "车身状态不数据格式不正确");
            return;
        }
        // After PARKING_END or TERMINAL, frames are ignored, so the heartbeat timer is not
        // restarted while the session winds down.
        if ((getAvpState() == AvpInternalState.AVP_STATE_PARKING_END || getAvpState() == AvpInternalState.AVP_TERMINAL)) {
            LogUtils.i(this, "泊车即将结束，停止处理车端数据");
            return;
        }
        if (getAvpState() == AvpInternalState.AVP_STATE_INITIAL) {
            LogUtils.i(this, "当前是无效阶段不处理车端泊车数据");
            return;
        }
        // 心跳计时
        startHeartTimeOut();

        // 填充data
        AvpVehicleStatus info = VehicleInfoParser.getAvpVehicleStatus(bytes);
        // The steps below run in this fixed order on one frame, and a step may change the state
        // seen by later steps; for example, a STANDBY frame in SELF_CHECKING sets START_SUCCEED
        // before the route and active-state steps run.
        LogUtils.i(this, "onReceiveParkingInfo：" + ByteTools.hexBytes2String(bytes) + "\r\ninfo is " + new Gson().toJson(VehicleInfoParser.info) + "\r\ncurrent state is " + getAvpState());
        // 回调距离
        processDistanceAndSpeed(info);
        // 自检
        processAvpCheckSelf(info);
        // 查询中
        processWaitSearching(info);
        // 路线状态处理
        processRouteMatch(info);
        // 激活中处理
        processActiveState(info);
        // 泊入中处理
        processRecInd(info);
        // 终止状态处理
        processTerminate(info);
        // 泊入成功
        processComplete(info);
        // 电源状态处理
        processPowerOff(info);
    }

    private void processPowerOff(AvpVehicleStatus info) {
        // Power-off is checked only from SELF_CHECKING up to, but not including, COMPLETE;
        // powerStatus 0 terminates with AVP_FUNCTION_OFF.
        if (getAvpState() >= AvpInternalState.AVP_STATE_SELF_CHECKING && getAvpState() < AvpInternalState.AVP_STATE_COMPLETE
                && info.powerStatus == 0) { // 电源关闭了
            LogUtils.i(this, "avp receive power off, now state is " + getAvpState());
            onReceiveTerminate(new AvpResponse(QuaririaAvpErrorCode.AVP_FUNCTION_OFF));
        }
    }

    private void processWaitSearching(AvpVehicleStatus info) {
        // Acts only while the state is PATH_SELECTED.
        if (getAvpState() != AvpInternalState.AVP_STATE_PATH_SELECTED) { // 路线选择了
            return;
        }
        if (info.avpStatus != AvpStatus.CHECKING) { // 尚未进入检索中状态
            // The first non-CHECKING frame starts the clock, and later frames compare against it;
            // for example, a start at t=0 and a frame at t=36000 ms gives 36000 > 35000, which
            // terminates. The time is checked only when a frame arrives.
            if (startCheckTime == -1) {
                startCheckTime = System.currentTimeMillis();
                return;
            }
            if (System.currentTimeMillis() - startCheckTime > 35000) { // 超过35s 没查询成功
                onReceiveTerminate(new AvpResponse(QuaririaAvpErrorCode.AVP_CHECK_CHECKING_TIME_OUT));
            }
            return;
        }
        // Once the vehicle reports CHECKING, the session moves to SEARCHING.
        setAvpState(AvpInternalState.AVP_STATE_SEARCHING);
    }

    public void processAvpCheckSelf(AvpVehicleStatus info) {
        if (getAvpState() != AvpInternalState.AVP_STATE_SELF_CHECKING) { // 是自检
            return;
        }

        // The clock starts at the first status frame in SELF_CHECKING, not when the handshake is
        // sent.
        if (startAvpSelfCheckingTime == -1) { // 开始计时
            startAvpSelfCheckingTime = System.currentTimeMillis();
        }

        // STANDBY reports OK and FAILURE reports AVP_FAILURE. Any other status waits until 35 s
        // have passed; for example, a start at 1000 and a frame at 36500 gives 35500 > 35000,
        // which reports AVP_START_TIMEOUT.
        if (info != null && info.avpStatus == AvpStatus.STANDBY) {
            LogUtils.i(this, "enter avp self check standby");
            AvpResponse response = new AvpResponse();
            response.setCode(QuaririaAvpErrorCode.OK);
            onVehicleStartResult(response);
            return;
        }

        // 自检状态异常
        if (info != null && info.avpStatus == AvpStatus.FAILURE) {
            LogUtils.i(this, "enter avp self check failure");
            AvpResponse response = new AvpResponse();
            response.setCode(QuaririaAvpErrorCode.AVP_FAILURE);
            onVehicleStartResult(response);
            return;
        }

        if (System.currentTimeMillis() - startAvpSelfCheckingTime > 35000) { // 是否超过35s 了
            // 终止自检
            AvpResponse response = new AvpResponse();
            response.setCode(QuaririaAvpErrorCode.AVP_START_TIMEOUT);
            onVehicleStartResult(response);
        }

    }

    @Override
    public void onChangeToActiveState() {
        LogUtils.i(this, "enter onChangeToActiveState");
        // Selects path index 0 before marking the session ACTIVE.
        sdkDataSender.selectPath(0);
        setAvpState(AvpInternalState.AVP_STATE_ACTIVE);
    }

    private void processDistanceAndSpeed(AvpVehicleStatus info) {
        // Speed, route leg and gear are forwarded only in states from CHECK_SUCCEED through
        // PARKING_END, both included.
        if (getAvpState() < AvpInternalState.AVP_STATE_CHECK_SUCCEED || getAvpState() > AvpInternalState.AVP_STATE_PARKING_END) {
            // 两个自检阶段没处理车端上传数据，和终止数据之后不处理终端信息
            return;
        }
        getInternalAvpListener().onReceiveParkingInfo(new AvpParkingInfo(info.vehicleSPeed, info.avpResRouteLeg, info.gearInfo));
    }

    @Override
    public void onReceiveRecInd(AvpResponse response) {
        LogUtils.i(this, "enter onReceiveRecInd, the result code is " + response.getCode());
        // This vehicle indication is passed to the listener as a pause.
        getInternalAvpListener().onParkingPause(response);
    }

    @Override
    public void onReceiveIndResume() {
        LogUtils.i(this, "onReceiveIndResume");
        getInternalAvpListener().onParkingResume();
    }

    @Override
    public void onReceivePreComplete() {
        LogUtils.i(this, "enter onReceivePreComplete");
        // COMPLETE closes the windows of startParking, pauseParking, processPowerOff and
        // internalCancel, since each requires a state below COMPLETE.
        setAvpState(AvpInternalState.AVP_STATE_COMPLETE);
        getInternalAvpListener().onArriveAtParkingSpace();
    }

    @Override
    public void onReceiveFailReason(int reason) {
        // Passes the reason straight to the data sender.
        sdkDataSender.setFailReason(reason);
    }

    public void onReceiveParkingRoute(byte[] parkingRoute) {
        LogUtils.i(this, "enter receive parking route, the path is " + ByteTools.hexBytes2String(parkingRoute));
        // Each new route replaces the previous one; it is parsed only when getPath is called.
        lastParkingRoute = parkingRoute;
    }

    /**
     * Synchronized so that concurrent finish calls create only one timer. The reset runs on the
     * timer thread 8000 ms later and clears the timer field last, so the next session's finish can
     * schedule again.
     */
    private synchronized void onPendingProcessParkingFinish() {
        LogUtils.i(this, "enter process parking finish");
        if (timer == null) {
            removeHeartTimeOut();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    lastMsgCount = -1;
                    droppedCount = 0;
                    lastParkingRoute = null;
                    startCheckTime = -1;
                    startAvpSelfCheckingTime = -1;
                    // 重置契约
                    sdkDataSender.reset();
                    // 重置自检器
                    avpChecker.reset();
                    // 重置终止上报处理器
                    terminateHandler.reset();
                    // 重置推荐中处理器
                    recIndHandler.reset();
                    // 重置泊车完成处理器
                    completeHandler.reset();

                    // Runs on the timer thread, after all per-session fields and handlers are
                    // reset.
                    parkingCallback.onParkingReset();

                    LogUtils.i(this, "avp parking finish, wait next parking");
                    timer = null;
                }
            }, 8 * 1000);
        } else {
            LogUtils.i(this, "already call parking finish");
        }
    }

    /**
     * 泊车状态重置回调
     */
    public interface Callback {
        /**
         * Called after a finished session's data has been cleared, once the reset delay has
         * passed.
         */
        void onParkingReset();
    }
}
