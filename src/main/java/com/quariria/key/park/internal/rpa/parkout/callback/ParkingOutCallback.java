package com.quariria.key.park.internal.rpa.parkout.callback;

import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;

/**
 * callback of rpa parking out operation
 */
public interface ParkingOutCallback {

    /**
     * parking out check result callback
     *
     * @param result error code
     */
    void onParkCheckResult(int result);

    /**
     * parking out has completed
     */
    void onParkOutComplete();

    /**
     * parking out reset
     */
    void onParkOutReset();

    /**
     * start parking out result
     *
     * @param reason   error code
     * @param response vehicle response
     */
    void onParkOutResult(int reason, QuaririaVehicleCommandResponse response);

    /**
     * parking out stop
     *
     * @param reason error code
     */
    void onParkOutStop(int reason);

    /**
     * parking out pause
     *
     * @param reason error code
     */
    void onPause(int reason);

    /**
     * parking out resume
     */
    void onResume();
}
