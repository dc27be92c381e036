/*
 * Maps the vehicle's quit indicator to a terminate code and reports it through the callback when
 * it differs from the last one reported. Each call to check reads one status frame, and lastCode
 * is the only state kept between calls. Unlike the recovery check, lastCode is not cleared when no
 * code is found, so the same code is reported once even if the quit indicator drops and returns.
 */
package com.quariria.key.park.internal.rpa.interrupt;

import com.quariria.key.park.internal.rpa.interrupt.callback.InterruptCallback;
import com.quariria.key.park.internal.rpa.status.RpaVehicleStatus;

public class TerminateInterrupt {

    /**
     * Last code passed to the callback; -1 until the first report, and check never sets it back to
     * -1.
     */
    public int lastCode = -1;

    public void check(RpaVehicleStatus vehicleStatus, InterruptCallback callback) {
        int curCode = -1;

        // apaQuitInd holds one value, so at most one branch matches; values without a branch, such
        // as 0, 14, 15, 22, 28 or anything above 31, leave curCode at -1.
        if (vehicleStatus.apaQuitInd == 1) {
            curCode = 10039;
        }
        if (vehicleStatus.apaQuitInd == 2) {
            curCode = 10040;
        }
        if (vehicleStatus.apaQuitInd == 3) {
            curCode = 10041;
        }
        if (vehicleStatus.apaQuitInd == 4) {
            curCode = 10042;
        }
        if (vehicleStatus.apaQuitInd == 5) {
            curCode = 10043;
        }
        if (vehicleStatus.apaQuitInd == 6) {
            curCode = 10044;
        }
        if (vehicleStatus.apaQuitInd == 7) {
            curCode = 10045;
        }
        if (vehicleStatus.apaQuitInd == 8) {
            curCode = 10046;
        }
        if (vehicleStatus.apaQuitInd == 9) {
            curCode = 10047;
        }
        if (vehicleStatus.apaQuitInd == 10) {
            curCode = 10048;
        }
        if (vehicleStatus.apaQuitInd == 11) {
            curCode = 10049;
        }
        if (vehicleStatus.apaQuitInd == 12) {
            curCode = 10050;
        }
        if (vehicleStatus.apaQuitInd == 13) {
            curCode = 10051;
        }
        if (vehicleStatus.apaQuitInd == 16) {
            curCode = 10052;
        }
        if (vehicleStatus.apaQuitInd == 17) {
            curCode = 10053;
        }
        if (vehicleStatus.apaQuitInd == 18) {
            curCode = 10054;
        }
        if (vehicleStatus.apaQuitInd == 19) {
            curCode = 10055;
        }
        if (vehicleStatus.apaQuitInd == 20) {
            curCode = 10056;
        }
        if (vehicleStatus.apaQuitInd == 21) {
            curCode = 10057;
        }
        if (vehicleStatus.apaQuitInd == 23) {
            curCode = 10058;
        }
        if (vehicleStatus.apaQuitInd == 24) {
            curCode = 10059;
        }
        if (vehicleStatus.apaQuitInd == 25) {
            curCode = 10060;
        }
        if (vehicleStatus.apaQuitInd == 26) {
            curCode = 10061;
        }
        if (vehicleStatus.apaQuitInd == 27) {
            curCode = 10062;
        }
        if (vehicleStatus.apaQuitInd == 29) {
            curCode = 10063;
        }
        if (vehicleStatus.apaQuitInd == 30) {
            curCode = 10064;
        }
        if (vehicleStatus.apaQuitInd == 31) {
            curCode = 10065;
        }

        // 不存在其它中断时，apa状态为系统失败则终止泊车
        if ((vehicleStatus.apaDriverRequest == 11 || vehicleStatus.apaStatus == 5) && curCode == -1) {
            curCode = 10006;
        }

        // Example: frames with quit indicator 3, 3, 3 report 10041 once; a later frame with
        // indicator 4 then reports 10042.
        if (curCode != -1 && curCode != lastCode) {
            lastCode = curCode;
            callback.onResult(lastCode);
        }
    }
}
