/*
 * Static-only bridge that pushes the connected vehicle's vin, and optionally its model, into
 * AnalyticsOps. The private constructor blocks instances.
 */
package com.quariria.key.components.dependence.analytics.recorder;

import com.quariria.ares.AnalyticsOps;

/**
 * 记录当前连接车辆的信息，随之后上报的埋点事件一起发送
 */
public final class VehicleInfoRecorder {

    private VehicleInfoRecorder() {
    }

    public static void recordVin(String vin) {
        AnalyticsOps.setVin(vin);
    }

    public static void recordVehicle(String vin, String vehicleModel) {
        AnalyticsOps.setVin(vin);
        // A null model skips the extra parameter, so only the vin is set.
        if (vehicleModel != null) {
            AnalyticsOps.addSdkExtParam("vehicle_model", vehicleModel);
        }
    }
}
