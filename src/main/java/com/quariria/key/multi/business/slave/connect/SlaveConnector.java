/*
 * Drives the BLE link to one slave module through a fixed chain of steps. startConnect scans and
 * connects through BleService. A connect result of 4 then opens notifications, and a successful
 * notify sets the MTU to 200. When the MTU step succeeds, the connector is marked connected and
 * SlaveConnectCallBack is invoked. Failures at the scan, connect, notify or MTU step consult the
 * SlaveRetryManager, which is reset after each successful step, so it counts consecutive failures.
 * Timestamps are kept along the way, and each milestone broadcasts a StatisticsTimeModel whose
 * type code comes from getType, combining the device-name suffix with a step number.
 */
package com.quariria.key.multi.business.slave.connect;

import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.multi.business.StatisticsTimeModel;
import com.quariria.key.multi.business.core.BleService;
import com.quariria.key.multi.business.core.callback.DKConnectCallback;
import com.quariria.key.multi.business.core.callback.DKMtuCallback;
import com.quariria.key.multi.business.core.callback.DKNotifyCallback;

import java.lang.ref.WeakReference;

/**
 * 从模块连接器
 */
public class SlaveConnector {
  public BleService bleService;
  public String deviceName;
  public SlaveRetryManager slaveRetryManager;
  public WeakReference<Context> contextWeakReference;
  /**
   * Timestamps from currentTimeMillis, each zero until its event happens; processUseTime reports
   * end minus start.
   */
  public long timeStart = 0;
  public long timeFindDevice = 0;
  public long timeConnected = 0;
  public long timeGetRandom = 0;
  public long timeStartAuth = 0;
  /**
   * Starts at 0, so isConnected stays false until the MTU step succeeds.
   */
  public int connectStatus;
  
  public SlaveConnectCallBack slaveConnectCallBack;
  
  /**
   * Construct method.
   * @param context context
   * @param bleService BleService
   * @param deviceName deviceName
   */
  public SlaveConnector(Context context, BleService bleService, String deviceName) {
    contextWeakReference = new WeakReference<>(context);
    this.bleService = bleService;
    this.deviceName = deviceName;
    this.slaveRetryManager = new SlaveRetryManager();
  }
  
  public DKConnectCallback connectCallback = new DKConnectCallback() {
  
    @Override public void onScanResult(ScanResult result) {
      // Reports step 0, the time from startConnect until the device was found.
      timeFindDevice = System.currentTimeMillis();
      processUseTime(timeStart, timeFindDevice,0);

      LogUtils.i(this, "搜索到了从模块：" + result.getDevice().getName());
    }
  
    @Override public void onScanFailed() {
      // Step 6 is reported with a zero span; the retry here starts immediately, with no delay.
      processUseTime(0,0,6);

      if (slaveRetryManager.canRetryConnect()) {
        LogUtils.i(this, "未搜索到从模块，重新开始连接设备");
        startConnect();
      }
    }
  
    @Override public void onConnectResult(int connectResult) {
      // Only result codes 4, 2 and 5 are acted on; any other code is ignored.
      if (connectResult == 4) {
        onBleConnectSuccess();
      } else if (connectResult == 2) {
        onBleDisconnected();
      } else if (connectResult == 5) {
        onBleConnectFailed();
      }
    }
  };
  
  public DKNotifyCallback notifyCallback = new DKNotifyCallback() {
    @Override
    public void onNotifyResult(boolean isSucceeded) {
      onBleNotifyResult(isSucceeded);
    }
  };
  
  public DKMtuCallback mtuCallback = new DKMtuCallback() {
    @Override
    public void onSetMtuResult(boolean isSucceeded) {
      onBleSetMtuResult(isSucceeded);
    }
  };
  
  private Context getContext() {
    // The app context is used only when the reference field itself is null; otherwise get returns
    // null once the Context has been collected.
    if (null != contextWeakReference) {
      return contextWeakReference.get();
    } else {
      return InitBusiness.getAppContext();
    }
  }
  
