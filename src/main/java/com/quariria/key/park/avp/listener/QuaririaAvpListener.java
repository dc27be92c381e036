/*
 * Callbacks for parking progress events. AvpBaseRealBusiness reposts each one through MainHandler,
 * and for events that carry a response it first overwrites the message with the description of the
 * code.
 */
package com.quariria.key.park.avp.listener;

import com.quariria.key.park.avp.callback.AvpResponse;
import com.quariria.key.park.internal.avp.subbusiness.bean.AvpParkingInfo;

public interface QuaririaAvpListener {
  /**
   * 到达泊车位置,对齐泊车位
   */
  void onArriveAtParkingSpace();

  /**
   * 泊车完成
   */
  void onParkingComplete(AvpResponse response);

  /**
   * 泊车暂停
   */
  void onParkingPause(AvpResponse response);

  /**
   * 泊车再次启动
   */
  void onParkingResume();

  /**
   * 泊车停止回调
   */
  void onParkingStop(AvpResponse response);

  /**
   * 接收到泊车中实时信息
   */
  void onReceiveParkingInfo(AvpParkingInfo parkingInfo);

  /**
   * 前检结果回调
   */
  void onSelfCheckResult(AvpResponse response);
}
