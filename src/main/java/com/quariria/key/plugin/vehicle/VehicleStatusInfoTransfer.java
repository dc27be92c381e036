package com.quariria.key.plugin.vehicle;

import com.quariria.key.config.vehicle.VehicleStatusInfo;

import java.util.ArrayList;

/**
 * Describe:车身状态数据的自定义协议转换
 */
public interface VehicleStatusInfoTransfer {

    /**
     * 车身状态数据转为车辆状态
     */
    VehicleStatusInfo onTransfer(byte[] statusInfos);

    /**
     * 车身状态数据中的告警项，每项为 VehicleWarnEvent 码
     */
    ArrayList<Integer> getWarnItemList(byte[] statusInfo);
}
