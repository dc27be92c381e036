package com.quariria.key.park.internal.rpa.parkin.callback;

import com.quariria.key.park.business.exception.QuaririaParkInWarning;

import java.util.List;

/**
 * callback of rpa parking in operation
 */
public interface ParkingInCallback {

    /**
     * parking in check result callback
     *
     * @param errorCode error code
     */
    void onParkCheckResult(int errorCode);

    /**
     * call the method to send the parking in status
     */
    void onReceiveParkIn();

    /**
     * call the method to send the pause parking in status
     * @param errorCode error code
     */
    void onPause(int errorCode);

    /**
     * call the method to send the recovery parking in status
     */
    void onResume();

    /**
     * call the method to send the stop parking in status
     * @param errorCode error code
     */
    void onParkInStop(int errorCode);

    /**
     * call the method to send the revoke parking in status
     */
    void onRevokeParkIn();

    /**
     * call the method to send the reset parking in status
     */
    void onParkInReset();

    /**
     * call the method to send the complete parking in status
     */
    void onParkInComplete();

    /**
     * call the method to send the warning parking in status
     * @param waringList {@link QuaririaParkInWarning}
     */
    void onParkInCompleteWithWarning(List<QuaririaParkInWarning> waringList);
}
