/*
 * Maps the brand reported by CalibrateLogTask to the profile string positions that reportChanges
 * checks for analytics. FAW and GAC share one layout, and GAC_AFTER has its own. Every other brand
 * gets -1, which getBitValue treats as out of range, so nothing is tracked for it.
 */
package com.quariria.key.business.personalization;

import com.quariria.key.vehicle.CalibrateLogTask;

/**
 * 个性化索引设置
 */
public final class PersonalizationIndex {
    public static int getBaseIndex() {
        switch (CalibrateLogTask.getBrand()) {
            case FAW:
            case GAC:
                return 3;
            case GAC_AFTER:
                return 4;
            default:
                break;
        }
        return -1;
    }

    public static int getLockIndex() {
        switch (CalibrateLogTask.getBrand()) {
            case FAW:
            case GAC:
                return 4;
            case GAC_AFTER:
                // GAC_AFTER returns the same 4 as getBaseIndex, so reportChanges skips its
                // separate lock check for this brand.
                return 4;
            default:
                break;
        }
        return -1;
    }

    public static int getAlarmIndex() {
        switch (CalibrateLogTask.getBrand()) {
            case FAW:
            case GAC:
                return 5;
            case GAC_AFTER:
                return 5;
            default:
                break;
        }
        return -1;
    }
}
