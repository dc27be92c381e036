/*
 * Checks a park-stop error list for the code that BaseParking treats as low battery.
 */
package com.quariria.key.park.business.base;

import com.quariria.key.exception.QuaririaException;

import java.util.List;

public class ParkStopHelper {

    /**
     * Stops at the first errorCode 10012; a null or empty list returns false.
     */
    public static boolean isLowBattery(List<QuaririaException> exceptions) {
        if (exceptions == null) {
            return false;
        }
        boolean isLow = false;
        for (QuaririaException e : exceptions) {
            if (e.errorCode == 10012) {
                isLow = true;
                break;
            }
        }
        return isLow;
    }
}
