package com.quariria.key.compat.stone.business.listener;

import android.bluetooth.le.ScanResult;

/**
 * 已废弃
 */
@Deprecated
public interface ScanCallback {

  /**
   * 找到可用于连接的蓝牙设备时回调
   *
   * @param result 扫描到的设备信息
   * @param vin 车辆vin号
   */
  void onScanResult(ScanResult result, String vin);

  /**
   * 当扫描蓝牙设备失败时回调
   *
   * @param errorCode 错误码
   */
  void onScanFailed(int errorCode);
}
