/*
 * Single callback taking a map from item name to its detail map.
 */
package com.quariria.key.listener;

import java.util.Map;

/**
 * 外部推送车辆状态数据的转换结果回调
 */
public interface VehicleStatusDataListener {
    void onSuccess(Map<String, Map<String, Object>> vehicleInfo);
}
