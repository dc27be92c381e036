/*
 * Drives remote park-out as a state machine held in parkOutState. startParkOut runs the command,
 * starts the handshake, and blocks on waitReadyMutex until processVcuReady sees READY or 20 s
 * pass; it then waits for the direction signal. Each status frame goes to onReceiveStatus, which
 * runs the process steps in a fixed order. Each step acts only in its own state or range of
 * states, advancing through app direction selection, handshake, RpaChecker self-check, guidance
 * and completion. Timeouts, interrupts and abnormal signals lead to onProcessParkingStop, which
 * calls cancelParking. The reset goes through the single deferred timer in
 * onPendingProcessParkingFinish.
 */
package com.quariria.key.park.internal.rpa.parkout;

import com.google.gson.Gson;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.internal.rpa.base.RpaParkingBase;
import com.quariria.key.park.internal.rpa.check.RpaChecker;
import com.quariria.key.park.internal.rpa.config.QuaririaParkConfig;
import com.quariria.key.park.internal.rpa.constants.ApaAuthStatus;
import com.quariria.key.park.internal.rpa.constants.RpaDriverRequest;
import com.quariria.key.park.internal.rpa.constants.VcuVehRdyStatus;
import com.quariria.key.park.internal.rpa.interrupt.RecoveryInterrupt;
import com.quariria.key.park.internal.rpa.interrupt.TerminateInterrupt;
import com.quariria.key.park.internal.rpa.interrupt.callback.InterruptCallback;
import com.quariria.key.park.internal.rpa.parkout.callback.ParkingOutCallback;
import com.quariria.key.park.internal.rpa.parkout.command.ParkOutCommand;
import com.quariria.key.park.internal.rpa.parkout.command.result.ParkOutResult;
import com.quariria.key.park.internal.rpa.parkout.state.ParkOutState;
import com.quariria.key.park.internal.rpa.sender.RpaDataSender;
import com.quariria.key.park.internal.rpa.status.RpaVehicleStatus;
import com.quariria.key.park.internal.rpa.status.RpaVehicleStatusParser;
import com.quariria.key.tools.ByteTools;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自走泊出
 */

public class RpaParkingOut extends RpaParkingBase {
    /**
     * Monitor that startParkOut waits on for up to 20 s; processVcuReady notifies it from the
     * status-frame path once READY arrives.
     */
    public final Object waitReadyMutex = new Object();
    public final ParkOutCommand parkOutCommand;
    public final RpaChecker rpaChecker;
    public final RpaDataSender rpaDataSender;
    public final RecoveryInterrupt recoveryInterrupt;
    public final TerminateInterrupt terminateInterrupt;

    /**
     * Current step. cancelParking, processFunction and processAbnormalSignal compare getValue
     * numerically, so ParkOutState values must rise in the order of the flow.
     */
    public ParkOutState parkOutState;

    public final ParkingOutCallback parkingCallback;

