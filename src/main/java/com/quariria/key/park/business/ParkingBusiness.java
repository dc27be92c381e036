/*
 * Runs one vehicle's parking session: the constructor connects a data receiver, a timeout manager
 * and a data sender to callbacks from the base class, and vehicle frames are handled on the main
 * handler. Stop, cancel, disconnect and park-in completion all set isParkComplete, clear timeouts
 * and call release, whose delayed task resets the shared ParkStateManager, the receiver and the
 * sender and then clears the flag. While the flag is set, incoming park info and challenge frames
 * are dropped, so the delay in release is a window in which no new session data is processed.
 * Public entry points check ParkStateManager states before they act.
 */
package com.quariria.key.park.business;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleVehicleParkInfoResponse;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.business.base.BaseParking;
import com.quariria.key.park.business.exception.QuaririaParkException;
import com.quariria.key.park.business.parkout.ParkingOut;
import com.quariria.key.park.business.receiver.VehicleParkDataReceiver;
import com.quariria.key.park.business.send.ParkingDataSender;
import com.quariria.key.park.business.state.ParkStateManager;
import com.quariria.key.park.business.timeout.ParkTimeOutManager;
import com.quariria.key.tools.MainHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 泊车业务的管理类，统筹收发信号和处理整个业务流程
 */
public class ParkingBusiness extends BaseParking {

  public ParkingOut parkingOut = new ParkingOut();

  /**
   * True from a stop, cancel, disconnect or completed park-in until the delayed task in release
   * clears it; main-thread tasks read it, and the public methods set it.
   */
  public AtomicBoolean isParkComplete;

  /**
   * The callbacks passed here are not declared in this class and come from BaseParking, which
   * routes receiver, timeout and sender events back into this session.
   */
  public ParkingBusiness(String vin) {
    parkVin = vin;
    vehicleParkDataReceiver = new VehicleParkDataReceiver();
    vehicleParkDataReceiver.setReceiverCallBack(receiverCallBack);
    parkTimeOutManager = new ParkTimeOutManager();
    parkTimeOutManager.setCallBack(timeOutCallBack);
    parkingDataSender = new ParkingDataSender(parkVin, sendSendDataCallback);
    isParkComplete = new AtomicBoolean(false);
  }

  @Override
  public void handleParkStop() {
    // The flag is set before release so that frames arriving during the 5000 ms release delay are
    // ignored rather than restarting the heartbeat timeout.
    ParkStateManager.getInstance().addParkState(26);
    LogUtils.i(this, " SDK泊车业务终止");
    isParkComplete.set(true);
    vehicleParkDataReceiver.stopSelfCheck();
    getParkTimeOutManager().removeAllTimeOut();
    release(5000L);
  }

  @Override
  public void handleParkInComplete() {
    // The stop frame goes out 100 ms later, but the flag is set only after 10000 ms, so vehicle
    // frames are still handled for 10 s; release then waits 5000 ms more, so the reset comes about
    // 15 s after completion.
    MainHandler.getInstance().postDelayed(new Runnable() {
      @Override
      public void run() {
        getParkingDataSender().sendStopData();
      }
    }, 100L);
    MainHandler.getInstance().postDelayed(new Runnable() {
      @Override
      public void run() {
        LogUtils.i(this, "泊入完成之后，等待了10秒清除状态");
        isParkComplete.set(true);
        getParkTimeOutManager().removeAllTimeOut();
        release(5000L);
      }
    }, 10000L);
  }

  @Override
  public void release(long releaseTime) {
    // Scheduled resets are never cancelled, so each call adds its own reset; two calls 1 s apart
    // reset the state twice, 1 s apart.
    LogUtils.i(this, String.format("等待%s毫秒之后，释放资源，在此期间不接受任何泊车业务", releaseTime));
    MainHandler.getInstance().postDelayed(new Runnable() {
      @Override
      public void run() {
        ParkStateManager.getInstance().resetParkState();
        vehicleParkDataReceiver.reset();
        parkingDataSender.reset();
        isParkComplete.set(false);
        LogUtils.i(this, "等待下一轮泊车业务的开始");
      }
    }, releaseTime);
  }

  /**
   * 这一步开始进行泊车业务
   */
  public void enableParkingIn() {
    // The device status and check request are set to 1 before startSendParkData, so the first data
    // the sender sends already carries them.
    LogUtils.i(this, "App激活了泊入，开始发rd_ready和check request");
    ParkStateManager.getInstance().addParkState(3);
    setRpaDeviceStatus(1);
    setRpaCheckRequest(1);
    startSendParkData();
  }

  /**
   * 外部主动取消泊车的调用
   */
  public void externalCancelPark() {
    // Cancel is sent only inside an active session that has no park-out or park-in completion,
    // completion warning, function-off or SDK-cancel state; any other case only logs.
    if (ParkStateManager.getInstance().noParkOutCompleteState()
        && ParkStateManager.getInstance().noParkInCompleteState()
        && ParkStateManager.getInstance().noParkInCompleteWarningState()
        && ParkStateManager.getInstance().noFunctionOffState()
        && ParkStateManager.getInstance().noSdkCancelingParkState()
        && ParkStateManager.getInstance().isOnParkState()) {
      LogUtils.i(this, "用户主动点击了退出泊车");
      sendCancelParkDataToBle();
    } else {
      LogUtils.i(this, "用户主动点击了退出泊车，但是当前处于泊车完成或者车端主动终止状态，不执行cancel动作");
    }
  }

  @Override
  public void sendStopParkDataToBle() {
    LogUtils.i(this, "收到了泊车结束，通知手机端停止发送泊车数据");
    // handleParkStop runs at once, while the stop frame is sent 100 ms later on the main handler.
    MainHandler.getInstance().postDelayed(new Runnable() {
      @Override
      public void run() {
        getParkingDataSender().sendStopData();
      }
    }, 100L);
    handleParkStop();
  }