  /**
   * The name suffix selects a block of codes: DD gives 16–26, PD gives 32–42, TC gives 48–58 and
   * BC gives 64–74. Within a block, num 6 gets the lowest code, while 0–5 and 7–10 take the codes
   * after it in order. For example, a name ending "PD" with num 2 gives 35, and with num 6 gives
   * 32. An unknown suffix, or a num outside 0–10, falls through to 0.
   */
  private int getType(int num) {
    if (deviceName.endsWith("DD")) {
      if (num == 0) {
        return 17;
      } else if (num == 1) {
        return 18;
      } else if (num == 2) {
        return 19;
      } else if (num == 3) {
        return 20;
      } else if (num == 4) {
        return 21;
      } else if (num == 5) {
        return 22;
      } else if (num == 6) {
        return 16;
      } else if (num == 7) {
        return 23;
      } else if (num == 8) {
          return 24;
      }else if (num == 9){
          return 25;
        }else if(num == 10){
          return 26;
        }
    } else if (deviceName.endsWith("PD")) {
      if (num == 0) {
        return 33;
      } else if (num == 1) {
        return 34;
      } else if (num == 2) {
        return 35;
      } else if (num == 3) {
        return 36;
      } else if (num == 4) {
        return 37;
      } else if (num == 5) {
        return 38;
      } else if (num == 6) {
        return 32;
      } else if (num == 7) {
        return 39;
      } else if (num == 8) {
        return 40;
      }else if (num == 9){
        return 41;
      }else if(num == 10){
        return 42;
      }
    } else if (deviceName.endsWith("TC")) {
      if (num == 0) {
        return 49;
      } else if (num == 1) {
        return 50;
      } else if (num == 2) {
        return 51;
      } else if (num == 3) {
        return 52;
      } else if (num == 4) {
        return 53;
      } else if (num == 5) {
        return 54;
      } else if (num == 6) {
        return 48;
      } else if (num == 7) {
        return 55;
      } else if (num == 8) {
        return 56;
      }else if (num == 9){
        return 57;
      }else if(num == 10){
        return 58;
      }
    }else if (deviceName.endsWith("BC")) {
      if (num == 0) {
        return 65;
      } else if (num == 1) {
        return 66;
      } else if (num == 2) {
        return 67;
      } else if (num == 3) {
        return 68;
      } else if (num == 4) {
        return 69;
      } else if (num == 5) {
        return 70;
      } else if (num == 6) {
        return 64;
      } else if (num == 7) {
        return 71;
      } else if (num == 8) {
        return 72;
      }else if (num == 9){
        return 73;
      }else if(num == 10){
        return 74;
      }
    }
    return 0;
  }
  
  private void onBleConnectFailed() {
    // Step 5 is reported with a zero span; the retry here is immediate, unlike the delayed retries
    // after the notify or MTU steps fail.
    processUseTime(0,0,5);

    LogUtils.i(this, "从模块" + deviceName + "连接失败，继续重新连接");
    if (slaveRetryManager.canRetryConnect()) {
      startConnect();
    }
  }
  
  private void onBleConnectSuccess() {
    LogUtils.i(this, "从模块" + deviceName + "物理蓝牙连接成功，开始打开通知");
    // Notifications are enabled first, and MTU setup waits for their result.
    bleService.startNotify(notifyCallback);
    // A completed physical connection clears the failure count, so later steps get a fresh set of
    // retries.
    slaveRetryManager.init();
  }
  
  private void onBleDisconnected() {
    connectStatus = 2;
    processUseTime(0,0,4);
    LogUtils.i(this, "从模块" + deviceName + "断开连接");
  }
  
  private void onBleNotifyResult(boolean isSucceeded) {
    LogUtils.i(this, "从模块" + deviceName + "打开通知" + (isSucceeded ? "成功" : "失败"));
    
    if (isSucceeded) {
      slaveRetryManager.init();
      bleService.setMtu(200, mtuCallback);
    } else {
      // On a notify failure the link is dropped before the delayed retry starts a new connect.
      disConnect();
      if (slaveRetryManager.canRetryConnect()) {
        retryConnect();
      }
    }
  }

