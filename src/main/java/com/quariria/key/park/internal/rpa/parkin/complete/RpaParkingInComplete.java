/*
 * Decides from each vehicle status frame whether parking-in has finished, and reports completion
 * and warnings to a callback. processComplete stores the callback and the frame. When apaStatus is
 * 4 and apaActFuncInd is 5 or 6, it reports completion and arms a one-shot 10 s timer. When
 * bcmKeyStatus is 0, it cancels that timer and reports warnings at once. If the timer fires first,
 * onReceiveTimeOut builds the warnings from the last stored frame. getWarnings turns each failed
 * closed or locked check from ParseVehicleStatus into one warning.
 */
package com.quariria.key.park.internal.rpa.parkin.complete;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.business.exception.QuaririaParkInWarning;
import com.quariria.key.park.business.exception.QuaririaParkInWarningCode;
import com.quariria.key.park.internal.rpa.business.receiver.parser.ParseVehicleStatus;
import com.quariria.key.park.internal.rpa.parkin.complete.callback.RpaParkingInCompleteCallback;
import com.quariria.key.park.internal.rpa.status.RpaVehicleStatus;
import com.quariria.key.park.internal.rpa.status.RpaVehicleStatusParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * [Summary] RPA parking complete state process
 */

public class RpaParkingInComplete {
    /**
     * Pending completion timeout. It is non-null only from startTimeOutTimer until the timer fires
     * or removeTimeOut runs, and that stops a later frame from arming a second timer.
     */
    public Timer mTimer;
    public RpaParkingInCompleteCallback completeCallback;
    /**
     * Latest frame given to processComplete, so a timeout reports warnings from the newest status
     * rather than from the frame that armed the timer.
     */
    public byte[] lastVehicleInfo;

    /**
     * Adds one warning per failed check, in a fixed order, and returns an empty list when every
     * check passes. For example, an open door and an open window give DOOR_UNCLOSED and then
     * WINDOW_UNCLOSED.
     */
    private List<QuaririaParkInWarning> getWarnings(byte[] vehicleInfo) {
        ParseVehicleStatus parseVehicleStatus = new ParseVehicleStatus(vehicleInfo);
        List<QuaririaParkInWarning> warningList = new ArrayList<>(1);
        if (!parseVehicleStatus.isPowerClosed()) {
            warningList.add(new QuaririaParkInWarning(QuaririaParkInWarningCode.QUARIRIA_PARK_IN_WARNING_POWER_NOT_OFF));
        }
        if (!parseVehicleStatus.isDoorClosed()) {
            warningList.add(new QuaririaParkInWarning(QuaririaParkInWarningCode.QUARIRIA_PARK_IN_WARNING_DOOR_UNCLOSED));
        }
        if (!parseVehicleStatus.isTrunkClosed()) {
            warningList.add(new QuaririaParkInWarning(QuaririaParkInWarningCode.QUARIRIA_PARK_IN_WARNING_TRUNK_UNLOCK));
        }
        if (!parseVehicleStatus.isHoodClosed()) {
            warningList.add(new QuaririaParkInWarning(QuaririaParkInWarningCode.QUARIRIA_PARK_IN_WARNING_HOOD_UNCLOSED));
        }
        if (!parseVehicleStatus.isDoorLocked()) {
            warningList.add(new QuaririaParkInWarning(QuaririaParkInWarningCode.QUARIRIA_PARK_IN_WARNING_DOOR_UNLOCK));
        }
        if (!parseVehicleStatus.isWindowClosed()) {
            warningList.add(new QuaririaParkInWarning(QuaririaParkInWarningCode.QUARIRIA_PARK_IN_WARNING_WINDOW_UNCLOSED));
        }
        if (!parseVehicleStatus.isSunroofClosed()) {
            warningList.add(new QuaririaParkInWarning(QuaririaParkInWarningCode.QUARIRIA_PARK_IN_WARNING_SUNROOF_UNCLOSED));
        }
        return warningList;
    }

    /**
     * process vehicle info, check whether is parking in complete
     *
     * @param vehicleInfo       vehicle info
     * @param completeCallback  parking complete callback
     */
    public void processComplete(byte[] vehicleInfo, RpaParkingInCompleteCallback completeCallback) {
        this.completeCallback = completeCallback;
        this.lastVehicleInfo = vehicleInfo;

        RpaVehicleStatus vehicleStatus = RpaVehicleStatusParser.getVehicleStatus(vehicleInfo);

        boolean isPinValid = vehicleStatus.apaActFuncInd == 5
               || vehicleStatus.apaActFuncInd == 6;
        boolean isParkInComplete = vehicleStatus.apaStatus == 4
                && isPinValid;

        boolean isPowerOff = vehicleStatus.bcmKeyStatus == 0;

        // Each completion frame calls onParkInComplete again, but only the first one arms the
        // timer.
        if (isParkInComplete) {
            completeCallback.onParkInComplete();
            startTimeOutTimer();
        }

        // Both branches can run on one frame. The timer just armed is then cancelled, and the
        // warning list is reported right after the completion.
        if (isPowerOff) {
            LogUtils.i(this, "enter parking in power off");
            removeTimeOut();
            completeCallback.onParkInCompleteWarning(getWarnings(vehicleInfo));
        }
    }

    /**
     * Runs on the Timer's own thread. Clearing mTimer lets a later completion frame arm a new
     * timeout.
     */
    private void onReceiveTimeOut() {
        LogUtils.i(this, "enter receive parking in complete time out");
        if (completeCallback != null) {
            completeCallback.onParkInCompleteWarning(getWarnings(lastVehicleInfo));
        }
        mTimer = null;
    }

    private void removeTimeOut() {
        LogUtils.i(this, "enter remove parking in complete time out");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void startTimeOutTimer() {
        // The countdown is not restarted while a timer is pending, so the 10 s count from the
        // first completion frame.
        if (mTimer == null) {
            LogUtils.i(this, "enter start parking in complete time out");
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    RpaParkingInComplete.this.onReceiveTimeOut();
                }
            }, 10000);
        }
    }
}