    /**
     * Set to READY only by processVcuReady in COMMAND_SUCCESS. startParkOut reads it after the
     * wait to tell a notify apart from a 20 s expiry.
     */
    public int vcuReadyStatus = VcuVehRdyStatus.DEFAULT;
    /**
     * Set on the first frame in the direction-wait state and cleared when a start command enters
     * that state, so the 35 s limit counts from that first frame.
     */
    public long startWaitForDirectionTime = -1;
    /**
     * Set by setParkOutDirection; processHandShake measures its 35 s limit from this time.
     */
    public long startHandShakeTime = -1;
    /**
     * onStop runs the stop on a new thread, so the checker's caller does not wait for the stop
     * callback and the cancel.
     */
    public final RpaChecker.Callback checkCallback = new RpaChecker.Callback() {

        @Override
        public void onResult(final int errorCode) {
            onProcessCheckResult(errorCode);
        }

        @Override
        public void onStop(final int errorCode) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    onProcessParkingStop(errorCode);
                }
            }).start();
        }
    };

    /**
     * Error code 0 from the recovery interrupt resumes; any other code is reported as a pause with
     * that code.
     */
    public final InterruptCallback recIndCallback = new InterruptCallback() {

        @Override
        public void onResult(int errorCode) {
            super.onResult(errorCode);
            if (errorCode == 0) {
                LogUtils.i(this, "receive recover interrupt resume ");
                parkingCallback.onResume();
                return;
            }
            LogUtils.i(this, "receive recover interrupt, the error code is " + errorCode);
            parkingCallback.onPause(errorCode);
        }

    };

    /**
     * Any terminate result stops parking, on a separate thread.
     */
    public final InterruptCallback terminateCallback = new InterruptCallback() {

        @Override
        public void onResult(final int errorCode) {
            super.onResult(errorCode);
            LogUtils.i(this, "receive terminate interrupt, the error code is " + errorCode);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    onProcessParkingStop(errorCode);
                }
            }).start();
        }
    };

    /**
     * Pending reset timer. It is non-null while a reset is scheduled, so
     * onPendingProcessParkingFinish schedules at most one reset at a time.
     */
    public Timer timer = null;

    /**
     * 构造方法
     *
     * @param vin             VIN码
     * @param parkingCallback 自走泊出回调
     */
    public RpaParkingOut(String vin, ParkingOutCallback parkingCallback) {
        setState(ParkOutState.PARK_OUT_INIT);
        this.parkingCallback = parkingCallback;
        parkOutCommand = new ParkOutCommand();
        rpaChecker = new RpaChecker();
        rpaDataSender = new RpaDataSender(vin);
        // parkConfig is inherited from RpaParkingBase, and each instance gets its own.
        parkConfig = new QuaririaParkConfig();
        recoveryInterrupt = new RecoveryInterrupt();
        terminateInterrupt = new TerminateInterrupt();
    }

    /**
     * 处理检查结果
     *
     * @param errorCode 错误码
     */
    private void onProcessCheckResult(final int errorCode) {
        // Only success advances the state and removes the search timeout. On a failure the state
        // stays START_SELF_CHECKING, so processSelfCheck keeps running the checker on later
        // frames.
        if (errorCode == 0) {
            removeSearchingTimeOut();
            setState(ParkOutState.PARK_OUT_CHECK_SUCCESS);
        }
        // The callback is delivered on its own thread whatever the result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                parkingCallback.onParkCheckResult(errorCode);
            }
        }).start();

    }

    /**
     * Base cleanup runs first, then the checker is reset, and only then is the reset reported.
     */
    @Override
    public void onProcessParkReset() {
        LogUtils.i(this, "enter parking out reset state, parking out finish");
        super.onProcessParkReset();
        rpaChecker.reset();
        parkingCallback.onParkOutReset();
    }

    @Override
    public void onReceiveStatus(final byte[] vehicleInfo) {
        RpaVehicleStatus vehicleStatus = RpaVehicleStatusParser.getVehicleStatus(vehicleInfo);
        LogUtils.i("RpaParkingOut", "on parking out receive vehicle info: "
                  + ByteTools.hexBytes2String(vehicleInfo)
                  + ", current state is " + parkOutState);
        // Runs on every frame, before any state check.
        startHeartTimeOut();
        processVcuReady(vehicleStatus);
        processSelectDirection(vehicleStatus);
        processHandShake(vehicleStatus);
        processSelfCheck(vehicleInfo);
        processGuidance(vehicleStatus);
        processParkingComplete(vehicleStatus);
        processRecInd(vehicleStatus);
        processTerminate(vehicleStatus);
        processFunction(vehicleStatus);
        processAbnormalSignal(vehicleStatus);
        processConfig(vehicleStatus);
    }

    @Override
    public void onProcessParkingStop(int errorCode) {
        // The stop is reported first. cancelParking then decides from the current state whether to
        // send a cancel and schedule the reset.
        parkingCallback.onParkOutStop(errorCode);
        cancelParking();
    }

    @Override
    public void onVehicleDisconnect() {
        // Forces STOP and schedules a reset after 8 s without sending a cancel.
        setState(ParkOutState.PARK_OUT_STOP);
        onPendingProcessParkingFinish(8000L);
    }

    @Override
    public void setEffectivelyTouching(boolean isPress) {
        // Touch only matters in CHECK_SUCCESS or GUIDANCE. A press sends start and a release sends
        // pause.
        if (parkOutState != ParkOutState.PARK_OUT_CHECK_SUCCESS
                && parkOutState != ParkOutState.PARK_OUT_GUIDANCE) {
            LogUtils.i(this, "enter effectively touching, but now not support setting, "
                      + "now state is " + parkOutState);
            return;
        }
        LogUtils.i(this, isPress ? "now is press state" : "now is release state");
        if (isPress) {
            rpaDataSender.startParking();
        } else {
            rpaDataSender.pauseParking();
        }
    }

    @Override
    public void cancelParking() {
        LogUtils.i(this, "enter park out cancel, current state is " + parkOutState);
        // While the command is running, cancel only marks COMMAND_CANCEL; startParkOut acts on it
        // after execute returns.
        if (parkOutState == ParkOutState.PARK_OUT_COMMAND_EXECUTING) {
            setState(ParkOutState.PARK_OUT_COMMAND_CANCEL);
        } else if (parkOutState.getValue() > ParkOutState.PARK_OUT_INIT.getValue()
                && parkOutState.getValue() < ParkOutState.PARK_OUT_COMPLETE.getValue()) {
            // States strictly between INIT and COMPLETE move to STOP, send the cancel on another
            // thread and reset after 8 s.
            setState(ParkOutState.PARK_OUT_STOP);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    rpaDataSender.cancelParking();
                }
            }).start();

            onPendingProcessParkingFinish(8000L);
        } else {
            LogUtils.e(this, "current state can not cancel");
        }
    }

    /**
     * 完成泊出
     */
    public void completeParking() {
        // Reports completion, removes the guidance timeout, sends the completion on another thread
        // and resets after 8 s.
        LogUtils.i(this, "enter parking out complete");
        parkingCallback.onParkOutComplete();
        removeGuidanceTimeOut();
        new Thread(new Runnable() {
            @Override
            public void run() {
                rpaDataSender.completeParking();
            }
        }).start();
        onPendingProcessParkingFinish(8000L);
    }

    /**
     * 设置泊出方向
     *
     * @param direction 泊出方向
     */
    public void setParkOutDirection(int direction) {
        LogUtils.i(this, "enter set direction, the direction is " + direction
                  + ", current state is " + parkOutState);
        // Calls outside PARK_OUT_WAIT_APP_SET_DIRECTION are ignored, so only the first direction
        // in that state is sent.
        if (parkOutState != ParkOutState.PARK_OUT_WAIT_APP_SET_DIRECTION) {
            return;
        }
        setState(ParkOutState.PARK_OUT_DIRECTION_SELECTED);
        // Starts the 35 s handshake clock before the direction is sent.
        startHandShakeTime = System.currentTimeMillis();
        rpaDataSender.setDirection(direction);
    }

    public void startParkOut(String vin) {
        // Set before the blocking execute so a cancelParking during it takes the COMMAND_CANCEL
        // path.
        setState(ParkOutState.PARK_OUT_COMMAND_EXECUTING);
        ParkOutResult parkOutResult = parkOutCommand.execute(vin);
        if (parkOutResult.getErrorCode() != 0) {
            parkingCallback.onParkOutResult(parkOutResult.getErrorCode(),
                    parkOutResult.getResponse());
            setState(ParkOutState.PARK_OUT_STOP);
            // A failed command resets with no delay.
            onPendingProcessParkingFinish(0);
            return;
        }

        // A cancel during execute is acted on now: cancelParking runs again and follows its state
        // rules from COMMAND_CANCEL.
        if (parkOutState == ParkOutState.PARK_OUT_COMMAND_CANCEL) {
            cancelParking();
            return;
        }

        // processVcuReady only acts in this state, so it must be set before the handshake and the
        // wait.
        setState(ParkOutState.PARK_OUT_COMMAND_SUCCESS);

        rpaDataSender.startHandShake();

        // 等待VCU就绪信号，最多20s
        synchronized (waitReadyMutex) {
            try {
                // The wait can end by notify, by the 20 s expiry or spuriously. The result is
                // judged below from parkOutState and vcuReadyStatus, not from why the wait
                // returned.
                waitReadyMutex.wait(20000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // STOP set during the wait, for example by cancel or disconnect, ends the flow here.
        if (parkOutState == ParkOutState.PARK_OUT_STOP) {
            LogUtils.i(this, "receive select direction result, but now is function off, "
                      + "stop parking");
            return;
        }

        if (vcuReadyStatus != VcuVehRdyStatus.READY) {
            LogUtils.e(this, "not receive vcu ready, now stop parking");
            onProcessParkingStop(10019);
            return;
        }

        // Cleared so processSelectDirection stamps the time of the first frame in the new state.
        startWaitForDirectionTime = -1;
        setState(ParkOutState.PARK_OUT_WAIT_FOR_SELECT_DIRECTION_SIGNAL);
    }

    /**
     * 在指定延时后重置泊出流程
     */
    private synchronized void onPendingProcessParkingFinish(long delay) {
        // The synchronized null check lets only the first finish request schedule a reset. For
        // example, cancelParking with 8000 followed by onVehicleDisconnect only logs on the second
        // call. The timer is cleared after the reset runs, so a later flow can schedule again.
        if (timer == null) {
            // The self-check timeout is stopped first so it cannot report a stop while the reset
            // is pending or after it.
            rpaChecker.reset();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    onProcessParkReset();
                    timer = null;
                }
            }, delay);
        } else {
            LogUtils.i(this, "already call parking finish");
        }
    }

    private void processVcuReady(RpaVehicleStatus vehicleStatus) {
        // Only acts while startParkOut is waiting; the notify happens under the same monitor as
        // the wait.
        if (parkOutState != ParkOutState.PARK_OUT_COMMAND_SUCCESS) {
            return;
        }
        if (vehicleStatus.vcuReadyStatus == VcuVehRdyStatus.READY) {
            vcuReadyStatus = VcuVehRdyStatus.READY;
            synchronized (waitReadyMutex) {
                waitReadyMutex.notifyAll();
            }
        }
    }

    private void processSelectDirection(RpaVehicleStatus vehicleStatus) {
        if (parkOutState != ParkOutState.PARK_OUT_WAIT_FOR_SELECT_DIRECTION_SIGNAL) {
            return;
        }
        // The timeout is checked only when frames arrive. For example, with a first frame at 0 s
        // and a frame at 35.5 s still lacking the request, parking stops with 10019.
        if (startWaitForDirectionTime == -1) {
            startWaitForDirectionTime = System.currentTimeMillis();
        }
        if (vehicleStatus.apaDriverRequest == RpaDriverRequest.POC_DIRECTION_SELECT) {
            setState(ParkOutState.PARK_OUT_WAIT_APP_SET_DIRECTION);
            LogUtils.i(this, "park out success, wait app set direction");
            parkingCallback.onParkOutResult(0, new QuaririaVehicleCommandResponse());
        } else {
            //没有收到选择方向请求，在35s后超时
            long duration = System.currentTimeMillis() - startWaitForDirectionTime;
            if (duration > 35000L) {
                LogUtils.e(this, "wait select direction signal (0x0E) time out, "
                           + "now stop parking");
                onProcessParkingStop(10019);
            }
        }
    }

    /**
     * Snapshot of the handshake fields, serialized with Gson only for the log line.
     */
    public static class HandShakesStatus {
        public int apaActFuncInd;
        public int bcmKeyStatus;
        public int vcuReadyStatus;
        public int apaStatus;
        public int apaAuthStatus;
    }

    private void processHandShake(RpaVehicleStatus vehicleStatus) {
        if (parkOutState != ParkOutState.PARK_OUT_DIRECTION_SELECTED) {
            return;
        }
        // All five conditions must hold. For example, apaActFuncInd 11 fails isPinValid, and if
        // that lasts more than 35 s after the direction was set, parking stops with 10018.
        boolean isPinValid = vehicleStatus.apaActFuncInd == 7
                || vehicleStatus.apaActFuncInd == 8
                || vehicleStatus.apaActFuncInd == 9
                || vehicleStatus.apaActFuncInd == 10;

        boolean isHandShakePass = vehicleStatus.bcmKeyStatus == 2
                && vehicleStatus.vcuReadyStatus == VcuVehRdyStatus.READY
                && vehicleStatus.apaStatus == 2
                && vehicleStatus.apaAuthStatus == ApaAuthStatus.PASS
                && isPinValid;
        //输出在方向选择后的握手状态码
        HandShakesStatus statusCode = new HandShakesStatus();
        statusCode.apaActFuncInd = vehicleStatus.apaActFuncInd;
        statusCode.bcmKeyStatus = vehicleStatus.bcmKeyStatus;
        statusCode.vcuReadyStatus = vehicleStatus.vcuReadyStatus;
        statusCode.apaStatus = vehicleStatus.apaStatus;
        statusCode.apaAuthStatus = vehicleStatus.apaAuthStatus;

        LogUtils.i(this, "hand shakes status is " + new Gson().toJson(statusCode));

        if (isHandShakePass) {
            // The search timeout runs from here until onProcessCheckResult removes it on success.
            startSearchingTimeOut();
            setState(ParkOutState.PARK_OUT_START_SELF_CHECKING);
        } else {
            long duration = System.currentTimeMillis() - startHandShakeTime;
            if (duration > 35000L) {
                LogUtils.e(this, "hand shake time out, now stop parking out");
                onProcessParkingStop(10018);
            }
        }
    }


    private void processSelfCheck(byte[] vehicleInfo) {
        // The checker also runs in CHECK_SUCCESS, so checking continues until guidance begins.
        if (parkOutState == ParkOutState.PARK_OUT_START_SELF_CHECKING
                || parkOutState == ParkOutState.PARK_OUT_CHECK_SUCCESS) {
            rpaChecker.executeCheck(vehicleInfo, checkCallback);
        }
    }

    private void processGuidance(RpaVehicleStatus vehicleStatus) {
        if (parkOutState != ParkOutState.PARK_OUT_CHECK_SUCCESS) {
            return;
        }

        // apaStatus 3 enters guidance and starts the guidance timeout that completeParking
        // removes.
        if (vehicleStatus.apaStatus == 3) {
            LogUtils.i(this, "now is guidance state");
            startGuidanceTimeOut();
            setState(ParkOutState.PARK_OUT_GUIDANCE);
        }
    }

    private void processParkingComplete(RpaVehicleStatus vehicleStatus) {
        if (parkOutState != ParkOutState.PARK_OUT_GUIDANCE) {
            return;
        }
        // Completion needs apaStatus 4 with apaActFuncInd from 7 to 10.
        boolean isPinValid = vehicleStatus.apaActFuncInd == 7
                || vehicleStatus.apaActFuncInd == 8
                || vehicleStatus.apaActFuncInd == 9
                || vehicleStatus.apaActFuncInd == 10;

        boolean isPowerOff = vehicleStatus.apaStatus == 4
                && isPinValid;
        if (isPowerOff) {
            // The state is set before the thread starts, so later frames skip this step and fall
            // outside processAbnormalSignal's range.
            setState(ParkOutState.PARK_OUT_COMPLETE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    completeParking();
                }
            }).start();
        }
    }

    private void processRecInd(RpaVehicleStatus vehicleStatus) {
        // Recovery is checked only during guidance.
        if (parkOutState != ParkOutState.PARK_OUT_GUIDANCE) {
            return;
        }
        recoveryInterrupt.check(vehicleStatus, recIndCallback);
    }

    private void processTerminate(RpaVehicleStatus vehicleStatus) {
        // Termination is checked only during guidance.
        if (parkOutState != ParkOutState.PARK_OUT_GUIDANCE) {
            return;
        }
        terminateInterrupt.check(vehicleStatus, terminateCallback);
    }

    private void setState(ParkOutState state) {
        LogUtils.i(this, "enter set state, new state is " + state);
        parkOutState = state;
    }

    private void processFunction(RpaVehicleStatus vehicleStatus) {
        // Acts from WAIT_FOR_SELECT_DIRECTION_SIGNAL inclusive up to START_SELF_CHECKING
        // exclusive, which is the preparation phase before self-check.
        if (parkOutState.getValue() < ParkOutState.PARK_OUT_WAIT_FOR_SELECT_DIRECTION_SIGNAL.getValue()
                || parkOutState.getValue() >= ParkOutState.PARK_OUT_START_SELF_CHECKING.getValue()) {
            return;
        }
        if (vehicleStatus.apaDriverRequest == 11
                || vehicleStatus.apaStatus == 5) {
            LogUtils.i(this, "rpa parking out prepare state receive function off");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    onProcessParkingStop(10006);
                }
            }).start();
        }
    }

    private void processAbnormalSignal(RpaVehicleStatus vehicleStatus) {
        // Acts from START_SELF_CHECKING inclusive up to COMPLETE exclusive. The two checks are
        // independent, so a frame matching both reports a stop with 10006 and then one with 10066.
        if (parkOutState.getValue() < ParkOutState.PARK_OUT_START_SELF_CHECKING.getValue()
                || parkOutState.getValue() >= ParkOutState.PARK_OUT_COMPLETE.getValue()) {
            return;
        }
        if (vehicleStatus.bcmKeyStatus == 0
                || vehicleStatus.apaStatus == 0
                || vehicleStatus.apaStatus == 5) {
            LogUtils.i(this, "rpa receive power off or apa off, now state is "
                      + parkOutState.getValue()
                      + ", now apa status is "
                      + vehicleStatus.apaStatus);
            onProcessParkingStop(10006);
        }
        if (vehicleStatus.epbSysStatus == 7) {
            LogUtils.i(this, "rpa parking out receive epb system status ");
            onProcessParkingStop(10066);
        }
    }

    private void processConfig(RpaVehicleStatus vehicleStatus) {
        // Runs on every frame in every state. The heartbeat is switched on when the value is 1,
        // and the press type is copied each time.
        if (vehicleStatus.shortPressSupport == 1) {
            rpaDataSender.setNeedSendBeatHeart(true);
        }
        getConfig().setPressType(vehicleStatus.shortPressSupport);
    }
}
