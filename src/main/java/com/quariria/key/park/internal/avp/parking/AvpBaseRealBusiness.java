/*
 * Base state machine for one parking session of a VIN. It keeps an integer avpState and four
 * sub-handlers. Each process method takes an AvpVehicleStatus and, only when the current state is
 * in the allowed range, passes it to a handler. The handler's callback adapters route results to
 * abstract hooks that subclasses implement. A main-looper Handler provides a heartbeat timeout:
 * startHeartTimeOut re-arms a 15-second message, and if it fires, onReceiveTerminate is called
 * with a remote-device error. internalAvpListener forwards events through MainHandler to whichever
 * external listener is set at that moment.
 */
package com.quariria.key.park.internal.avp.parking;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quariria.key.app.SdkInitProvider;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.avp.callback.AvpResponse;
import com.quariria.key.park.avp.callback.QuaririaAvpApiCallback;
import com.quariria.key.park.avp.listener.QuaririaAvpListener;
import com.quariria.key.park.internal.avp.exception.QuaririaAvpErrorCode;
import com.quariria.key.park.internal.avp.state.AvpInternalState;
import com.quariria.key.park.internal.avp.subbusiness.AvpChecker;
import com.quariria.key.park.internal.avp.subbusiness.AvpCompleteHandler;
import com.quariria.key.park.internal.avp.subbusiness.AvpRecIndHandler;
import com.quariria.key.park.internal.avp.subbusiness.AvpStarter;
import com.quariria.key.park.internal.avp.subbusiness.AvpTerminateHandler;
import com.quariria.key.park.internal.avp.subbusiness.bean.AvpParkingInfo;
import com.quariria.key.park.internal.avp.subbusiness.bean.AvpVehicleStatus;
import com.quariria.key.park.internal.avp.subbusiness.constant.AvpStatus;
import com.quariria.key.tools.MainHandler;
import com.quariria.key.util.SystemUtil;

public abstract class AvpBaseRealBusiness {
  /**
   * 15 * 1000 = 15000 ms, the delay before a missing heartbeat terminates the session.
   */
  public static final long TIME_HEART = 15*1000;
  public static final int MSG_RECEIVE_VEHICLE_TIME_OUT = 4097;
  /**
   * Compared with >= and <= in the process methods, so the numeric order of the AvpInternalState
   * constants defines the legal ranges.
   */
  public int avpState;
  public AvpChecker avpChecker;
  public AvpRecIndHandler recIndHandler;
  public AvpCompleteHandler completeHandler;
  public AvpTerminateHandler terminateHandler;
  public Handler handler;

  public QuaririaAvpListener avpListener;
  public final String connectVin;
  public int droppedCount = 0;
  public int lastMsgCount;

  /**
   * The state starts at INITIAL, and every sub-handler exists before any process method can run.
   */
  public AvpBaseRealBusiness(String vin) {
    this.connectVin = vin;
    LogUtils.i(this,"enter avp base business");
    setAvpState(AvpInternalState.AVP_STATE_INITIAL);
    avpChecker = new AvpChecker();
    recIndHandler = new AvpRecIndHandler();
    terminateHandler = new AvpTerminateHandler();
    completeHandler = new AvpCompleteHandler();
  }