  @Override
  public void sendCancelParkDataToBle() {
    MainHandler.getInstance().postDelayed(new Runnable() {
      @Override
      public void run() {
        getParkingDataSender().sendCancelData();
      }
    }, 100L);
    handleParkStop();
  }

  /**
   * 断开连接，返回错误信息
   */
  public void onVehicleDisConnected() {
    // A disconnect outside a parking session is ignored; during one, the listener gets a
    // one-element error list built from code 10072.
    if (ParkStateManager.getInstance().isOnParkState()) {
      LogUtils.i(this, "泊车过程中遇到了断开连接");
      vehicleParkDataReceiver.stopSelfCheck();
      getParkTimeOutManager().removeAllTimeOut();
      isParkComplete.set(true);
      getParkingDataSender().setDisconnect();
      List<QuaririaException> errors = new ArrayList<>(1);
      errors.add(QuaririaParkException.toQuaririaException(10072));
      ParkStateManager.getInstance().addParkState(10);
      getParkListener().onParkStop(errors);
      release(5000L);
    }
  }

  /**
   * 将车端的泊车信息交于内部泊车业务处理，并通知泊车回调
   *
   * @param data 泊车信息返馈
   * @param vin  车辆vin
   */
  public void onReceiveVehicleInfo(final BleVehicleParkInfoResponse data, final String vin) {
    // The flag is checked when the task runs, not when it is posted. A frame queued before a stop
    // is therefore dropped if the stop has run first.
    MainHandler.getInstance().post(new Runnable() {
      @Override
      public void run() {
        if (!isParkComplete.get()) {
          vehicleParkDataReceiver.onReceiveVehicleInfo(data, vin, parseCallback);
          getParkListener().onReceiveParkStatus(data.getData());
          // This is called after each accepted frame, so the heartbeat timeout is tied to the
          // arrival of vehicle data.
          getParkTimeOutManager().startHeartTimeOut();
        } else {
          LogUtils.i(this, "收到了车端泊车数据，但是此时泊车已经完成了");
        }
      }
    });
  }

  /**
   * 将车端的挑战信息交于内部泊车业务处理
   *
   * @param data 泊入挑战信息
   * @param vin  车辆vin
   */
  public void onReceiveVehicleChallengeInfo(final BleWholeProtocol data, final String vin) {
    MainHandler.getInstance().post(new Runnable() {
      @Override
      public void run() {
        if (!isParkComplete.get()) {
          // The sender is passed so the receiver can answer the challenge through this session's
          // sender.
          vehicleParkDataReceiver.onReceiveVehicleChallengeInfo(data, getParkingDataSender());
        }
      }
    });
  }

  /**
   * 开始泊出
   */
  public void parkingOut() {
    // Park-out is refused while any parking state remains, including the release window after a
    // previous session. The listener then gets false, error 10071 and an empty command response.
    if (ParkStateManager.getInstance().isOnParkState()) {
      LogUtils.i(this, "调用了开始泊出，但是上一次状态还没有清掉");
      List<QuaririaException> error = new ArrayList<>(1);
      error.add(QuaririaParkException.toQuaririaException(10071));
      getParkListener().onStartParkOutResult(false, error, new QuaririaVehicleCommandResponse());
    } else {
      LogUtils.i(this, "开始泊出");
      parkingOut.startParkOut(parkVin, parkCommandCallback);
    }
  }

  /**
   * 设置泊出后车辆前后方向，前进或后退
   *
   * @param direction 车辆方向
   */
  public void setParkOutDirection(int direction) {
    // Only the first direction per session is accepted; adding state 15 blocks later calls until
    // release resets the states.
    if (ParkStateManager.getInstance().noDirectionSelectState()) {
      LogUtils.i(this, "设置了泊出方向，方向为：" + direction + "，开始泊出自检");
      getParkingDataSender().setDirection(direction);
      ParkStateManager.getInstance().addParkState(15);
    } else {
      LogUtils.i(this, "已设置过方向，不可以重新设置");
    }
  }

  @Override
  public void startSelfCheck() {
    MainHandler.getInstance().postDelayed(new Runnable() {
      @Override
      public void run() {
        // Self-check starts 2000 ms after the request, on the main handler.
        vehicleParkDataReceiver.startSelfCheck(parseCallback);
      }
    }, 2000L);
  }

  @Override
  public void stopSelfCheck() {
    vehicleParkDataReceiver.stopSelfCheck();
  }

  /**
   * 设置当前是否有效按压
   *
   * @param isEffective 是否有效按压
   */
  public void setEffectivelyTouching(boolean isEffective) {
    if (isEffective) {
      LogUtils.i(this, "当前是按压状态");
    } else {
      LogUtils.i(this, "当前是松开状态");
    }
    // One boolean drives three sender fields: true sets each to 1, and false sets each to 0.
    getParkingDataSender().setRpaBtnStatus(isEffective ? 1 : 0);
    getParkingDataSender().setRpaBtnStatusValid(isEffective ? 1 : 0);
    getParkingDataSender().setInitGestureStatus(isEffective ? 1 : 0);
  }

  @Override
  public void sendCancelParkDataToBle(final int reason) {
    LogUtils.i(this, "收到了泊车取消，开始发送取消泊车的信号,reason："+ reason);
    MainHandler.getInstance().postDelayed(new Runnable() {
      @Override
      public void run() {
        // The reason is set inside the same delayed task as sendCancelData, so the cancel frame
        // carries this reason.
        getParkingDataSender().setRpaFailureReason(reason);
        getParkingDataSender().sendCancelData();
      }
    }, 100L);
    handleParkStop();
  }
}
