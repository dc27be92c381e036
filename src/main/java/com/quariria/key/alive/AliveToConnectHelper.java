/*
 * Decides whether a wake-up of the keep-alive service should start or end a vehicle connection. It
 * checks the VIN and the authorization state first, then hands off to the connection object that
 * VehicleConnectionPool holds for that VIN. Both methods log a line and stop when a check fails.
 */
package com.quariria.key.alive;

import android.content.Context;
import android.text.TextUtils;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.components.implementation.log.LogUtils;

/**
 * 保活服务唤醒时的连接与断开处理.
 * 未安全初始化时，不进行连接动作.
 *
 */
public class AliveToConnectHelper {

  public static final String TAG = "AliveToConnectHelper";

  /**
   * Returns true when the vehicle is already connected or an automatic connection was started.
   * Returns false for an empty VIN, missing authorization, no stored property, or a property whose
   * VIN differs when compared ignoring case.
   */
  public static boolean tryToConnect(Context aContext, String vin) {
    LogUtils.d(TAG, "保活服务唤醒的自动连接 " + vin);
    if (TextUtils.isEmpty(vin)) {
      return false;
    }

    if (!InitBusiness.isAuthorized()) {
      LogUtils.d(TAG, "未安全初始化，保活服务唤醒的行为不连接");
      return false;
    }

    QuaririaVehicleProperty property =
        VehicleConnectionPool.getInstance().get(vin).getVehicleProperty();
    if (property == null) {
      LogUtils.d(TAG, "数据不完成，保活服务唤醒的行为不连接");
      return false;
    }

    // This runs after the property check, so a connected vehicle with no property data still gets
    // false.
    if (VehicleConnectionPool.getInstance().get(vin).isConnected()) {
      LogUtils.d(TAG, "车辆已经连接，保活服务唤醒的行为不连接");
      return true;
    }

    if (vin.equalsIgnoreCase(property.getVin())) {
      LogUtils.d(TAG, "保活服务唤醒的连接正在进行...");
      VehicleConnectionPool.getInstance().get(vin).autoConnectVehicle(property);
      return true;
    }

    return false;
  }

  /**
   * 主动触发断开连接
   *
   * @param vin 车辆vin
   */
  public static void tryToDisConnect(Context aContext, String vin) {
    LogUtils.d(TAG, "widget尝试主动断开车辆");
    if (TextUtils.isEmpty(vin)) {
      LogUtils.d(TAG, "vin is null，widget尝试主动断开车辆失败");
      return;
    }

    if (!InitBusiness.isAuthorized()) {
      LogUtils.d(TAG, "未安全初始化，widget尝试主动断开车辆失败");
      return;
    }
    VehicleConnectionPool.getInstance().get(vin).disconnectVehicle(vin);
  }
}
