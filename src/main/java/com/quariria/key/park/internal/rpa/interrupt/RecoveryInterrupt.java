/*
 * Turns the vehicle's recovery indicator into pause codes and reports only changes. check is
 * called once per status frame and keeps the last reported code in lastCode. It calls back with
 * the new code, or with 0 when the indicator clears.
 */
package com.quariria.key.park.internal.rpa.interrupt;

import com.quariria.key.park.internal.rpa.interrupt.callback.InterruptCallback;
import com.quariria.key.park.internal.rpa.status.RpaVehicleStatus;

public class RecoveryInterrupt {

    /**
     * -1 means no recovery interrupt is currently reported.
     */
    public int lastCode = -1;

    public void check(RpaVehicleStatus vehicleStatus, InterruptCallback callback) {
        int curCode = -1;

        if (vehicleStatus.apaRecoverInd == 1) {
            curCode = 10034;
        }
        // Indicator values 2 and 3 give a code only when powerType is 1; with any other powerType
        // they count as no interrupt.
        if (vehicleStatus.powerType == 1) {
            if (vehicleStatus.apaRecoverInd == 2 || vehicleStatus.apaRecoverInd == 3) {
                curCode = 10037;
            }
        }
        if (vehicleStatus.apaRecoverInd == 4) {
            curCode = 10035;
        }
        if (vehicleStatus.apaRecoverInd == 5) {
            curCode = 10036;
        }

        // 仅在中断码变化时通知，中断消失时回调0表示恢复
        if (curCode != -1 && curCode != lastCode) {
            lastCode = curCode;
            callback.onResult(lastCode);
        } else if (curCode == -1 && lastCode != -1) {
            lastCode = -1;
            callback.onResult(0);
        }

    }
}
