/*
 * Sends a raw vehicle-status hex string as a vehicle status event, but only when the strategy flag
 * for collecting that data is on.
 */
package com.quariria.key.components.dependence.event.report;

import com.quariria.ares.AnalyticsOps;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.components.dependence.dharma.StrategyManager;
import com.quariria.key.components.implementation.logging.ResultCodes;

/**
 * 车身状态数据采集：策略开启车身状态采集时，把未能解析的车身状态原始数据上报
 */
public final class VehicleInfoReporter {

    private VehicleInfoReporter() {
    }

    public static void reportRawData(String rawHex) {
        // The flag is read on every call, so a change in strategy takes effect at once.
        if (StrategyManager.getInstance().isVehicleStatusCollectEnabled()) {
            AnalyticsOps.addVehicleStatusEvent(ResultCodes.sessionCode, new AnalyticsValue().put("data", rawHex));
        }
    }
}
