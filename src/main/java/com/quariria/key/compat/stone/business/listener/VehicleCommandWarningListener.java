package com.quariria.key.compat.stone.business.listener;

import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.listener.VehicleCommandListener;

import java.util.ArrayList;

/**
 * 该回调专用于APP端处理车辆执行命令告警
 */
public class VehicleCommandWarningListener extends VehicleCommandListener {

  /**
   * 说明：当车辆执行命令成功并带有告警信息时调用
   *
   * @param warnings 告警码列表
   */
  public void onExecuteSuccessWithWarnings(QuaririaVehicleCommandResponse result,
      ArrayList<Integer> warnings) {

  }
}
