/*
 * Watches each vehicle-info frame for park-in and park-out milestones and fires each matching
 * callback once, using ParkStateManager states as one-shot guards. parseParkModel runs every check
 * in sequence on the same frame: park-in start and its revocation, enabling park-in or park-out
 * self-check, park-in complete, the later standby signal, the park-in warnings, and park-out
 * complete. After park-in completes, warnings are sent either 3000 ms after a standby signal,
 * whose time is kept in SPHelper under KEY_PARK_IN_COMPLETE_TIME, or after a 7000 ms main-thread
 * timeout if no standby arrives. In both cases they are sent only on a later frame.
 */
package com.quariria.key.park.business.receiver.parser;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.quariria.key.business.O00000Oo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.business.exception.QuaririaParkInWarning;
import com.quariria.key.park.business.exception.QuaririaParkInWarningCode;
import com.quariria.key.park.business.receiver.parser.callback.ParseVehicleInfoCallback;
import com.quariria.key.park.business.state.ParkStateManager;
import com.quariria.key.tools.SPHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ParseParkStartAndEnd {
    public static final String KEY_PARK_IN_COMPLETE_TIME = "KEY_PARK_IN_COMPLETE_TIME";
    public static final int MSG_WAIT_STANDBY_TIME_OUT = 0x100;
    public static final long WAIT_STANDBY_TIMEOUT = 7000;
    /**
     * Set on the main thread by the timeout handler and read and reset in parseParkModel, so an
     * expired timeout takes effect only on the next frame to arrive.
     */
    public AtomicBoolean isWaitStandbyTimeOut = new AtomicBoolean(false);
    public Handler handler;

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    if (message.what == MSG_WAIT_STANDBY_TIME_OUT) {
                        LogUtils.i(this, "触发了Wait Standby的超时");
                        isWaitStandbyTimeOut.set(true);
                    }
                    return false;
                }
            });
        }
        return handler;
    }

    /**
     * All five ParkStatusHelper conditions must hold; this method differs from
     * isEnableParkOutSelfCheck only in the last, direction check.
     */
    private boolean isEnableParkInSelfCheck(byte[] pVehicleInfos) {
        return ParkStatusHelper.getInstance().isBcmKeyStatusOn(pVehicleInfos)
                && ParkStatusHelper.getInstance().isVcuVehRdyStatusReady(pVehicleInfos)
                && ParkStatusHelper.getInstance().isApaSearchingState(pVehicleInfos)
                && ParkStatusHelper.getInstance().isApaAuthPassed(pVehicleInfos)
                && ParkStatusHelper.getInstance().isParkInState(pVehicleInfos);
    }

    private boolean isEnableParkOutSelfCheck(byte[] pVehicleInfos) {
        return ParkStatusHelper.getInstance().isBcmKeyStatusOn(pVehicleInfos)
                && ParkStatusHelper.getInstance().isVcuVehRdyStatusReady(pVehicleInfos)
                && ParkStatusHelper.getInstance().isApaSearchingState(pVehicleInfos)
                && ParkStatusHelper.getInstance().isApaAuthPassed(pVehicleInfos)
                && ParkStatusHelper.getInstance().isParkOutState(pVehicleInfos);
    }

    private boolean isParkInComplete(byte[] pVehicleInfos) {
        return ParkStatusHelper.getInstance().isApaCompleteState(pVehicleInfos)
                && ParkStatusHelper.getInstance().isParkInState(pVehicleInfos);
    }

    /**
     * Unlike park-in completion, park-out completion also needs remote parking mode.
     */
    private boolean isParkOutComplete(byte[] pVehicleInfos) {
        return ParkStatusHelper.getInstance().isApaCompleteState(pVehicleInfos)
                && ParkStatusHelper.getInstance().isRemoteParkingMode(pVehicleInfos)
                && ParkStatusHelper.getInstance().isParkOutState(pVehicleInfos);
    }

    private boolean isParkStandby(byte[] pVehicleInfos) {
        return ParkStatusHelper.getInstance().isApaStandbyState(pVehicleInfos);
    }

    private boolean isParkingInStart(byte[] pVehicleStatus) {
        return ParkStatusHelper.getInstance().isApaSearchingState(pVehicleStatus)
                && ParkStatusHelper.getInstance().isPParkGear(pVehicleStatus)
                && ParkStatusHelper.getInstance().isAutomaticParkIn(pVehicleStatus);
    }

    /**
     * Returns true once more than 3000 ms have passed since the stored time. The stored "0"
     * written after warnings are sent is not empty, so this stays true; the state-20 guard in
     * parseParkModel is what stops a repeat. Example: with standby saved at 10000, a frame at
     * 13500 gives 3500 > 3000, which is true, while a frame at 12900 gives false.
     */
    private boolean needProcessParkInWarning() {
        String parkTime = SPHelper.getIns(O00000Oo.O00000o()).getValue(KEY_PARK_IN_COMPLETE_TIME);
        if (TextUtils.isEmpty(parkTime)) {
            return false;
        }
        long curTime = System.currentTimeMillis();
        return curTime - Long.parseLong(parkTime) > 3000;
    }

    /**
     * Adds one warning for each failed ParseVehicleStatus check, in a fixed order; an empty list
     * means every check passed.
     */
    private List<QuaririaParkInWarning> processParkInWarnings(byte[] vehicleInfo) {
        ParseVehicleStatus infoWrapper = new ParseVehicleStatus(vehicleInfo);
        List<QuaririaParkInWarning> warningCodes = new ArrayList<>(1);
        if (!infoWrapper.isPowerClosed()) {
            warningCodes.add(new QuaririaParkInWarning(QuaririaParkInWarningCode.QUARIRIA_PARK_IN_WARNING_POWER_NOT_OFF));
        }
        if (!infoWrapper.isDoorClosed()) {
            warningCodes.add(new QuaririaParkInWarning(QuaririaParkInWarningCode.QUARIRIA_PARK_IN_WARNING_DOOR_UNCLOSED));
        }
        if (!infoWrapper.isTrunkClosed()) {
            warningCodes.add(new QuaririaParkInWarning(QuaririaParkInWarningCode.QUARIRIA_PARK_IN_WARNING_TRUNK_UNLOCK));
        }
        if (!infoWrapper.isHoodClosed()) {
            warningCodes.add(new QuaririaParkInWarning(QuaririaParkInWarningCode.QUARIRIA_PARK_IN_WARNING_HOOD_UNCLOSED));
        }
        if (!infoWrapper.isDoorLocked()) {
            warningCodes.add(new QuaririaParkInWarning(QuaririaParkInWarningCode.QUARIRIA_PARK_IN_WARNING_DOOR_UNLOCK));
        }
        if (!infoWrapper.isWindowClosed()) {
            warningCodes.add(new QuaririaParkInWarning(QuaririaParkInWarningCode.QUARIRIA_PARK_IN_WARNING_WINDOW_UNCLOSED));
        }
        if (!infoWrapper.isSunroofClosed()) {
            warningCodes.add(new QuaririaParkInWarning(QuaririaParkInWarningCode.QUARIRIA_PARK_IN_WARNING_SUNROOF_UNCLOSED));
        }

        return warningCodes;
    }

    private void removeWaitStandbyTimeOut() {
        if (getHandler().hasMessages(MSG_WAIT_STANDBY_TIME_OUT)) {
            LogUtils.i(this, "移除了Wait Standby的超时");
            getHandler().removeMessages(MSG_WAIT_STANDBY_TIME_OUT);
        }
    }

    private void saveParkInCompleteTime(long pTime) {
        SPHelper.getIns(O00000Oo.O00000o()).setValue(KEY_PARK_IN_COMPLETE_TIME, String.valueOf(pTime));
    }

    private void startWaitStandbyTimeOut() {
        LogUtils.i(this, "开启了Wait Standby的超时");
        // Posts without removing an earlier message; parseParkModel calls this only once per
        // park-in completion, under the state-18 guard.
        getHandler().sendEmptyMessageDelayed(MSG_WAIT_STANDBY_TIME_OUT, WAIT_STANDBY_TIMEOUT);
    }

    /**
     * 处理各种通知调用事件
     *
     * @param pVehicleInfo 泊车回调的状态信息
     * @param callback     回调
     */
    public void parseParkModel(byte[] pVehicleInfo, ParseVehicleInfoCallback callback) {
        // Each block below tests a "no…State" guard and adds that state before calling back, so
        // each callback fires at most once until ParkStateManager clears the state.
        if (ParkStateManager.getInstance().noParkOutState()) {
            if (isParkingInStart(pVehicleInfo)) { // 泊入的开始
                if (ParkStateManager.getInstance().noReceiveParkInState()) {
                    LogUtils.i(this, "收到了泊入请求，开始通知App");
                    ParkStateManager.getInstance().addParkState(2);
                    callback.onParkInStart();
                }
            }
        }

        if (ParkStateManager.getInstance().hasReceiveParkIn()) { // 收到了泊入
            if (ParkStateManager.getInstance().noEnableParkInStart()) {
                // Revoked when any of the three start conditions from isParkingInStart no longer
                // holds after park-in was received but while noEnableParkInStart is still true.
                boolean revokeParkIn = !ParkStatusHelper.getInstance().isApaSearchingState(pVehicleInfo)
                        || !ParkStatusHelper.getInstance().isPParkGear(pVehicleInfo)
                        || !ParkStatusHelper.getInstance().isAutomaticParkIn(pVehicleInfo);
                if (revokeParkIn) { // 收到泊车状态但是当前泊入已被取消时
                    if (ParkStateManager.getInstance().noRevokeParkInState()) {
                        LogUtils.i(this, "激活了泊入，但是状态又被取消了");
                        ParkStateManager.getInstance().addParkState(24);
                        callback.revokeParkIn();
                    }
                }
            }
        }

        // 开始自检泊入
        if (ParkStateManager.getInstance().noParkOutState() && isEnableParkInSelfCheck(pVehicleInfo)
                && ParkStateManager.getInstance().noEnableParkInSelfCheckState()) { // 泊入收到状态
            // Park-in self-check is enabled only while no park-out state is set; park-out
            // self-check below needs a selected direction instead.
            LogUtils.i(this, "收到开始泊入自检的信号");
            ParkStateManager.getInstance().addParkState(21);
            callback.onEnableParkInSelfCheck();
        }

        // 开始自检泊出
        if (ParkStateManager.getInstance().hasSelectDirectionState()
                && isEnableParkOutSelfCheck(pVehicleInfo)
                && ParkStateManager.getInstance().noEnableParkOutSelfCheckState()) {
            LogUtils.i(this, "收到开始泊出自检的信号");
            ParkStateManager.getInstance().addParkState(22);
            callback.onEnableParkOutSelfCheck();
        }

        if (ParkStateManager.getInstance().noParkOutState()) {
            if (isParkInComplete(pVehicleInfo)) { // 泊入的时候收到了complete信号
                if (ParkStateManager.getInstance().noParkInCompleteState()) {
                    LogUtils.i(this, "泊入的时候收到了Complete信号");
                    ParkStateManager.getInstance().addParkState(18);
                    callback.onParkInComplete();
                    // The 7000 ms timer starts here; if no standby frame arrives before it fires,
                    // the warning block still runs on the next frame.
                    startWaitStandbyTimeOut();
                }
            }
        }

        if (ParkStateManager.getInstance().noParkOutState()) {
            if (ParkStateManager.getInstance().hasParkInCompleteState() && isParkStandby(pVehicleInfo)) {
                if (ParkStateManager.getInstance().noCompleteToStandbyState()) {
                    LogUtils.i(this, "泊入的时候收到了Standby信号");
                    ParkStateManager.getInstance().addParkState(19);
                    // The warning block measures its 3000 ms from this stored time rather than
                    // from completion.
                    saveParkInCompleteTime(System.currentTimeMillis());
                    // Standby arrived in time, so the pending 7000 ms timeout is cancelled.
                    removeWaitStandbyTimeOut();
                }
            }
        }

        if (ParkStateManager.getInstance().noParkOutState()) {
            boolean standbyTimeReached = needProcessParkInWarning()
                    && ParkStateManager.getInstance().hasCompleteToStandbyState();
            // Either trigger works, but only one warning callback is sent because state 20 is
            // added just below. Example: completion arrives at 0 with no standby, the timeout
            // fires at 7000 ms, and the first frame after that sends the warnings.
            if ((standbyTimeReached || isWaitStandbyTimeOut.get())
                    && ParkStateManager.getInstance().noParkInCompleteWarningState()) {
                if (isWaitStandbyTimeOut.get()) {
                    LogUtils.i(this,
                            "泊入的时候，因为等不到Standby信号，在收到complete信号7秒之后，判断peps是否下电、上锁等");
                    // Reset so that a later completion starts with the flag cleared.
                    isWaitStandbyTimeOut.set(false);
                } else {
                    LogUtils.i(this, "泊入的时候，泊车状态由Complete变为Standby3秒之后，判断peps是否下电，车门、窗等是否关好，并将泊入完成回调给App");
                }
                ParkStateManager.getInstance().addParkState(20);
                // Writes "0" rather than removing the key, which leaves needProcessParkInWarning
                // true.
                saveParkInCompleteTime(0);
                callback.onParkInCompleteWarning(processParkInWarnings(pVehicleInfo));
            }
        }

        // Unlike the park-in blocks, this one is not gated on noParkOutState; repeats are
        // prevented by state 12 alone.
        if (isParkOutComplete(pVehicleInfo)) { // 泊出Complete
            if (ParkStateManager.getInstance().noParkOutCompleteState()) {
                LogUtils.i(this, "收到了泊出完成信号");
                ParkStateManager.getInstance().addParkState(12);
                callback.onParkOutComplete();
            }
        }

    }
}
