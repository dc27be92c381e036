/*
 * Runs one park-in session as a state machine driven by vehicle status frames. onReceiveStatus
 * parses each frame and passes it, in a fixed order, to handlers that each act only in their own
 * states and may move parkingInState forward, so one frame can pass through several steps. The app
 * drives the enable and press/release steps through enableParkingIn and setEffectivelyTouching.
 * The checker, the completion detector and two interrupt checkers report back through the callback
 * fields. Stops, disconnects and completion all end in one delayed reset guarded by the shared
 * timer field.
 */
package com.quariria.key.park.internal.rpa.parkin;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.internal.rpa.base.RpaParkingBase;
import com.quariria.key.park.business.exception.QuaririaParkInWarning;
import com.quariria.key.park.internal.rpa.check.RpaChecker;
import com.quariria.key.park.internal.rpa.config.QuaririaParkConfig;
import com.quariria.key.park.internal.rpa.constants.ApaAuthStatus;
import com.quariria.key.park.internal.rpa.constants.ApaStatus;
import com.quariria.key.park.internal.rpa.constants.VcuVehRdyStatus;
import com.quariria.key.park.internal.rpa.interrupt.RecoveryInterrupt;
import com.quariria.key.park.internal.rpa.interrupt.TerminateInterrupt;
import com.quariria.key.park.internal.rpa.interrupt.callback.InterruptCallback;
import com.quariria.key.park.internal.rpa.parkin.callback.ParkingInCallback;
import com.quariria.key.park.internal.rpa.parkin.complete.RpaParkingInComplete;
import com.quariria.key.park.internal.rpa.parkin.complete.callback.RpaParkingInCompleteCallback;
import com.quariria.key.park.internal.rpa.parkin.state.ParkingInState;
import com.quariria.key.park.internal.rpa.sender.RpaDataSender;
import com.quariria.key.park.internal.rpa.status.RpaVehicleStatus;
import com.quariria.key.park.internal.rpa.status.RpaVehicleStatusParser;
import com.quariria.key.tools.ByteTools;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RpaParkingIn extends RpaParkingBase {

    public ParkingInState parkingInState;
    public final RpaChecker rpaChecker;
    public final RpaDataSender rpaDataSender;
    public final TerminateInterrupt terminateInterrupt;
    /**
     * Time of the first frame seen in the enabled state; -1 means the 35-second handshake wait has
     * not started.
     */
    public long startEnableTime = -1;
    /**
     * Non-null while a delayed reset is pending; onPendingProcessParkingFinish uses it to ignore
     * repeated finish requests.
     */
    public Timer timer = null;
    /**
     * 泊入回调
     */
    public final ParkingInCallback parkingCallback;


    public final RecoveryInterrupt recoveryInterrupt;

    /**
     * 完成结果回调
     */
    public final RpaParkingInCompleteCallback completeCallback = new RpaParkingInCompleteCallback() {
        @Override
        public void onParkInComplete() {
            // Completion only counts during guidance, so a completion report before guidance
            // starts or after a stop is dropped.
            if (parkingInState != ParkingInState.PARK_IN_GUIDANCE) {
                return;
            }
            LogUtils.i(this, "enter parking in pre complete");
            setState(ParkingInState.PARK_IN_COMPLETE);

            removeGuidanceTimeOut();
            parkingCallback.onParkInComplete();
        }

        @Override
        public void onParkInCompleteWarning(final List<QuaririaParkInWarning> codes) {
            // Warnings are accepted only right after completion, and accepting one moves the state
            // on, so a second warning report is ignored.
            if (parkingInState != ParkingInState.PARK_IN_COMPLETE) {
                return;
            }
            setState(ParkingInState.PARK_IN_COMPLETE_WITH_WARNING);
            parkingCallback.onParkInCompleteWithWarning(codes);
            // completeParking sends the complete command and schedules the reset off the caller's
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    completeParking();
                }
            }).start();
        }
    };

    public final InterruptCallback terminateCallback = new InterruptCallback() {
        @Override
        public void onResult(final int errorCode) {
            super.onResult(errorCode);
            LogUtils.i(this, "receive terminate interrupt, the error code is " + errorCode);
            // The stop report and the cancel run on a new thread, so the interrupt check returns
            // to the frame handling at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    parkingCallback.onParkInStop(errorCode);
                    cancelParking();
                }
            }).start();
        }
    };


    /**
     * 构造函数
     *
     * @param onRpaParkingIn 辅助泊车回调
     */
    public RpaParkingIn(String bleKey, ParkingInCallback onRpaParkingIn) {
        // Starts at PARK_INIT, the only state in which processVehicleEnableParkingIn looks for the
        // vehicle's park-in signal.
        setState(ParkingInState.PARK_INIT);
        this.parkingCallback = onRpaParkingIn;
        rpaChecker = new RpaChecker();
        rpaDataSender = new RpaDataSender(bleKey);
        parkingInComplete = new RpaParkingInComplete();
        parkConfig = new QuaririaParkConfig();
        recoveryInterrupt = new RecoveryInterrupt();
        terminateInterrupt = new TerminateInterrupt();
    }

    public final InterruptCallback recIndCallback = new InterruptCallback() {
        @Override
        public void onResult(int errorCode) {
            super.onResult(errorCode);
            // RecoveryInterrupt reports 0 when its indicator clears, which resumes parking; any
            // other code pauses it.
            if (errorCode == 0) {
                LogUtils.i(this, "receive recover interrupt resume ");
                parkingCallback.onResume();
            } else {
                LogUtils.i(this, "receive recover interrupt, the error code is " + errorCode);
                parkingCallback.onPause(errorCode);
            }
        }
    };

    public final RpaParkingInComplete parkingInComplete;

    public final RpaChecker.Callback checkCallback = new RpaChecker.Callback() {
        @Override
        public void onResult(int errorCode) {
            onProcessCheckResult(errorCode);

        }

        @Override
        public void onStop(int errorCode) {
            onProcessParkingStop(errorCode);
        }
    };

    private void onProcessCheckResult(final int errorCode) {
        // Only a zero result advances the state; a non-zero result is reported but leaves the
        // state as it was, so processSelfCheck keeps running the checker on later frames.
        if (errorCode == 0) {
            removeSearchingTimeOut();
            setState(ParkingInState.PARK_IN_CHECK_SUCCESS);
        }

        // The app is told on a new thread, so the frame handling that called the checker does not
        // wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                parkingCallback.onParkCheckResult(errorCode);
            }
        }).start();

    }

    @Override
    public void onProcessParkingStop(final int errorCode) {
        // The app hears of the stop even when cancelParking then declines because the state is
        // already at or past completion.
        parkingCallback.onParkInStop(errorCode);
        cancelParking();

    }

    private void processTerminate(RpaVehicleStatus vehicleStatus) {
        // Terminate and recovery codes are only evaluated during guidance; in other states their
        // indicators are ignored.
        if (parkingInState != ParkingInState.PARK_IN_GUIDANCE) {
            return;
        }
        terminateInterrupt.check(vehicleStatus, terminateCallback);
    }

    private void processRecInd(RpaVehicleStatus vehicleStatus) {
        if (parkingInState != ParkingInState.PARK_IN_GUIDANCE) {
            return;
        }
        recoveryInterrupt.check(vehicleStatus, recIndCallback);
    }

    private void processParkingComplete(byte[] data) {
        // Both states are accepted: guidance so completion can be detected, and complete so a
        // warning report can follow.
        if (parkingInState != ParkingInState.PARK_IN_GUIDANCE && parkingInState != ParkingInState.PARK_IN_COMPLETE) {
            return;
        }
        parkingInComplete.processComplete(data, completeCallback);
    }

    private void processSelfCheck(byte[] data) {
        // Self-check also runs after a successful check, so the checker keeps seeing frames until
        // guidance begins.
        if (parkingInState != ParkingInState.PARK_IN_START_SELF_CHECKING
                && parkingInState != ParkingInState.PARK_IN_CHECK_SUCCESS) {
            return;
        }
        rpaChecker.executeCheck(data, checkCallback);
    }

    private void processGuidance(RpaVehicleStatus mVehicleStatus) {
        if (parkingInState != ParkingInState.PARK_IN_CHECK_SUCCESS) {
            return;
        }
        if (mVehicleStatus.apaStatus == ApaStatus.GUIDANCE_ACTIVE) {
            LogUtils.i(this, "now is guidance state");
            // The guidance timeout starts together with the state change, so it covers guidance
            // only.
            startGuidanceTimeOut();
            setState(ParkingInState.PARK_IN_GUIDANCE);
        }
    }

    public void enableParkingIn() {
        LogUtils.i(this, "enter app enable parking in");
        // Only valid after the vehicle's park-in signal was received; a call in any other state,
        // including a repeat call, does nothing.
        if (parkingInState != ParkingInState.PARK_IN_STATE_RECEIVED) {
            return;
        }
        setState(ParkingInState.PARK_IN_ENABLED);
        rpaDataSender.startHandShake();
    }

    /**
     * Snapshot of the handshake fields, built only to log them as JSON.
     */
    public static class HandShakesStatus {
        public int bcmKeyStatus;
        public int vcuReadyStatus;
        public int apaStatus;
        public int apaAuthStatus;
        public int apaActFuncInd;
    }

    private void processHandShake(RpaVehicleStatus rpaVehicleStatus) {
        if (parkingInState != ParkingInState.PARK_IN_ENABLED) {
            return;
        }

        // Set on the first frame in the enabled state, so the wait is measured from the first
        // frame after enabling, not from the enableParkingIn call.
        if (startEnableTime == -1) {
            startEnableTime = System.currentTimeMillis();
        }

        // The vehicle must report function indicator 5 or 6, key status 2, ready, searching and
        // authorization passed before self-check may begin.
        boolean active = rpaVehicleStatus.apaActFuncInd == 5
                || rpaVehicleStatus.apaActFuncInd == 6;
        boolean canStart = rpaVehicleStatus.bcmKeyStatus == 2
                && rpaVehicleStatus.vcuReadyStatus == VcuVehRdyStatus.READY
                && rpaVehicleStatus.apaStatus == ApaStatus.SEARCHING
                && rpaVehicleStatus.apaAuthStatus == ApaAuthStatus.PASS
                && active;
        HandShakesStatus s = new HandShakesStatus();
        s.apaActFuncInd = rpaVehicleStatus.apaActFuncInd;
        s.bcmKeyStatus = rpaVehicleStatus.bcmKeyStatus;
        s.vcuReadyStatus = rpaVehicleStatus.vcuReadyStatus;
        s.apaStatus = rpaVehicleStatus.apaStatus;
        s.apaAuthStatus = rpaVehicleStatus.apaAuthStatus;
        LogUtils.i(this, "hand shakes status is " + new Gson().toJson(s));
        if (canStart) {
            startSearchingTimeOut();
            setState(ParkingInState.PARK_IN_START_SELF_CHECKING);
        } else {
            // Example: if the first enabled frame came at t = 1,000 ms and a frame at t = 36,001
            // ms still fails the checks, the difference 35,001 exceeds 35,000 and parking stops
            // with 10018; without frames this check never runs.
            if (System.currentTimeMillis() - startEnableTime > 35000L) {
                LogUtils.e(this, "parking in shakes success time out, now stop parking");
                parkingCallback.onParkInStop(10018);
                cancelParking();
            }

        }


    }

    private synchronized void onPendingProcessParkingFinish(long timeCost) {
        // Being synchronized with this null check means only one reset is scheduled however many
        // stop paths fire.
        if (timer == null) {
            // The self-check timeout is stopped first so it cannot report a stop while the reset
            // is pending or after it.
            rpaChecker.reset();
            // A fresh Timer runs the reset after timeCost ms, then clears timer so a later session
            // can schedule again.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    onProcessParkReset();
                    timer = null;
                }
            }, timeCost);
        } else {
            LogUtils.i(this, "already call parking finish");
        }
    }

    @Override
    public void onProcessParkReset() {
        LogUtils.i(this, "enter parking int reset state, parking int finish");
        // The base class reset runs before the app hears onParkInReset.
        super.onProcessParkReset();
        parkingCallback.onParkInReset();
    }


    /**
     * 处理获取到的车辆信息
     *
     * @param data 车辆信息
     */
    @Override
    public void onReceiveStatus(byte[] data) {
        RpaVehicleStatus vehicleStatus = RpaVehicleStatusParser.getVehicleStatus(data);
        LogUtils.i("RpaParkingIn", "on parking in receive vehicle info: "
                + ByteTools.hexBytes2String(data) + ", current state is " + parkingInState);

        // The heartbeat timeout is restarted on every frame, before any handler runs.
        startHeartTimeOut();
        // Order matters: enable runs before revoke, so a frame that enables cannot revoke in the
        // same pass; handshake runs before self-check and guidance before completion, so the frame
        // that moves the state is handled at once by the next step.
        processVehicleEnableParkingIn(vehicleStatus);
        processVehicleRevokeParkingIn(vehicleStatus);
        processHandShake(vehicleStatus);
        processSelfCheck(data);
        processGuidance(vehicleStatus);
        processParkingComplete(data);
        processRecInd(vehicleStatus);
        processTerminate(vehicleStatus);
        processAbnormalSignal(vehicleStatus);
        processConfig(vehicleStatus);

    }

    public void processVehicleEnableParkingIn(RpaVehicleStatus vehicleStatus) {
        if (parkingInState != ParkingInState.PARK_INIT) {
            return;
        }
        // The park-in signal needs apaStatus 2, which is SEARCHING, one of these two gear and
        // power pairings, and function indicator 1 or 2.
        boolean isParking = (vehicleStatus.gearInfo == 4 && vehicleStatus.powerType == 0)
                || (vehicleStatus.gearInfo == 13 && vehicleStatus.powerType == 1);
        boolean receiveParkingSignal = vehicleStatus.apaStatus == 2
                && isParking
                && (vehicleStatus.apaActFuncInd == 1 || vehicleStatus.apaActFuncInd == 2);

        if (receiveParkingSignal) {
            setState(ParkingInState.PARK_IN_STATE_RECEIVED);
            parkingCallback.onReceiveParkIn();
        }
    }

    public void processVehicleRevokeParkingIn(RpaVehicleStatus vehicleStatus) {
        if (parkingInState != ParkingInState.PARK_IN_STATE_RECEIVED) {
            return;
        }
        boolean isParking = (vehicleStatus.gearInfo == 4 && vehicleStatus.powerType == 0)
                || (vehicleStatus.gearInfo == 13 && vehicleStatus.powerType == 1);
        // Despite its name, this flag is the negation of the enable condition: once the signal
        // drops, the session returns to PARK_INIT and the app is told the park-in was revoked.
        boolean receiveParkingSignal = !(vehicleStatus.apaStatus == 2 &&
                isParking
                && (vehicleStatus.apaActFuncInd == 1 || vehicleStatus.apaActFuncInd == 2));

        if (receiveParkingSignal) {
            setState(ParkingInState.PARK_INIT);
            parkingCallback.onRevokeParkIn();
        }
    }

    @Override
    public void setEffectivelyTouching(boolean isTouching) {
        // Press and release are only passed on after a successful check or during guidance.
        if (parkingInState != ParkingInState.PARK_IN_CHECK_SUCCESS
                && parkingInState != ParkingInState.PARK_IN_GUIDANCE) {
            LogUtils.i(this, "enter effectively touching, but now not support setting, " +
                    "now state is " + parkingInState);
            return;
        }

        LogUtils.i(this, isTouching ? "now is press state" : "now is release state");

        // A press sends the start command and a release the pause command, both on the calling
        // thread.
        if (isTouching) {
            rpaDataSender.startParking();
        } else {
            rpaDataSender.pauseParking();
        }
        LogUtils.i(this, isTouching ? "当前是按压状态" : "当前是松开状态");
    }

    @Override
    public void cancelParking() {
        LogUtils.i(this, "enter park in cancel, current state is " + parkingInState);
        // States whose value is at least that of PARK_IN_COMPLETE cannot be cancelled, so a
        // completion is not turned into a stop.
        if (parkingInState.getValue() >= ParkingInState.PARK_IN_COMPLETE.getValue()) {
            LogUtils.e(this, "current state can not cancel");
            return;
        }
        setState(ParkingInState.PARK_IN_STOP);
        // The cancel command goes out on a new thread, while the reset is scheduled 8 seconds
        // later from this one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                rpaDataSender.cancelParking();
            }
        }).start();

        onPendingProcessParkingFinish(8000L);

    }

    public void completeParking() {
        LogUtils.i(this, "enter parking in complete");
        // No state check or change happens here; the only shown caller runs it after the state has
        // become PARK_IN_COMPLETE_WITH_WARNING.
        new Thread(new Runnable() {
            @Override
            public void run() {
                rpaDataSender.completeParking();
            }
        }).start();

        onPendingProcessParkingFinish(8000L);
    }

    @Override
    public void onVehicleDisconnect() {
        // A disconnect moves to the stop state without sending a cancel command and waits the same
        // 8 seconds before reset.
        setState(ParkingInState.PARK_IN_STOP);
        onPendingProcessParkingFinish(8000L);

    }

    private void setState(ParkingInState stopped) {
        LogUtils.i(this, "enter set state, new state is " + stopped);
        this.parkingInState = stopped;
    }

    private void processAbnormalSignal(RpaVehicleStatus parkInfo) {
        // 关闭电源后
        if (parkingInState.getValue() >= ParkingInState.PARK_IN_STATE_RECEIVED.getValue()
                && parkingInState.getValue() < ParkingInState.PARK_IN_COMPLETE.getValue()) {
            // Any one of key status 0, apaStatus OFF or apaStatus FAILURE is enough; this check
            // and the EPB check can both fire on the same frame, each calling
            // onProcessParkingStop.
            if (parkInfo.bcmKeyStatus == 0
                    || parkInfo.apaStatus == 0
                    || parkInfo.apaStatus == ApaStatus.FAILURE) {
                LogUtils.i(this, "rpa receive power off or apa off, now state is "
                        + parkingInState.getValue() + ", now apa status is " + parkInfo.apaStatus);
                onProcessParkingStop(10006);  // 泊车过程中，车辆系统断电
            }
        }
        // The EPB check uses the same state range as the power-off check, so a 0x07 status only
        // stops a parking that is running.
        if (parkInfo.epbSysStatus == 0x07
                && parkingInState.getValue() >= ParkingInState.PARK_IN_STATE_RECEIVED.getValue()
                && parkingInState.getValue() < ParkingInState.PARK_IN_COMPLETE.getValue()) {
            // EPB系统错误
            LogUtils.i(this, "rpa parking out receive epb system status ");
            onProcessParkingStop(10066);  // 泊入过程中，epb错误
        }
    }

    private void processConfig(RpaVehicleStatus parkInfo) {
        // Config is read from every frame in every state; a value of 1 turns heartbeat sending on,
        // while other values leave it as it was.
        if (parkInfo.shortPressSupport == 1) {
            rpaDataSender.setNeedSendBeatHeart(true);
        }

        // The press type mirrors the latest frame's shortPressSupport, so it can change during a
        // session.
        getConfig().setPressType(parkInfo.shortPressSupport);
    }
}
