/*
 * Turns each raw vehicle-info frame into self-check flags and reports changes in the resulting
 * stop or fail reasons to a callback while checking is enabled. startSelfCheck stores the callback
 * and enables checking. Each updateVehicleInfo call then decodes the frame into the boolean
 * fields, builds stop and fail exception lists from them, and compares those lists with the last
 * reported ones, so each distinct set is reported once. A fail report also arms a main-thread
 * timeout that reports a park stop with code 10042, unless a later all-clear frame or
 * stopSelfCheck removes it. Progress is also recorded in the shared ParkStateManager.
 */
package com.quariria.key.park.business.receiver.parser;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quariria.key.business.O00000Oo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.business.exception.QuaririaParkException;
import com.quariria.key.park.business.receiver.parser.callback.ParseVehicleInfoCallback;
import com.quariria.key.park.business.state.ParkStateManager;
import com.quariria.key.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class ParseParkSelfCheck {

    /**
     * Delays in milliseconds for sendEmptyMessageDelayed; processResult picks the longer one when
     * needMinuteTwoMinFailed finds one of its codes.
     */
    public static final long NORMAL_TIMEOUT = 32000;
    public static final long TWO_MINUTE_TIMEOUT = 122000;
    public static final int MSG_SELF_CHECK_TIME_OUT = 1005;
    public Handler handler;
    public boolean gearPAndEpbApplied = false; // P档没到位或EPB已经应用
    public boolean cameraFail = false;
    public boolean doorNotClose = false;
    public boolean trunkNotClose = false;
    public boolean rangeAtLeastThreeMetre = false;
    public boolean mobileRangeToClose = false;
    public boolean mobileRangeToFar = false;
    public boolean mobilePowerNotEnough = false;
    public boolean vehicleStartFailed = false;
    public boolean chargPlugLocked = false;
    public boolean selfCheckPassed = false;
    /**
     * Three-bit field from bits 4 to 6 of byte 7; parseMobileRange raises its flags only when it
     * equals 2.
     */
    public int apaStatus = 0;
    public boolean canSelfCheck = false;
    public ParseVehicleInfoCallback parseCallback;
    /**
     * Copied from the callback on each checked frame so that the timeout handler, which has no
     * frame, can report the stop; before any checked frame it is null and the timeout does
     * nothing.
     */
    public ParseVehicleInfoCallback vehicleInfoCallback;
    public List<QuaririaException> stopReasons = new ArrayList<>(1);
    public List<QuaririaException> failReasons = new ArrayList<>(1);

    /**
     * Returns true when the new list differs in length or in any error code at the same index, and
     * replaces failReasons with the new list either way. Because getFailExceptions empties
     * failReasons whenever no reason is active, an empty new list compares equal and never
     * triggers a report: going from [10007] to [] returns false.
     */
    private boolean canCallBackCheckFail(List<QuaririaException> pFailExceptions) {
        boolean isChangedQus = false;
        if (failReasons == null) {
            failReasons = new ArrayList<>(1);
        }
        if (failReasons.size() == pFailExceptions.size()) {
            for (int i = 0; i < pFailExceptions.size(); i++) {
                if (failReasons.get(i).getErrorCode() != pFailExceptions.get(i).getErrorCode()) {
                    isChangedQus = true;
                    break;
                }
            }
        } else {
            isChangedQus = true;
        }
        failReasons.clear();
        failReasons.addAll(pFailExceptions);
        return isChangedQus;
    }

    /**
     * The fixed order (10007, 10008, 10010, 10011, 10009) keeps the index-by-index comparison
     * stable between frames.
     */
    private List<QuaririaException> getFailExceptions() {
        List<QuaririaException> failExceptions = new ArrayList<>(1);
        if (doorNotClose) {
            failExceptions.add(QuaririaParkException.toQuaririaException(10007));
        }
        if (trunkNotClose) {
            failExceptions.add(QuaririaParkException.toQuaririaException(10008));
        }

        if (mobileRangeToClose) {
            failExceptions.add(QuaririaParkException.toQuaririaException(10010));
        }

        if (mobileRangeToFar) {
            failExceptions.add(QuaririaParkException.toQuaririaException(10011));
        }

        if (rangeAtLeastThreeMetre) {
            failExceptions.add(QuaririaParkException.toQuaririaException(10009));
        }


        if (failExceptions.size() == 0) {
            failReasons.clear();
        }
        return failExceptions;
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    if (message.what == MSG_SELF_CHECK_TIME_OUT) {
                        if (vehicleInfoCallback != null) {
                            List<QuaririaException> exceptions = new ArrayList<>(1);
                            exceptions.add(QuaririaParkException.toQuaririaException(10042));
                            vehicleInfoCallback.onParkStop(exceptions);
                        }
                    }
                    return false;
                }
            });
        }
        return handler;
    }

    /**
     * Stop reasons are built in a fixed order, and the battery check stops at a SystemUtil
     * capacity of 10 or below. Like getFailExceptions, this method empties stopReasons when
     * nothing is active.
     */
    private List<QuaririaException> getStopExceptions() {
        List<QuaririaException> stopExceptions = new ArrayList<>(1);
        if (SystemUtil.getBatteryCapacity(O00000Oo.O00000o()) <= 10) {
            stopExceptions.add(QuaririaParkException.toQuaririaException(10012));
        }

        if (chargPlugLocked) {
            stopExceptions.add(
                    QuaririaParkException.toQuaririaException(10013));
        }

        if (cameraFail) {
            stopExceptions.add(QuaririaParkException.toQuaririaException(10004));
        }
        if (gearPAndEpbApplied) {
            stopExceptions.add(QuaririaParkException.toQuaririaException(10005));
        }
        if (stopExceptions.size() == 0) {
            stopReasons.clear();
        }
        return stopExceptions;
    }

    private boolean isCanSelfCheck() {
        return canSelfCheck;
    }

    private boolean needCallStopCheckFail(List<QuaririaException> pStopExceptions) {
        boolean isChangedError = false;
        if (stopReasons == null) {
            stopReasons = new ArrayList<>(1);
        }
        if (stopReasons.size() == pStopExceptions.size()) {
            for (int i = 0; i < pStopExceptions.size(); i++) {
                if (stopReasons.get(i).getErrorCode() != pStopExceptions.get(i).getErrorCode()) {
                    isChangedError = true;
                    break;
                }
            }
        } else {
            isChangedError = true;
        }
        stopReasons.clear();
        stopReasons.addAll(pStopExceptions);
        return isChangedError;

    }

    private boolean needMinuteTwoMinFailed(List<QuaririaException> pFailExceptions) {
        boolean need = false;
        for (QuaririaException e : pFailExceptions) {
            if (e.getErrorCode() == 10008
                    || e.getErrorCode() == 10007
                    || e.getErrorCode() == 10009
                    || e.getErrorCode() == 10010
                    || e.getErrorCode() == 10011
                    || e.getErrorCode() == 10036) {
                need = true;
                break;
            }
        }
        return need;
    }

    private void parseApaStatus(byte[] info) {
        // The arithmetic shift is followed by a mask, so the & 0b111 drops the sign-extended bits
        // of a negative byte. Example: info[7] = 0x25 gives 0x25 >> 4 = 2, and 2 & 7 = 2.
        apaStatus = (info[7] >> 4) & 0b111;
    }

    private void parseCamera(byte[] vehicleInfos) {
        // Low nibble of byte 9: the value 4 counts as a camera failure, and parseGearPAndEpb reads
        // the same nibble as the gear.
        int adasMalfunction = vehicleInfos[9] & 0xf;

        // Left unmasked: a negative byte yields -1 and a non-negative one yields 0, so the & 1
        // below turns bit 7 into 0 or 1. Example: (byte) 0x80 >> 7 = -1, and -1 & 1 = 1, which
        // sets cameraFail.
        int bitPointQualityCamera = (vehicleInfos[4] >> 7);
        int bitPointCoverCamera = (vehicleInfos[4] >> 6) & 1;
        int bitDeLoamCamera = (vehicleInfos[4] >> 5) & 1;
        int bitDeIcedCamera = (vehicleInfos[4] >> 4) & 1;

        cameraFail = ((bitPointQualityCamera & 1) == 1)
                || bitPointCoverCamera == 1
                || bitDeLoamCamera == 1
                || bitDeIcedCamera == 1
                || adasMalfunction == 4;
    }

    private void parseChargingPlugStatus(byte[] data) {
        // These are the low five bits of byte 9, the same bits parseMobileRange reads as the range
        // step. The plug counts as locked only in control mode 1 and when this value is not 11.
        int pluginStatus = (data[9] & 0b00011111);
        int apaControlMode = (data[3] & 0b11);
        chargPlugLocked = apaControlMode == 1 && pluginStatus != 11;
    }

    private void parseGearPAndEpb(byte[] info) {
        int getActualGear = info[9] & 0xf;
        gearPAndEpbApplied = getActualGear == 3;
    }

    private void parseMobileRange(byte[] data) {
        // All three range flags need apaStatus 2 from the same frame. Example: with apaStatus 2,
        // step 5 and the top two bits of byte 0 equal to 3, mobileRangeToFar is set. Step 11
        // suppresses both distance flags, and step 8 sets rangeAtLeastThreeMetre.
        int mobileRangeStep = data[9] & 0b00011111;
        rangeAtLeastThreeMetre = mobileRangeStep == 8 && (apaStatus == 2);

        int mobileSearchArea = (data[0] >> 6) & 0b11;
        mobileRangeToClose = mobileSearchArea == 1 && (apaStatus == 2) && mobileRangeStep != 11;
        mobileRangeToFar = mobileSearchArea == 3 && (apaStatus == 2) && mobileRangeStep != 11;

    }

    private void parseParkCondition(byte[] pVehicleInfos, ParseVehicleInfoCallback pCallback) {
        if (isCanSelfCheck()) {
            vehicleInfoCallback = pCallback;
            parseVehicleInfo(pVehicleInfos);
            processResult(pCallback);
        }
    }

    /**
     * Order matters: parseApaStatus must run before parseMobileRange, which reads apaStatus. Each
     * parser overwrites its flags, so only the latest frame counts.
     */
    private void parseVehicleInfo(byte[] pVehicleInfos) {
        parseApaStatus(pVehicleInfos);
        parseGearPAndEpb(pVehicleInfos);
        parseCamera(pVehicleInfos);
        parseAllDoorStatus(pVehicleInfos);
        parseMobileRange(pVehicleInfos);
        parseChargingPlugStatus(pVehicleInfos);
        selfCheckPassed = isParCheckPassed(pVehicleInfos);
    }

    /**
     * The branches are exclusive and checked in priority order, so a changed stop list wins over a
     * changed fail list. Reasons that are still active but unchanged produce no callback and leave
     * any running timeout alone. Only a frame with no reasons at all cancels the timeout and may
     * report success. Each get...Exceptions call builds a new list from the same flags, so
     * repeated calls within one frame give equal lists.
     */
    private void processResult(ParseVehicleInfoCallback callback) {
        if (needCallStopCheckFail(getStopExceptions())) {
            ParkStateManager.getInstance().addParkState(7);
            removeSelfCheckTimeOut();
            LogUtils.i(this, "自检遇到不可恢复的失败");
            callback.onSelfCheckStop(getStopExceptions());
        } else if (canCallBackCheckFail(getFailExceptions())) {
            LogUtils.i(this, "自检过程中收到了自检失败的信号");
            selfCheckPassed = false;
            ParkStateManager.getInstance().removeParkState(6);
            callback.onSelfCheckResult(1, getFailExceptions());
            // Example: a fail list of [10008] selects TWO_MINUTE_TIMEOUT, 122000 ms.
            startSelfCheckTimeOut(needMinuteTwoMinFailed(getFailExceptions()) ? TWO_MINUTE_TIMEOUT : NORMAL_TIMEOUT);
        } else if (getStopExceptions().size() > 0 || getFailExceptions().size() > 0) {
            LogUtils.i(this, "当前有未解除的异常，此处执行返回");
        } else {
            removeSelfCheckTimeOut();
            // Success is reported only while ParkStateManager records no pass; state 6 is added
            // here and removed again in the fail branch.
            if (selfCheckPassed && ParkStateManager.getInstance().noSelfCheckPassed()) {
                LogUtils.i(this, "===自检成功===");
                ParkStateManager.getInstance().addParkState(6);
                List<QuaririaException> checkPassed = new ArrayList<>(1);
                checkPassed.add(QuaririaParkException.toQuaririaException(0));
                callback.onSelfCheckResult(0, checkPassed);
            }
        }
    }

    private void removeSelfCheckTimeOut() {
        if (getHandler().hasMessages(MSG_SELF_CHECK_TIME_OUT)) {
            LogUtils.i(this, "移除了自检失败的超时");
            getHandler().removeMessages(MSG_SELF_CHECK_TIME_OUT);
        }
    }

    private void setCanSelfCheck(boolean pCanSelfCheck) {
        LogUtils.i(this, pCanSelfCheck ? "可以开始自检了" : "停止自检了");
        canSelfCheck = pCanSelfCheck;
    }

    /**
     * Removing first keeps a single pending timeout, so each changed fail list restarts the full
     * delay.
     */
    private void startSelfCheckTimeOut(long pTimeout) {
        LogUtils.i(this, "开始了自检失败的超时，超时时间为：" + pTimeout);
        removeSelfCheckTimeOut();
        getHandler().sendEmptyMessageDelayed(MSG_SELF_CHECK_TIME_OUT, pTimeout);
    }

    /**
     * 解析指定位信息
     *
     * @param info 泊车状态
     * @return true，自检可以通过，false，自检未通过
     */
    public boolean isParCheckPassed(byte[] info) {
        return ParkStatusHelper.getInstance().isRemoteParkEnable(info)
                && ParkStatusHelper.getInstance().isRequestPressParkingSwitch(info);
    }

    public void parseAllDoorStatus(byte[] pVehicleInfo) {
        // Any set bit among bits 2 to 5 of byte 1 marks a door open, and bit 0 marks the trunk
        // open; the shift binds tighter than the &. Example: 0x05 gives (0x05 >> 2) & 0xF = 1, so
        // doorNotClose is set, and 0x05 & 1 = 1, so trunkNotClose is set.
        int doorStatus = pVehicleInfo[1];
        int rightBackDoor = (doorStatus >> 2 & 0b1111);
        int trunkSwitch = doorStatus & 1;
        this.doorNotClose = (rightBackDoor != 0);
        this.trunkNotClose = (trunkSwitch == 1);
    }

    public void startSelfCheck(ParseVehicleInfoCallback callback) {
        this.parseCallback = callback;
        this.selfCheckPassed = false;
        setCanSelfCheck(true);
    }

    /**
     * Clearing both lists makes the first reason list after a restart count as a change, so it is
     * reported again. Any pending timeout is removed here.
     */
    public void stopSelfCheck() {
        setCanSelfCheck(false);
        removeSelfCheckTimeOut();
        if (failReasons != null) {
            failReasons.clear();
        }
        if (stopReasons != null) {
            stopReasons.clear();
        }
    }

    /**
     * Frames that arrive before startSelfCheck or after stopSelfCheck are dropped by the
     * canSelfCheck guard.
     */
    public void updateVehicleInfo(byte[] info) {
        parseParkCondition(info, parseCallback);
    }

}