  /**
   * Created lazily on the main looper, so the timeout and its onReceiveTerminate call run on the
   * main thread whichever thread armed them.
   */
  private Handler getHandler() {
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override public boolean handleMessage(Message message) {
          switch (message.what) {
            case MSG_RECEIVE_VEHICLE_TIME_OUT:
              // 接收超时
              LogUtils.i(this,"receive vehicle info time out");
              // A heartbeat timeout is handled the same way as a terminate, using the
              // remote-device error code.
              onReceiveTerminate(new AvpResponse(QuaririaAvpErrorCode.AVP_TERMINATE_REMOTE_DEVICE_ERROR));
              break;
            default:
              break;
          }
          return false;
        }
      });
    }
    return handler;
  }

  /**
   * If the pre-check fails, the callback is invoked synchronously with the code and its
   * description, and the state is left unchanged. On success the state moves to STARTING before
   * AvpStarter runs, and the starter's response is forwarded as is, without a state change here.
   */
  public void awake(final QuaririaAvpApiCallback callback) {
    LogUtils.i(this,"enter real business awake, current avp state is "+getAvpState());
    int precheckResult = awakePreCheck();
    if (precheckResult != QuaririaAvpErrorCode.OK) {
      callback.onResult(new AvpResponse(precheckResult, QuaririaAvpErrorCode.getDesc(precheckResult)));
      return;
    }

    setAvpState(AvpInternalState.AVP_STATE_STARTING);


    AvpStarter avpStarter = new AvpStarter();

    avpStarter.start(connectVin, new QuaririaAvpApiCallback() {
      @Override public void onResult(AvpResponse response) {
        callback.onResult(response);
      }
    });

  }

  public abstract void onReceiveRecInd(AvpResponse response);

  public abstract void onReceiveComplete(AvpResponse response);

  public abstract void onReceivePreComplete();

  public abstract void onReceiveIndResume();

  public abstract void onReceiveTerminate(AvpResponse response);

  /**
   * Battery is checked first, so a low battery is reported even when the vehicle is also
   * disconnected. For example, 14 percent fails with the low-battery code, while 15 percent passes
   * on to the connection check.
   */
  public int awakePreCheck() {
    int minParkBattery = 15;
    int batteryCapacity = SystemUtil.getBatteryCapacity(SdkInitProvider.getAppContext());
    if (batteryCapacity < minParkBattery) {
      return QuaririaAvpErrorCode.AVP_COMPLETE_LOW_BATTERY;
    }
    // 检查连接
    VehicleConnector vehicleConnector = VehicleConnectionPool.getInstance().get(connectVin);
    if (!vehicleConnector.isConnected()) {
      return QuaririaAvpErrorCode.AVP_TERMINATE_BLE_DISCONNECT;
    }
    return QuaririaAvpErrorCode.OK;
  }

  public abstract void onChangeToActiveState();


  public void removeHeartTimeOut() {
    // Cancels a pending timeout so that no terminate fires.
    getHandler().removeMessages(MSG_RECEIVE_VEHICLE_TIME_OUT);
  }

  public QuaririaAvpListener getAvpListener() {
    return avpListener;
  }

  public void setAvpListener(QuaririaAvpListener avpListener) {
    this.avpListener = avpListener;
  }

  public void setAvpState(int newAvpState) {
    LogUtils.i(this,"enter set avp state, the new state is "+newAvpState);
    this.avpState = newAvpState;
  }

  /**
   * 心跳超时监听
   */
  public void startHeartTimeOut() {
    // Removing first keeps at most one pending timeout, and each call restarts the full window.
    // For example, calls at 0 s and 10 s fire at 25 s unless another call re-arms it.
    removeHeartTimeOut();
    getHandler().sendEmptyMessageDelayed(MSG_RECEIVE_VEHICLE_TIME_OUT, TIME_HEART);
  }

  /**
   * Each method reads avpListener into a local at event time, so a listener set later receives
   * later events. When it is null, the event is dropped without being queued.
   */
  public final QuaririaAvpListener internalAvpListener = new QuaririaAvpListener() {
    @Override public void onArriveAtParkingSpace() {
      final QuaririaAvpListener listener = avpListener;
      if (listener != null) {
        MainHandler.getInstance().post(new Runnable() {
          @Override public void run() {
            listener.onArriveAtParkingSpace();
          }
        });
      }
    }

    @Override public void onParkingComplete(final AvpResponse response) {
      final QuaririaAvpListener listener = avpListener;
      if (listener != null) {
        MainHandler.getInstance().post(new Runnable() {
          @Override public void run() {
            // Any message set earlier is replaced by the description of the code, and the caller's
            // response object is mutated.
            response.setMessage(QuaririaAvpErrorCode.getDesc(response.getCode()));
            listener.onParkingComplete(response);
          }
        });
      }
    }

    @Override public void onParkingPause(final AvpResponse response) {
      final QuaririaAvpListener listener = avpListener;
      if (listener != null) {
        MainHandler.getInstance().post(new Runnable() {
          @Override public void run() {
            response.setMessage(QuaririaAvpErrorCode.getDesc(response.getCode()));

            listener.onParkingPause(response);
          }
        });
      }
    }

    @Override public void onParkingResume() {
      final QuaririaAvpListener listener = avpListener;
      if (listener != null) {
        MainHandler.getInstance().post(new Runnable() {
          @Override public void run() {
            listener.onParkingResume();
          }
        });
      }
    }

    @Override public void onParkingStop(final AvpResponse response) {
      final QuaririaAvpListener listener = avpListener;
      if (listener != null) {
        MainHandler.getInstance().post(new Runnable() {
          @Override public void run() {
            response.setMessage(QuaririaAvpErrorCode.getDesc(response.getCode()));

            listener.onParkingStop(response);
          }
        });
      }
    }

    @Override public void onReceiveParkingInfo(final AvpParkingInfo parkingInfo) {
      final QuaririaAvpListener listener = avpListener;
      if (listener != null) {
        MainHandler.getInstance().post(new Runnable() {
          @Override public void run() {
            listener.onReceiveParkingInfo(parkingInfo);
          }
        });
      }
    }

    @Override public void onSelfCheckResult(final AvpResponse response) {
      final QuaririaAvpListener listener = avpListener;
      if (listener != null) {
        MainHandler.getInstance().post(new Runnable() {
          @Override public void run() {
            response.setMessage(QuaririaAvpErrorCode.getDesc(response.getCode()));

            listener.onSelfCheckResult(response);
          }
        });
      }
    }
  };

  public QuaririaAvpListener getInternalAvpListener() {
    return internalAvpListener;
  }
  public abstract void onSelfCheckResult(AvpResponse response);
  public abstract void onSelfCheckStop(AvpResponse response);
  public abstract void onReceiveFailReason(int reason);
  public int getAvpState() {
    return avpState;
  }

  public void processComplete(AvpVehicleStatus vehicleStatus) {
    // Runs in every state. The current state goes to the handler, which decides which completion
    // step applies.
    completeHandler.processComplete(getAvpState(), vehicleStatus ,completeCallback);
  }

  public void processRouteMatch(AvpVehicleStatus vehicleStatus) {
    // Path matching is accepted only from SEARCHING through CHECK_SUCCEED inclusive; outside that
    // range the status is ignored.
    if (getAvpState() >= AvpInternalState.AVP_STATE_SEARCHING && getAvpState() <= AvpInternalState.AVP_STATE_CHECK_SUCCEED) {
      avpChecker.processPathMatch(vehicleStatus,checkerCallback);
    }
  }

  public void processTerminate(AvpVehicleStatus vehicleStatus) {
    // Terminate signals are handled only at or below ACTIVE. Once completion has begun, they are
    // ignored.
    if (getAvpState() <= AvpInternalState.AVP_STATE_ACTIVE) {
      terminateHandler.processTerminate(vehicleStatus,terminateCallback);
    }
    return;
  }

  public void processActiveState(AvpVehicleStatus vehicleStatus) {
    // Both conditions must hold: the check has succeeded and the vehicle reports AVP_ACTIVATE.
    // Only then does the subclass switch to active.
    if (getAvpState() == AvpInternalState.AVP_STATE_CHECK_SUCCEED && vehicleStatus.avpStatus == AvpStatus.AVP_ACTIVATE) {
      onChangeToActiveState();
    }
    return;
  }

  public void processRecInd(AvpVehicleStatus vehicleStatus) {
    // Recognition indications are processed only while the session is ACTIVE.
    if (getAvpState() == AvpInternalState.AVP_STATE_ACTIVE) {
      recIndHandler.processRecInd(vehicleStatus,recIndCallback);
    }

    return;
  }

  /**
   * Adapts checker results to the abstract self-check hooks, so each subclass decides how to
   * change state and notify.
   */
  public final AvpChecker.Callback checkerCallback = new AvpChecker.Callback() {
    @Override public void onResult(final AvpResponse response) {
      AvpBaseRealBusiness.this.onSelfCheckResult(response);
    }

    @Override public void onStop(AvpResponse response) {
      AvpBaseRealBusiness.this.onSelfCheckStop(response);
    }
  };

  public final AvpRecIndHandler.Callback recIndCallback = new AvpRecIndHandler.Callback() {
    @Override public void onRecIndResult(final AvpResponse response) {
      AvpBaseRealBusiness.this.onReceiveRecInd(response);
    }

    @Override public void onIndResume() {
      AvpBaseRealBusiness.this.onReceiveIndResume();
    }
  };

  public final AvpTerminateHandler.Callback terminateCallback = new AvpTerminateHandler.Callback() {
    @Override public void onResult(final AvpResponse response) {
      AvpBaseRealBusiness.this.onReceiveTerminate(response);
    }
  };
  /**
   * Maps completion steps onto the hooks. Only the standby step changes state directly, without
   * notifying the subclass.
   */
  public final AvpCompleteHandler.Callback completeCallback = new AvpCompleteHandler.Callback() {
    @Override public void onActiveToComplete() {
      AvpBaseRealBusiness.this.onReceivePreComplete();
    }

    @Override public void onCompleteToStandby() {
      AvpBaseRealBusiness.this.setAvpState(AvpInternalState.AVP_STATE_COMPLETE_TO_STANDBY);
    }

    @Override public void onParkingEnd(final AvpResponse response) {
      LogUtils.i(this,"SDK收到communication complete信号，整个泊车流程结束了");

      // The state is set to PARKING_END before onReceiveComplete runs, so the subclass sees the
      // final state when it handles completion.
      setAvpState(AvpInternalState.AVP_STATE_PARKING_END);
      AvpBaseRealBusiness.this.onReceiveComplete(response);
    }
  };
}
