/*
 * Turns the vehicle's parking interruption indicator into an interrupt code and keeps the active
 * code in lastCode. A new interruption raises onRecIndResult once. When the indicator clears or
 * switches to a different interruption, onIndResume fires and lastCode returns to -1.
 */
package com.quariria.key.park.internal.avp.subbusiness;

import com.quariria.key.park.avp.callback.AvpResponse;
import com.quariria.key.park.internal.avp.exception.QuaririaAvpErrorCode;
import com.quariria.key.park.internal.avp.subbusiness.bean.AvpVehicleStatus;

public class AvpRecIndHandler {

    public int lastCode = -1;

    public interface Callback {
        void onRecIndResult(AvpResponse response);

        void onIndResume();
    }

    public void processRecInd(AvpVehicleStatus avpVehicleStatus, Callback callback) {

        int code = -1;
        if (avpVehicleStatus.avpRecInd == 1) {
            code = QuaririaAvpErrorCode.AVP_INTERRUPT_CONTINUE_PRESS;
        }
        if (avpVehicleStatus.avpRecInd == 2) {
            code = QuaririaAvpErrorCode.AVP_INTERRUPT_RSSI_WEAK;
        }
        if (avpVehicleStatus.avpRecInd == 3) {
            code = QuaririaAvpErrorCode.AVP_INTERRUPT_CLOSE_DOOR;
        }
        if (avpVehicleStatus.avpRecInd == 4) {
            code = QuaririaAvpErrorCode.AVP_INTERRUPT_MOVE_OBSTACLE;
        }
        // Indicators 2 and 5 both map to AVP_INTERRUPT_RSSI_WEAK, so a switch between them counts
        // as the same interruption.
        if (avpVehicleStatus.avpRecInd == 5) {
            code = QuaririaAvpErrorCode.AVP_INTERRUPT_RSSI_WEAK;
        }
        if (avpVehicleStatus.avpRecInd == 6) {
            code = QuaririaAvpErrorCode.AVP_INTERRUPT_FASTEN_THE_SEAT_BELT;
        }
        // A switch from one interruption to another reports a resume, not the new code; for
        // example, 1 then 3 gives onIndResume, and the next frame with 3 reports
        // AVP_INTERRUPT_CLOSE_DOOR.
        if (code != -1 && lastCode != -1 && code != lastCode) {
            lastCode = -1;
            callback.onIndResume();
            return;
        }
        if (code == -1 || code == lastCode) {
            if (code == -1) {
                if (lastCode != -1) {
                    lastCode = -1;
                    callback.onIndResume();
                }
            }
            return;
        }
        lastCode = code;
        callback.onRecIndResult(new AvpResponse(code));
    }

    public void reset() {
        lastCode = -1;
    }
}
