/*
 * Static entry points that decode status bytes through getTransfer, which creates a new
 * CustomVehicleStatusInfoTransfer on every call.
 */
package com.quariria.key.plugin.vehicle;

import com.quariria.key.config.vehicle.VehicleStatusInfo;

import java.util.ArrayList;

/**
 * Describe:通过VehicleStatusInfoTransfer实现自定义协议
 */

public class VehicleManagerPlugin {

    //转换库
    public static VehicleStatusInfoTransfer getTransfer() {
        return new CustomVehicleStatusInfoTransfer();
    }

    public static VehicleStatusInfo getVehicleStatusInfo(byte[] statusInfos) {

        return getTransfer().onTransfer(statusInfos);

    }

    /**
     * Decodes the bytes again rather than reusing a result from getVehicleStatusInfo.
     */
    public static ArrayList<Integer> getWarnItemList(byte[] statusInfos) {

        return getTransfer().getWarnItemList(statusInfos);
    }



}
