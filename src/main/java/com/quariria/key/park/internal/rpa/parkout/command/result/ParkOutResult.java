/*
 * Holds one park-out outcome: an integer error code, where ParkOutCommand uses 0 for success, and
 * the vehicle command response it came from. The fields are public and are also reachable through
 * getters and setters.
 */
package com.quariria.key.park.internal.rpa.parkout.command.result;

import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;

public class ParkOutResult {
    public int errorCode;
    public QuaririaVehicleCommandResponse response;

    public ParkOutResult() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public QuaririaVehicleCommandResponse getResponse() {
        return response;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setResponse(QuaririaVehicleCommandResponse response) {
        this.response = response;
    }
}
