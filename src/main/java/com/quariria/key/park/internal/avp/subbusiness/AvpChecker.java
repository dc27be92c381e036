/*
 * Maps each vehicle status frame to one parking error code and reports it only when it differs
 * from the code reported before, with lastCode as the memory between calls. A vehicle-in-use
 * signal source is checked first and goes to onStop. Otherwise the driver request, and for request
 * 9 the quit indicator, picks the code. Codes from request 9 go to onStop and all others go to
 * onResult; reset clears the memory.
 */
package com.quariria.key.park.internal.avp.subbusiness;

import com.quariria.key.park.avp.callback.AvpResponse;
import com.quariria.key.park.internal.avp.exception.QuaririaAvpErrorCode;
import com.quariria.key.park.internal.avp.subbusiness.bean.AvpVehicleStatus;

public class AvpChecker {
    /**
     * -1 means that nothing has been reported yet or that the previous frame mapped to no code.
     */
    public int lastCode = -1;

    public interface Callback {
        void onResult(AvpResponse response);

        void onStop(AvpResponse response);
    }

    // 将车端状态转换为错误码，仅在错误码变化时回调
    public void processPathMatch(AvpVehicleStatus avpVehicleStatus, Callback callback) {
        int code = -1;

        // Source 1 overrides every other field: it stops with AVP_CHECK_VEHICLE_IS_IN_USE and
        // skips the driver-request checks.
        if (avpVehicleStatus.avpControlSignalSrc == 1) {
            code = QuaririaAvpErrorCode.AVP_CHECK_VEHICLE_IS_IN_USE;
        }
        if (code != -1) {
            if (code != lastCode) {
                lastCode = code;
                callback.onStop(new AvpResponse(code));
            }
            return;
        }

        if (avpVehicleStatus.avpDriverRequest == 1) {
            code = QuaririaAvpErrorCode.AVP_CHECK_CLOSE_ALL_DOOR;
        }
        if (avpVehicleStatus.avpDriverRequest == 3) {
            code = QuaririaAvpErrorCode.AVP_CHECK_NOT_USE_IN_CHARGING_STATE;
        }
        if (avpVehicleStatus.avpDriverRequest == 4) {
            code = QuaririaAvpErrorCode.AVP_CHECK_CHANGE_TO_P;
        }
        if (avpVehicleStatus.avpDriverRequest == 7) {
            code = QuaririaAvpErrorCode.AVP_CHECK_POWER_NEED_TURN_OFF;
        }
        if (avpVehicleStatus.avpDriverRequest == 8) {
            code = QuaririaAvpErrorCode.AVP_CHECK_FASTEN_THE_SEAT_BELT;
        }
        if (avpVehicleStatus.avpDriverRequest == 20) {
            code = QuaririaAvpErrorCode.AVP_CHECK_MOBILE_PHONE_IN_CAR;
        }

        // Request 9 is a quit, and the quit indicator chooses the reason; an indicator not listed
        // leaves code at -1, so nothing is reported.
        if (avpVehicleStatus.avpDriverRequest == 9) {
            if (avpVehicleStatus.avpQuitInd == 1 || avpVehicleStatus.avpQuitInd == 40) {
                code = QuaririaAvpErrorCode.AVP_TERMINATE_TIME_OUT;
            }
            if (avpVehicleStatus.avpQuitInd == 13 || avpVehicleStatus.avpQuitInd == 32) {
                code = QuaririaAvpErrorCode.AVP_TERMINATE_HMI_CANCEL;
            }
            if (avpVehicleStatus.avpQuitInd == 33)
                code = QuaririaAvpErrorCode.AVP_QUIT_PT_READY_FAILED;
            if (avpVehicleStatus.avpQuitInd == 34)
                code = QuaririaAvpErrorCode.AVP_QUIT_IN_PARKING_SPACE;
            if (avpVehicleStatus.avpQuitInd == 35)
                code = QuaririaAvpErrorCode.AVP_QUIT_PATH_ENDING_ARRIVED;
            if (avpVehicleStatus.avpQuitInd == 36)
                code = QuaririaAvpErrorCode.AVP_TERMINATE_ECU_FAILURE;
            if (avpVehicleStatus.avpQuitInd == 37)
                code = QuaririaAvpErrorCode.AVP_QUIT_POWER_OFF;
            if (avpVehicleStatus.avpQuitInd == 38)
                code = QuaririaAvpErrorCode.AVP_QUIT_DRIVE_PATH_SCOPE;
            if (avpVehicleStatus.avpQuitInd == 39)
                code = QuaririaAvpErrorCode.AVP_QUIT_NEED_UPDATE_PATH;
            if (avpVehicleStatus.avpQuitInd == 41)
                code = QuaririaAvpErrorCode.AVP_QUIT_PATH_MATCH_FAILED;
        }

        if (avpVehicleStatus.avpDriverRequest == 32) {
            code = QuaririaAvpErrorCode.OK;
        }
        // An unmapped frame clears lastCode, so a code seen again after a gap is reported again;
        // for example, requests 4, then 0, then 4 give two AVP_CHECK_CHANGE_TO_P callbacks.
        if (code == -1) {
            lastCode = code;
        }
        if (code == -1 || code == lastCode) {
            return;
        }
        lastCode = code;
        if (avpVehicleStatus.avpDriverRequest == 9) {
            callback.onStop(new AvpResponse(code));
        } else {
            callback.onResult(new AvpResponse(code));
        }
    }

    public void reset() {
        lastCode = -1;
    }
}