  private void onBleSetMtuResult(boolean isSucceeded) {
    LogUtils.i(this, "从模块" + deviceName + "MTU设置" + (isSucceeded ? "成功" : "失败"));
    if (isSucceeded) {
      slaveRetryManager.init();
      // timeConnected is taken only after the MTU step, so step 1 measures from finding the device
      // to a fully usable link.
      timeConnected = System.currentTimeMillis();
      processUseTime(timeFindDevice, timeConnected,1);
      // Status 4 is what isConnected checks; it is set here and cleared on disconnect.
      connectStatus = 4;
      processSetMtuSucceed();
    } else {
      if (slaveRetryManager.canRetryConnect()) {
        retryConnect();
      }
    }
  }
  
  private void processSetMtuSucceed() {
    if (slaveConnectCallBack != null) {
      slaveConnectCallBack.onBleConnectSuccess();
    }
  }

  /**
   *
   * @param startTime start time
   * @param endTime end time
   */
  private void processUseTime(long startTime, long endTime,int num) {
      int type = getType(num);
      StatisticsTimeModel model = new StatisticsTimeModel(type, endTime - startTime);
      Intent intent = new Intent();
      intent.setAction(StatisticsTimeModel.KEY_SEND_TIME_ACTION);
      intent.putExtra("use_time", model);
      InitBusiness.getAppContext().sendBroadcast(intent);
  }

  private void retryConnect() {
    LogUtils.i(this, "从模块连接失败，重新连接");
    Handler uiHandler = new Handler(Looper.getMainLooper());
    // Retries after a notify or MTU failure wait 2000 ms on the main looper before calling
    // startConnect again.
    uiHandler.postDelayed(new Runnable() {
      @Override public void run() {
        startConnect();
      }
    }, 2000);
  }

  public void disConnect() {
    LogUtils.i(this, "主动断开连接");
    // Step 4 is reported even if bleService is null; connectStatus is only changed by
    // onBleDisconnected.
    processUseTime(0,0,4);
    if (bleService != null) {
      bleService.disConnect();
    }
  }
  
  public boolean isConnected() {
    return connectStatus == 4;
  }

  /**
   * 收到车辆答复
   */
  public void receiveVehicleAnswer(){
    long time = System.currentTimeMillis();
    // Both durations share the same end time: step 2 measures from startAuth, and step 3 from the
    // latest startConnect.
    processUseTime(timeStartAuth,time,2);
    processUseTime(timeStart,time,3);
  }
  
  public void setRandom() {
    timeGetRandom = System.currentTimeMillis();
  }
  
  public void setSlaveConnectCallBack(SlaveConnectCallBack slaveConnectCallBack) {
    this.slaveConnectCallBack = slaveConnectCallBack;
  }
  
  /**
   * 开启验签
   */
  public void startAuth(){
    timeStartAuth = System.currentTimeMillis();
    // For example, with randoms at 1000, a connection at 1500 and auth at 1600, step 9 is reported
    // with 1600 − 1000 = 600. If the connection had come before the randoms, step 8 would measure
    // from timeConnected instead.
    if(timeConnected > timeGetRandom){
      processUseTime(timeGetRandom,timeStartAuth,9);
    }else{
      processUseTime(timeConnected,timeStartAuth,8);
      }
  }
  
  public void startConnect() {
    // Each attempt, retries included, reports step 10 and resets timeStart, so the whole-flow time
    // counts from the last attempt.
    processUseTime(0,0,10);

    timeStart = System.currentTimeMillis();
    bleService.startConnectDevice(getContext(), deviceName, "STB",
        connectCallback);
  }
  
  public interface SlaveConnectCallBack {
    /**
     * onBleConnectSuccess
     */
    void onBleConnectSuccess();
  }
}
