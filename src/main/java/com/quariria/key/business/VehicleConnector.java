/*
 * Drives one vehicle's Bluetooth key connection from the connect request to a connected or failed
 * state, and forwards disconnects and incoming vehicle data to the app's connect listener.
 * connectVehicle, autoConnectVehicle and connectForActivate all lead to doConnectVehicle, which
 * checks or reloads the key and then starts a BLE scan. From there, the BLE, handshake, debug-log,
 * RTC and auth callbacks each start the next step through listener fields built in the
 * constructor, and the chain ends in verifyAndConnect and onVehicleConnectSuccess. Failures reach
 * the main thread as a ConnectFailedTask, either directly or after handleConnectError's
 * WaitThread. The flags connecting, vehicleConnected, gattActive and pendingBleDisconnect, and the
 * per-vin connectStates map, are shared by these callbacks and threads, and they decide how a
 * repeated call or a later GATT disconnect is handled.
 */
package com.quariria.key.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.resource.loader.ResourceBootstrap;
import com.quariria.ares.AnalyticsOps;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.alive.ReconnectRules;
import com.quariria.key.app.SdkInitProvider;
import com.quariria.key.app.VehicleConnectDelegate;
import com.quariria.key.auth.ActivateAuthActuator;
import com.quariria.key.auth.ConnectAuthActuator;
import com.quariria.key.ble.BleBroadcastReceiverManager;
import com.quariria.key.ble.BleConnector;
import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.ble.advertising.AdvertisingBusiness;
import com.quariria.key.ble.receiver.BluetoothStateReceiver;
import com.quariria.key.business.activate.ActivateComponent;
import com.quariria.key.business.activate.ActivateResultCallback;
import com.quariria.key.business.activate.VehicleActivator;
import com.quariria.key.business.auth.AuthBusiness;
import com.quariria.key.business.auth.AuthRegistry;
import com.quariria.key.business.bean.QuaririaBleDevice;
import com.quariria.key.business.bean.QuaririaVehicleCustomData;
import com.quariria.key.business.bean.QuaririaVehicleCustomDataResponse;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.calibrate.CalibrationDispatcher;
import com.quariria.key.business.cert.DigitalKeyManager;
import com.quariria.key.business.cert.KeyValidator;
import com.quariria.key.business.cert.ResultCallback;
import com.quariria.key.business.cache.pool.ItemPool;
import com.quariria.key.business.customdata.CustomDataSender;
import com.quariria.key.business.exchange.ExchangeInfoBusiness;
import com.quariria.key.business.exchange.result.ErrorState;
import com.quariria.key.business.personalization.PersonalizationManager;
import com.quariria.key.business.rtc.RtcManager;
import com.quariria.key.business.vehicle.OfflineUsageCounter;
import com.quariria.key.business.vehicle.PassiveDisconnectHandler;
import com.quariria.key.business.vehicle.StepTimer;
import com.quariria.key.business.vehicle.VehicleConnectHelper;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.business.vehicle.VehicleStatusCache;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.compat.stone.business.ble.command.BleCommandStub;
import com.quariria.key.compat.stone.business.precheck.PreCheck;
import com.quariria.key.components.dependence.analytics.recorder.VehicleInfoRecorder;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.implementation.http.response.bean.KeyStatusBean;
import com.quariria.key.components.implementation.http.response.bean.KeyStatusResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.ConfigJsonManager;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehicleinfo.VehicleInfoRegulation;
import com.quariria.key.config.vehicleinfo.convert.VehicleInfoConvertor;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.debug.DebugLogManager;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.listener.VehicleCustomDataListener;
import com.quariria.key.multi.MultiConnect;
import com.quariria.key.multi.MultiConnectManger;
import com.quariria.key.multiton.Multiton;
import com.quariria.key.notify.ConnectionNotifier;
import com.quariria.key.park.internal.ble.ParkingBleManager;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tahelper.security.SecurityChecker;
import com.quariria.key.tools.BleTool;
import com.quariria.key.tools.DKString;
import com.quariria.key.tools.MainHandler;
import com.quariria.key.tools.NetTool;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.util.AresLog;
import com.quariria.key.util.DLog;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements three listener interfaces so AuthBusiness, ConnectAuthActuator and
 * ActivateAuthActuator can all call back into this instance. The current vehicle is whatever
 * vehicleProperty holds, and every step reads its vin through currentVin.
 */
public class VehicleConnector implements AuthBusiness.AuthListener, ConnectAuthActuator.ConnectAuthListener, ActivateAuthActuator.ActivateAuthListener {
   /**
    * Non-null only while handleConnectError waits for the link to drop. Any further error during
    * that wait is ignored. The WaitThread callback sets it back to null before it posts the
    * failure.
    */
   public WaitThread disconnectTask;
   /**
    * Set by connectForActivate. While the vin's VehicleActivator reports isActivating,
    * onVehicleConnectSuccess sends success here and onVehicleDisconnected sends error 4009 here,
    * instead of notifying the app listener.
    */
   public ActivateResultCallback connectCallback;
   /**
    * Wall-clock milliseconds, set at the start of each doConnectVehicle. onVehicleConnectSuccess
    * subtracts it to log the duration; for example, a start of 1000 and success at 4500 log 3500.
    */
   public long connectStartTime;
   /**
    * May stay null until a connect call arrives. getVehicleProperty replaces null with an empty
    * property, so currentVin returns "" instead of failing.
    */
   public QuaririaVehicleProperty vehicleProperty;
   public boolean vehicleConnected;
   /**
    * Set to true by doConnectVehicle and back to false on success, ConnectFailedTask,
    * onVehicleDisconnected or forceDisconnect. connectVehicle and autoConnectVehicle refuse to
    * start a new attempt while it is true.
    */
   public boolean connecting;
   /**
    * Maps a vin to TRUE when connectForActivate started the connection and to FALSE for ordinary
    * and automatic connects. isKeyActivated reads this map to choose the activation branches.
    */
   public ConcurrentHashMap<String, Boolean> connectStates;
   /**
    * True while infinite connect is configured or autoConnectVehicle has run. The Bluetooth
    * receiver reconnects on adapter-on only while it is true, and connectVehicle reads its
    * previous value so the receiver is registered only once.
    */
   public AtomicBoolean autoConnecting;
   /**
    * Set when disconnectVehicle arrives during a connect attempt that has no GATT link yet. The
    * next BLE connect success then disconnects instead of continuing, and connectVehicle rejects
    * new attempts with 3001 while it is set.
    */
   public volatile boolean pendingBleDisconnect;
   /**
    * True when this side started the disconnect, and reset to false at each doConnectVehicle.
    * onGattDisconnect reports a passive disconnect, which may trigger a reconnect, only while it
    * is false.
    */
   public volatile boolean gattActive;
   /**
    * verifyAndConnect uses its startWriteRandom as the last step before the result callbacks run.
    */
   public AdvertisingBusiness bleConnector;
   /**
    * initBleAndKey registers this on the scanning BleConnector. notifyStatus means the BLE link is
    * up, onStatusChanged means the link failed, and onProgress carries a GATT disconnect.
    */
   public final BleCommandStub bleListener;
   public final RtcManager.RtcCallback rtcListener;
   public final ResultCallback connectListener;
   public final ResultCallback personalizeListener;
   public final QuaririaCallback personalizeCallback;
   public final QuaririaCallback calibrateCallback;
   public final ExchangeInfoBusiness.ResultListener handshakeListener;
   public final DebugLogManager.DoneListener authRetryListener;
   public BroadcastReceiver bluetoothStateReceiver;

   public VehicleConnector() {
      this.vehicleConnected = false;
      this.connecting = false;
      this.connectStates = new ConcurrentHashMap<>();
      this.autoConnecting = new AtomicBoolean(false);
      this.pendingBleDisconnect = false;
      this.gattActive = false;
      this.bleConnector = new AdvertisingBusiness();
      this.bleListener = new BleCommandStub() {
         @Override
         public final void notifyStatus(BleSecurityContext bleSecurityContext, String vin) {
            VehicleConnector.onBleConnectSuccess(VehicleConnector.this, bleSecurityContext, vin);
         }

         @Override
         public final void onStatusChanged(int status) {
            LogUtils.d("VehicleConnector", "onBleConnectFail(),errorCode:" + status);
            VehicleConnector.abortConnect(VehicleConnector.this, status);
         }

         // Each forwarding callback calls both listener overloads, the one without a vin and the
         // one with it, so either style of listener implementation receives the event.
         @Override
         public final void onCommandResult(String vin, String code) {
            VehicleConnectDelegate.getInstance().getConnectListener().onPairCode(vin, code);
            VehicleConnectDelegate.getInstance().getConnectListener().onReceivePairCode(vin, code);
         }

         @Override
         public final void onMessage(String vin) {
            VehicleConnectDelegate.getInstance().getConnectListener().onPairCompleted();
            VehicleConnectDelegate.getInstance().getConnectListener().onPairCompleted(vin);
         }

         @Override
         public final void onDeviceFound(QuaririaBleDevice quaririaBleDevice) {
            VehicleConnectDelegate.getInstance().getConnectListener().onReadBleDevice(quaririaBleDevice);
            VehicleConnectDelegate.getInstance().getConnectListener().onReadBleDevice(VehicleConnector.this.currentVin(), quaririaBleDevice);
         }

         @Override
         public final void onProgress(String vin, int i) {
            VehicleConnector.onGattDisconnect(VehicleConnector.this, vin, i);
         }
      };
      // Every RtcManager.calibrate call in this class uses this listener. Success continues with
      // key-expiry checking and authentication; failure tears the connection down through
      // handleConnectError.
      this.rtcListener = new RtcManager.RtcCallback() {
         @Override
         public final void onFailure(QuaririaException e) {
            VehicleConnector.this.handleConnectError(e);
         }

         @Override
         public final void onSuccess(String s, long l) {
            String currentVin = VehicleConnector.this.currentVin();
            // The time is stored under vin + "_LastSetRtcTime", the key calibrateThenAuth reads.
            // With an empty vin nothing is stored.
            if (!TextUtils.isEmpty(currentVin)) {
               SPHelper.getIns(InitBusiness.getAppContext())
                       .setValue(new StringBuilder().append(currentVin).append("_LastSetRtcTime").toString(),
                       String.valueOf(System.currentTimeMillis()));
            }

            // The first argument from RtcManager is passed on as the vin for authentication.
            VehicleConnector.checkKeyExpiryAndAuth(VehicleConnector.this, s);
         }
      };
      // Receives the verifyAndConnect result started by onAuthVerified. Unlike
      // personalizeListener, success goes straight to onVehicleConnectSuccess.
      this.connectListener = new ResultCallback() {
         @Override
         public final void onResult(boolean flag, QuaririaException e) {
            // The error code is read from e only when flag is false, so a failure must arrive with
            // a non-null exception.
            AnalyticsManager.getInstance().track("001014010",
                    new AnalyticsValue().put("vehicle_id", VehicleConnector.this.currentVin()).put("state", flag ? "1" : "0")
                    .put("error_code", flag ? "" : String.valueOf(e.getErrorCode()))
                    .put("time", Long.valueOf(AnalyticsManager.getInstance().connectElapsed())));
            if (flag) {
               VehicleConnector.this.onVehicleConnectSuccess();
            } else {
               VehicleConnector.this.handleConnectError(e);
            }

         }
      };
      // Receives the verifyAndConnect result started by startConnect. On success, the chain runs
      // through personalization sync, personalizeCallback, calibration, calibrateCallback and
      // finally uploadSlotAndConnect.
      this.personalizeListener = new ResultCallback() {
         @Override
         public final void onResult(boolean flag, QuaririaException e) {
            AnalyticsManager.getInstance().track("001014010",
                    new AnalyticsValue().put("vehicle_id", VehicleConnector.this.currentVin()).put("state", flag ? "1" : "0")
                    .put("error_code", flag ? "" : String.valueOf(e.getErrorCode()))
                    .put("time", Long.valueOf(AnalyticsManager.getInstance().connectElapsed())));
            if (flag) {
               StepTimer.logElapsed("开始上传个性化设置");
               PersonalizationManager.getInstance().syncPersonalizationSettings(VehicleConnector.this.currentVin(), VehicleConnector.this.personalizeCallback);
            } else {
               VehicleConnector.this.handleConnectError(e);
            }

         }
      };
      // Both outcomes report the result and then dispatch calibration, so a failed personalization
      // sync does not stop the connection.
      this.personalizeCallback = new QuaririaCallback() {
         @Override
         public final void onSuccess() {
            LogUtils.d("VehicleConnector", "个性化设置成功");
            StepTimer.logElapsed("开始上传登录信息");
            // Reports state 1 with error code 0 for success; onError reports state 0 with the
            // exception's code.
            VehicleConnector.reportCalibrateResult(VehicleConnector.this, 1, 0);
            (new CalibrationDispatcher()).dispatchCalibration(VehicleConnector.this.getVehicleProperty(), VehicleConnector.this.isKeyActivated(VehicleConnector.this.getVehicleProperty().getVin()), VehicleConnector.this.calibrateCallback);
         }

         @Override
         public final void onError(QuaririaException e) {
            LogUtils.d("VehicleConnector", "个性化设置失败:" + e.toString());
            VehicleConnector.reportCalibrateResult(VehicleConnector.this, 0, e.getErrorCode());
            (new CalibrationDispatcher()).dispatchCalibration(VehicleConnector.this.getVehicleProperty(), VehicleConnector.this.isKeyActivated(VehicleConnector.this.getVehicleProperty().getVin()), VehicleConnector.this.calibrateCallback);
         }
      };
      // Both outcomes go on to uploadSlotAndConnect, so a calibration failure never fails the
      // connection.
      this.calibrateCallback = new QuaririaCallback() {
         @Override
         public final void onSuccess() {
            LogUtils.i(this, "calibrate success");
            VehicleConnector.uploadSlotAndConnect(VehicleConnector.this);
         }

         @Override
         public final void onError(QuaririaException e) {
            LogUtils.i(this, "calibrate failure, but not callback connect failure");
            VehicleConnector.uploadSlotAndConnect(VehicleConnector.this);
         }
      };
      // Result of the information exchange started in onBleConnectSuccess. The handshake result is
      // reported in every case, after either moving on or tearing down.
      this.handshakeListener = new ExchangeInfoBusiness.ResultListener() {
         @Override
         public final void onResult(ErrorState errorState) {
            AnalyticsManager.getInstance().handshakeElapsed();
            if (errorState.isActive()) {
               ItemPool.getInstance().get(VehicleConnector.this.currentVin());
               StepTimer.logElapsed("开始设置车端日志开关");
               // Continues to debug-log setup, which then leads to calibrateThenAuth through
               // authRetryListener.
               VehicleConnector.this.startVehicleDebug();
            } else {
               VehicleConnector.this.handleConnectError(errorState.getException());
            }

            VehicleConnector.reportHandshakeResult(VehicleConnector.this, errorState.isActive(), errorState.getException());
         }
      };
      // Runs when debug-log setup finishes, or at once when it is disabled, and starts the RTC and
      // authentication stage.
      this.authRetryListener = new DebugLogManager.DoneListener() {
         @Override
         public final void onComplete() {
            LogUtils.i(this, "重认证模式，执行标准的认证流程");
            VehicleConnector.calibrateThenAuth(VehicleConnector.this);
         }
      };
      // connectVehicle registers this receiver, only when infinite connect is configured. It
      // watches the Bluetooth adapter so that an automatic connection resumes when Bluetooth comes
      // back on.
      this.bluetoothStateReceiver = new BroadcastReceiver() {
         @Override
         public final void onReceive(Context context, Intent intent) {
            if (context != null && intent != null) {
               String action = intent.getAction();
               LogUtils.d(BluetoothStateReceiver.class, "action:" + action);
               switch (action) {
                  case "android.bluetooth.adapter.action.STATE_CHANGED":
                     // These are Android BluetoothAdapter states: 10 off, 11 turning on, 12 on, 13
                     // turning off. A missing extra reads as 0 and falls to default.
                     switch (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0)) {
                        case 10:
                           LogUtils.d(this, "蓝牙已经关闭");
                           break;
                        case 11:
                           LogUtils.d(this, "蓝牙正在打开");
                           return;
                        case 12:
                           LogUtils.d(this, "蓝牙已经打开" + VehicleConnector.this.autoConnecting.get());
                           // Reconnects with the last stored vehicleProperty through the full
                           // connectVehicle checks.
                           if (VehicleConnector.this.autoConnecting.get()) {
                              VehicleConnector.this.connectVehicle(VehicleConnector.this.vehicleProperty);
                              return;
                           }
                           break;
                        case 13:
                           LogUtils.d(this, "蓝牙正在关闭");
                           return;
                        default:
                           break;
                     }
                     break;
                  default:
                     break;
               }
            }

         }
      };
   }

   // Runs when the connect failure has to be reported on the main thread.
   static final class ConnectFailedTask implements Runnable {
      final VehicleConnector connector;
      final QuaririaException exception;

      ConnectFailedTask(VehicleConnector connector, QuaririaException exception) {
         this.connector = connector;
         this.exception = exception;
      }

      @Override
      public final void run() {
         // Both flags are cleared before VehicleConnectHelper.onConnectFailed runs, so a
         // connectVehicle issued during that call is not refused as already connecting.
         connector.connecting = false;
         connector.vehicleConnected = false;
         VehicleConnectHelper.onConnectFailed(connector.getVehicleProperty(), exception);
      }
   }

   /**
    * Decides between RTC calibration and authentication. When calibration is chosen,
    * authentication resumes later in rtcListener through checkKeyExpiryAndAuth.
    */
   public static void calibrateThenAuth(VehicleConnector connector) {
      AnalyticsManager.getInstance().markAuthStart();
      StepTimer.logElapsed("开始身份认证");
      String vin = connector.currentVin();
      int rtcCalibrateType = SDKConfigManager.getRtcCalibrateType();
      boolean needCalibrateRtc;
      // Calibration is skipped when the configured type is 1 or the network is down.
      if (rtcCalibrateType != 1 && NetTool.isNetOK(InitBusiness.getAppContext())) {
         // With an empty vin, lastSetRtcTime is 0, so any current time exceeds a week and
         // calibration runs. For example, a stored time 700,000,000 ms in the past exceeds
         // 604,800,000 ms, which also triggers it.
         long lastSetRtcTime = TextUtils.isEmpty(vin) ? 0L
                 : DKString.toLong(SPHelper.getIns(InitBusiness.getAppContext())
                 .getValue(new StringBuilder().append(vin).append("_LastSetRtcTime").toString()));
         // The vehicle clock is calibrated again after one week
         needCalibrateRtc = System.currentTimeMillis() - lastSetRtcTime > 604800000L;
      } else {
         needCalibrateRtc = false;
      }

      if (needCalibrateRtc) {
         RtcManager rtcManager = new RtcManager();
         String rtcVin = connector.currentVin();
         Multiton multiton = BleReceiverMultiton.getInstance();
         String currentVin = connector.currentVin();
         // The scan device comes from the BleConnector for the current vin; with an empty vin,
         // null is passed.
         rtcManager.calibrate(rtcVin,
                 !TextUtils.isEmpty(currentVin) ? ((BleConnector) multiton.get(currentVin)).getScanDevice() : null,
                 connector.rtcListener);
         return;
      }

      QuaririaVehicleProperty property = connector.getVehicleProperty();
      // Policy 2 goes through the actuator path with rtcChecked false, because no calibration
      // happened on this pass.
      if (property != null && property.getVehicleSecureKeyPolicy() == 2) {
         connector.checkKeyAndAuth(connector.currentVin(), false);
         return;
      }

      ((AuthBusiness) AuthRegistry.getInstance().get(connector.currentVin())).reset();
      // The registry entry for the vin is reset first and then started, with this connector as its
      // AuthListener.
      AuthBusiness authBusiness = (AuthBusiness) AuthRegistry.getInstance().get(connector.currentVin());
      Multiton multiton = BleReceiverMultiton.getInstance();
      String currentVin = connector.currentVin();
      authBusiness.startAuth(!TextUtils.isEmpty(currentVin) ? ((BleConnector) multiton.get(currentVin)).getScanDevice() : null,
              connector.currentVin(), connector);
   }

   /**
    * Reached from startConnect, uploadSlotAndConnect, connectListener and doConnectVehicle's
    * already-connected case. It sets vehicleConnected before notifying anyone.
    */
   private void onVehicleConnectSuccess() {
      LogUtils.e(this, "enter vehicle connect success");
      AnalyticsManager.getInstance().markConnected(this.currentVin());
      this.vehicleConnected = true;
      this.connecting = false;
      // In an activation connect, only the activation callback hears about success. The app
      // listener, the retry rule and the notifications below are skipped.
      if (this.connectCallback != null && ((VehicleActivator) ActivateComponent.getInstance()
              .get(this.currentVin())).isActivating()) {
         this.connectCallback.onSuccess();
         return;
      }

      VehicleConnectDelegate.getInstance().getConnectListener().onConnected(this.currentVin());
      // Allows unlimited reconnects for this vin. onVehicleDisconnected later consults
      // ReconnectRules through consumeRetry after a passive drop.
      ReconnectRules.getInstance().setRetryForever(this.currentVin(), true);
      AliveServiceNotifier.notifyConnectSuccess(InitBusiness.getAppContext(), this.currentVin());
      ConnectionNotifier.updateState(InitBusiness.getAppContext(), 1);
      ConnectionNotifier.notifyConnected(InitBusiness.getAppContext(), this.currentVin());
      VehicleConnectionPool.getInstance().updateAliveState();
      long elapsed = System.currentTimeMillis() - this.connectStartTime;
      KeyTaHelper keyTaHelper = KeyTaHelper.getInstance();
      String keyInfo = keyTaHelper.getKeyInfo(this.getVehicleProperty());
      AresLog.logConnectSuccess(this.currentVin(), keyInfo, elapsed);
   }

   /**
    * Runs after authentication succeeds or a certificate is sent, and leads into the random-data
    * write with personalizeListener.
    */
   private void startConnect(String vin) {
      // For connects not started by connectForActivate, success is reported at once and the
      // remaining steps still run. Activation connects report success later, in
      // uploadSlotAndConnect.
      if (!this.isKeyActivated(vin)) {
         this.onVehicleConnectSuccess();
      }

      // A non-master key used while offline consumes one offline use. checkKeyStateAfterConnect
      // resets the counter when the server later confirms the key.
      if (!DigitalKeyManager.isMasterKey(this.getVehicleProperty()) && !NetTool.isNetOK(SdkInitProvider.getAppContext())) {
         OfflineUsageCounter.create(this.currentVin()).consumeUse();
         StringBuilder builder = new StringBuilder("非车主PKI钥匙剩余可使用");
         LogUtils.i("VehicleConnector",
                 builder.append(OfflineUsageCounter.create(this.getVehicleProperty().getVin()).getRemainingUses()).toString());
      }

      StepTimer.logElapsed("start advertiser");
      ItemPool.getInstance().get(vin);
      // Stores the current time under the key id of this vin's key.
      SPHelper.getIns(InitBusiness.getAppContext())
              .setValue(KeyTaHelper.getInstance().getKeyIdByVehicle(vin), String.valueOf(System.currentTimeMillis()));
      this.verifyAndConnect(this.personalizeListener);
   }

   public final ActivateResultCallback getConnectCallback() {
      return this.connectCallback;
   }

   @Override
   public final void onAuthSuccess(String vin) {
      this.startConnect(vin);
   }

   /**
    * synchronized setters serialise writes to the volatile flags that are also written from BLE
    * and worker threads.
    */
   private synchronized void setGattActive(boolean active) {
      this.gattActive = active;
   }

   /**
    * A validity of 0 scans with the local key right away. A validity of 1 invalidates the local
    * key before fetching online. Any other value fetches online without invalidating.
    */
   private void refreshLocalKey() {
      int keyState = DigitalKeyManager.checkKeyValidity(this.vehicleProperty);
      if (keyState == 0) {
         this.initBleAndKey(this.getVehicleProperty());
         return;
      }

      if (keyState == 1) {
         KeyTaHelper keyTaHelper = KeyTaHelper.getInstance();
         String vin = this.currentVin();
         QuaririaVehicleProperty property = this.getVehicleProperty();
         // The second argument is true only for secure-key policy 2, the same rule
         // onServerKeyInvalid uses.
         keyTaHelper.invalidateKey(vin, property != null && property.getVehicleSecureKeyPolicy() == 2);
      }

      this.authenticateOnline();
   }

   /**
    * Reads connectStates and not the key store. An empty or unseen vin gives false; for example,
    * after connectForActivate for "V1" it gives true, and after connectVehicle for "V1" it gives
    * false.
    */
   private boolean isKeyActivated(String vin) {
      if (TextUtils.isEmpty(vin)) {
         return false;
      }
      if (this.connectStates.get(vin) == null) {
         return false;
      }
      return this.connectStates.get(vin).booleanValue();
   }

   private String currentVin() {
      if (this.getVehicleProperty() != null && this.getVehicleProperty().getVin() != null) {
         return this.getVehicleProperty().getVin();
      }
      return "";
   }

   /**
    * When vehicle debug is disabled, authRetryListener fires synchronously, so calibrateThenAuth
    * runs on the thread that called this method.
    */
   private void startVehicleDebug() {
      if (SDKConfigManager.isEnableVehicleDebug()) {
         DebugLogManager.getInstance().start(this.currentVin(), SDKConfigManager.getVehicleDebugLogLevel(), this.authRetryListener);
         return;
      }

      DebugLogManager.DoneListener listener = this.authRetryListener;
      new QuaririaException();
      listener.onComplete();
   }

   public final boolean isAutoConnecting() {
      return this.autoConnecting.get();
   }

   /**
    * Starts the random-data write with connectListener, which reports success without the
    * personalization and calibration chain.
    */
   public final void onAuthVerified() {
      this.verifyAndConnect(this.connectListener);
   }

   /**
    * Returns silently when the BLE precheck fails. Otherwise it disconnects if connected and then
    * cleans stored data for the current user and vin.
    */
   public final void clearVehicle() {
      if (new PreCheck().requireBle().check(InitBusiness.getAppContext()) != null) {
         return;
      }

      if (this.vehicleConnected) {
         this.disconnectVehicle(this.currentVin());
      }

      VehicleDataCleaner.clean(InitBusiness.getAppContext(), AccountCache.getInstance().getUserId(), this.currentVin());
   }

   public final AdvertisingBusiness getBleConnector() {
      return this.bleConnector;
   }

   public final QuaririaVehicleProperty getVehicleProperty() {
      if (this.vehicleProperty == null) {
         this.vehicleProperty = new QuaririaVehicleProperty();
      }
      return this.vehicleProperty;
   }

   /**
    * Used for reconnects from onVehicleDisconnected. Unlike connectVehicle, it skips the
    * authorization, configuration and permission checks and leaves ReconnectRules unchanged, but
    * it still refuses while connecting.
    */
   public final void autoConnectVehicle(QuaririaVehicleProperty property) {
      DLog.d("VehicleConnector", "autoConnectVehicle : " + DKString.captchaString(property.getVin()));
      if (this.connecting) {
         return;
      }

      this.autoConnecting.set(true);
      String vin = property.getVin();
      if (!TextUtils.isEmpty(vin)) {
         this.connectStates.put(vin, Boolean.FALSE);
      }

      this.doConnectVehicle(property);
   }

   public final boolean isConnected() {
      return this.vehicleConnected;
   }

   /**
    * A reported RTC problem starts calibration for the given vin. On success, rtcListener resumes
    * with checkKeyExpiryAndAuth.
    */
   @Override
   public final void onRtcInvalid(String vin) {
      RtcManager rtcManager = new RtcManager();
      Multiton multiton = BleReceiverMultiton.getInstance();
      String currentVin = this.currentVin();
      rtcManager.calibrate(vin, TextUtils.isEmpty(currentVin) ? null : ((BleConnector) multiton.get(currentVin)).getScanDevice(),
              this.rtcListener);
   }

   private synchronized void setPendingBleDisconnect(boolean pending) {
      this.pendingBleDisconnect = pending;
   }

   /**
    * The bleId is resolved first, and that also writes it into vehicleProperty. The listener is
    * set before startScan so scan and link results reach bleListener.
    */
   private void initBleAndKey(QuaririaVehicleProperty quaririaVehicleProperty) {
      String currentVin = quaririaVehicleProperty.getVin();
      String finalBleId = this.resolveBleId(quaririaVehicleProperty.getBleId(), currentVin);
      BleReceiverMultiton.getInstance().get(currentVin);
      AppStateCache.getInstance();
      BleConnector.initialize(AppStateCache.getContext());
      ConnectionRegistry.getInstance().get(currentVin).resetForDevice(currentVin);
      BleReceiverMultiton.getInstance().get(currentVin).setListener(this.bleListener);
      BleReceiverMultiton.getInstance().get(currentVin).startScan(finalBleId, currentVin);
      // onGattDisconnect unregisters this switch receiver again.
      BleBroadcastReceiverManager.getInstance().registerSwitchReceiver();
   }

   /**
    * Only invalidates the local key; keyState is used just for the log line.
    */
   private void onServerKeyInvalid(int keyState) {
      LogUtils.i(this, "server key is invalid, now disconnect, the key state is " + keyState);
      KeyTaHelper keyTaHelper = KeyTaHelper.getInstance();
      String vin = this.currentVin();
      QuaririaVehicleProperty property = this.getVehicleProperty();
      keyTaHelper.invalidateKey(vin, property != null && property.getVehicleSecureKeyPolicy() == 2);
   }

   /**
    * Used when the local key cannot be used. Without a network it stops unlimited retry and fails
    * with 4000.
    */
   private void authenticateOnline() {
      LogUtils.i(this, "local key can not use, now execute online check and download key");
      if (!NetTool.isNetOK(SdkInitProvider.getAppContext())) {
         ReconnectRules.getInstance().setRetryForever(this.currentVin(), false);
         QuaririaException exception = QuaririaException.get(4000);
         LogUtils.i(this, "enter vehicle connect fail");
         MainHandler.getInstance().post(new ConnectFailedTask(this, exception));
         return;
      }

      (new Thread(new Runnable() {
         @Override
         public final void run() {
            KeyStatusResponse response = DigitalKeyManager.queryKeyStatus(VehicleConnector.this.currentVin());
            if (response.getErrorCode() != 0) {
               LogUtils.i(this, "server key status is null, do nothing");
               VehicleConnector.cancelAutoConnect(VehicleConnector.this, response.getErrorCode());
               return;
            }

            if (response.getKeyStatusBean() == null) {
               LogUtils.i(this, "server key status is null, do nothing");
               // A response with error code 0 but no status bean fails with 3003.
               VehicleConnector.cancelAutoConnect(VehicleConnector.this, 3003);
               return;
            }

            // A status that maps to a nonzero code fails with that code; only 0 moves on to
            // reloading the key.
            int errorCode = DigitalKeyManager.statusToErrorCode(response.getKeyStatusBean());
            if (errorCode != 0) {
               VehicleConnector.cancelAutoConnect(VehicleConnector.this, errorCode);
               return;
            }

            DigitalKeyManager.reloadKey(VehicleConnector.this.getVehicleProperty(), response.getKeyStatusBean(), new ResultCallback() {
               @Override
               public final void onResult(boolean flag, QuaririaException quaririaException) {
                  if (flag) {
                     // After the key reloads, the connection continues with a scan, exactly as
                     // with a valid local key.
                     VehicleConnector.this.initBleAndKey(VehicleConnector.this.getVehicleProperty());
                     return;
                  }

                  VehicleConnector.cancelAutoConnect(VehicleConnector.this, quaririaException.getErrorCode());
               }
            });
         }
      })).start();
   }

   /**
    * Always returns 0; failures are reported asynchronously through ConnectFailedTask.
    */
   private int doConnectVehicle(QuaririaVehicleProperty vehicleProperty) {
      this.connectStartTime = System.currentTimeMillis();
      LogUtils.d("VehicleConnector", "开始连接车辆: ", vehicleProperty.getDescription());
      // A second connect while already connected re-reports success instead of reconnecting.
      if (this.vehicleConnected) {
         LogUtils.e("VehicleConnector", "车辆已经连接，又调用连接");
         this.onVehicleConnectSuccess();
         return 0;
      }

      // Cleared so that a GATT disconnect during this attempt counts as passive unless a local
      // disconnect sets the flag again.
      this.setGattActive(false);
      this.connecting = true;
      String vin = vehicleProperty.getVin();
      String bleId = vehicleProperty.getBleId();
      AnalyticsOps.addSdkExtParam("ble_mac", TextUtils.isEmpty(bleId) ? vin : bleId);
      AliveServiceNotifier.notifyStartConnect(InitBusiness.getAppContext(), vin);
      VehicleInfoRecorder.recordVin(vin);
      SPHelper.getIns(InitBusiness.getAppContext()).setVinNO(vin);
      ((AuthBusiness) AuthRegistry.getInstance().get(vin)).reset();

      // Security check, run through a class loaded at runtime
      Object checker;
      // The class is resolved by ResourceBootstrap and created through its no-argument
      // constructor. Reflection wraps exceptions, so the cause is unwrapped when present and
      // rethrown unchanged through sneakyThrow.
      try {
         long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
         float length = PointF.length(0.0F, 0.0F);
         checker = ((Class) ResourceBootstrap.resolveClass(28 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                 1117 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                 (char) (11211 - Drawable.resolveOpacity(0, 0)))).getDeclaredConstructor(null).newInstance(null);
      } catch (Throwable e) {
         Throwable cause = e.getCause();
         if (cause != null) {
            throw sneakyThrow(cause);
         }

         throw sneakyThrow(e);
      }

      // The init context may not be set yet, so the context from AppStateCache is used in its
      // place.
      Context context = InitBusiness.getAppContext();
      if (context == null) {
         AppStateCache.getInstance();
         context = AppStateCache.getContext();
      }

      // Invokes the resolved method with the context and a null SecurityChecker.CheckCallback. A
      // failure here propagates out of doConnectVehicle and out of its caller.
      try {
         Object[] args = new Object[2];
         args[1] = null;
         args[0] = context;
         long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
         ((Class) ResourceBootstrap.resolveClass(28 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                 View.MeasureSpec.getMode(0) + 1117,
                 (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 11211)))
                 .getMethod("O000000o", Context.class, SecurityChecker.CheckCallback.class).invoke(checker, args);
      } catch (Throwable e) {
         Throwable cause = e.getCause();
         if (cause != null) {
            throw sneakyThrow(cause);
         }

         throw sneakyThrow(e);
      }

      // An activation connect needs an active key. Without one, it posts failure 2017 and no scan
      // starts.
      if (this.isKeyActivated(vin)) {
         if (DigitalKeyManager.isKeyActive(vehicleProperty)) {
            this.initBleAndKey(vehicleProperty);
         } else {
            QuaririaException exception = QuaririaException.get(2017, "激活钥匙不存在");
            LogUtils.i(this, "enter vehicle connect fail");
            MainHandler.getInstance().post(new ConnectFailedTask(this, exception));
         }

         return 0;
      }

      // Ordinary and automatic connects go through refreshLocalKey, which either scans with the
      // local key or fetches a key online first.
      LogUtils.i(this, "connect vehicle by offline");
      this.refreshLocalKey();
      return 0;
   }

   /**
    * Returns 0 when an attempt has started or a MAC lookup is pending, and 1 when rejected. Every
    * rejection except the already-connecting one also posts a failure. The checks run in order, so
    * a pending disconnect together with missing authorization reports 3001.
    */
   public final int connectVehicle(final QuaririaVehicleProperty property) {
      LogUtils.i(this, "enter connect vehicle");
      if (property != null && !TextUtils.isEmpty(property.getVin())) {
         ConfigJsonManager.updateConfig(property.getVehicleModel());
         VehicleInfoRecorder.recordVehicle(property.getVin(), property.getVehicleModel());
         // The property is stored before the checks, so the failure task and currentVin refer to
         // this vehicle.
         this.vehicleProperty = property;
         if (this.pendingBleDisconnect) {
            QuaririaException exception = new QuaririaException(3001);
            LogUtils.i(this, "enter vehicle connect fail");
            MainHandler.getInstance().post(new ConnectFailedTask(this, exception));
            return 1;
         }

         if (!InitBusiness.isAuthorized()) {
            QuaririaException exception = new QuaririaException(1010);
            LogUtils.i(this, "enter vehicle connect fail");
            MainHandler.getInstance().post(new ConnectFailedTask(this, exception));
            return 1;
         }

         if (this.connecting) {
            LogUtils.i(this, "now is connecting");
            return 1;
         }

         int configError;
         // An empty peripheral prefix gives 6301 and is checked before a BLE name type of 0, which
         // gives 6302.
         if (TextUtils.isEmpty(SDKConfigManager.getBlePeripheralPrefix())) {
            LogUtils.e("VehicleConnector", "未设置车辆蓝牙设备名称前缀");
            configError = 6301;
         } else if (SDKConfigManager.getBleNameType() == 0) {
            LogUtils.e("VehicleConnector", "未设置蓝牙设备名称的类型");
            configError = 6302;
         } else {
            configError = 0;
         }

         if (configError != 0) {
            QuaririaException exception = new QuaririaException(configError);
            LogUtils.i(this, "enter vehicle connect fail");
            MainHandler.getInstance().post(new ConnectFailedTask(this, exception));
            return 1;
         }

         QuaririaException exception = new PreCheck().requireBle().requireBleEnabled().requirePermission()
                 .check(InitBusiness.getAppContext());
         if (exception != null) {
            LogUtils.i(this, "enter vehicle connect fail");
            MainHandler.getInstance().post(new ConnectFailedTask(this, exception));
            return 1;
         }

         AnalyticsManager.getInstance().startConnectTiming();
         String vin = property.getVin();
         if (!TextUtils.isEmpty(vin)) {
            this.connectStates.put(vin, Boolean.FALSE);
         }

         // With infinite connect, the receiver is registered only when autoConnecting was false
         // beforehand, so repeated calls do not register it twice.
         if (QuaririaSdkConfig.isInfiniteConnectVehicle()) {
            if (!this.autoConnecting.get()) {
               LogUtils.d(this, "初始化广播");
               IntentFilter filter = new IntentFilter();
               filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
               InitBusiness.getAppContext().registerReceiver(this.bluetoothStateReceiver, filter);
            }

            this.autoConnecting.set(true);
            ReconnectRules.getInstance().setRetryForever(property.getVin(), true);
         } else {
            this.autoConnecting.set(false);
            ReconnectRules.getInstance().setRetryForever(property.getVin(), false);
         }

         // Only name types 2 and 3 with no bleId need a MAC lookup first. For example, type 2 with
         // an empty bleId fetches, type 3 with a bleId connects directly, and type 1 always
         // connects directly.
         if (SDKConfigManager.getBleNameType() != 2 && SDKConfigManager.getBleNameType() != 3
                 || !TextUtils.isEmpty(property.getBleId())) {
            this.doConnectVehicle(property);
         } else {
            BleMacFetcher.getMacByVin(property.getVin(), new QuaririaCallback() {
               @Override
               public final void onError(QuaririaException error) {
                  VehicleConnector.notifyConnectFailed(VehicleConnector.this, error);
               }

               @Override
               public final void onSuccess() {
                  // The MAC is read from the SPHelper key "KEY_LOCAL_MAC_ADDRESS_PRE" + vin, the
                  // same key resolveBleId falls back to.
                  property.setBleId(SPHelper.getIns(InitBusiness.getAppContext())
                          .getValue("KEY_LOCAL_MAC_ADDRESS_PRE".concat(property.getVin())));
                  VehicleConnector.this.doConnectVehicle(property);
               }
            });
         }

         return 0;
      }

      // A null property or empty vin fails with 3000 and leaves the stored vehicleProperty
      // unchanged.
      QuaririaException exception = new QuaririaException(3000);
      LogUtils.i(this, "enter vehicle connect fail");
      MainHandler.getInstance().post(new ConnectFailedTask(this, exception));
      return 1;
   }

   /**
    * Final step of the personalization chain. It uploads the stored key slot number, if any, and
    * completes activation connects.
    */
   public static void uploadSlotAndConnect(VehicleConnector connector) {
      AnalyticsManager.getInstance().recordConnectComplete(connector.currentVin());
      // The slot number is stored per vin followed by the user id, and the account cache is
      // refreshed before the id is read.
      String keySlotNo = SPHelper.getIns(InitBusiness.getAppContext())
              .getKeySlotNo(new StringBuilder().append(connector.currentVin())
              .append(AccountCache.getInstance().refresh(InitBusiness.getAppContext()).getUserId()).toString());
      if (connector.currentVin() != null && !TextUtils.isEmpty(keySlotNo)) {
         LogUtils.d("VehicleConnector", "upload slot no:" + keySlotNo);
         QuaririaVehicleCustomData data = new QuaririaVehicleCustomData();
         data.setCipher(false);
         data.setVin(connector.currentVin());
         // The slot text is parsed as a decimal and cast to byte, which keeps only the low 8 bits:
         // "3" gives 3 and "200" gives -56. Non-numeric text throws NumberFormatException from
         // this method.
         data.setCustomData(new byte[]{6, 1, (byte) Integer.parseInt(keySlotNo)});
         // The send is not awaited: the result only logs, and success is reported below whatever
         // the upload outcome.
         new CustomDataSender().sendCustomData(data, new VehicleCustomDataListener() {
            @Override
            public final void onFailure(QuaririaVehicleCustomDataResponse response, QuaririaException e) {
               StepTimer.logTotal("车辆连接完成");
            }

            @Override
            public final void onSuccess(QuaririaVehicleCustomDataResponse response) {
               LogUtils.i("upload");
            }
         });
      }

      // Activation connects report success here; ordinary connects already did so in startConnect.
      if (connector.isKeyActivated(connector.currentVin())) {
         LogUtils.i(connector, "activate connect success");
         connector.onVehicleConnectSuccess();
      }
   }

   /**
    * Returns 3001 for the current vin while connecting, even if vehicleConnected is also set, 0
    * when it is connected, and 1 otherwise. For example, with current vin "V1" connected, "V2"
    * gives 1.
    */
   public final int getConnectState(String vin) {
      if (TextUtils.isEmpty(vin)) {
         return 1;
      }
      if (vin.equals(this.currentVin()) && this.connecting) {
         return 3001;
      }
      if (vin.equals(this.currentVin()) && this.vehicleConnected) {
         return 0;
      }
      return 1;
   }

   /**
    * Posts to the main thread and calls both listener overloads with the same data.
    */
   public final void onReceivePilotedParking(final String vin, final byte[] data) {
      MainHandler.getInstance().post(new Runnable() {
         @Override
         public final void run() {
            VehicleConnectDelegate.getInstance().getConnectListener().onReceivePilotedParking(data);
            VehicleConnectDelegate.getInstance().getConnectListener().onReceivePilotedParking(vin, data);
         }
      });
   }

   @Override
   public final void onCertSent() {
      this.startConnect(this.currentVin());
   }

   /**
    * The status is cached even when status reporting is disabled. Vehicle info is converted only
    * with a valid regulation; otherwise an empty map is sent.
    */
   public final void onReceiveVehicleStatus(final String vin, final byte[] data) {
      VehicleStatusCache.getInstance().setStatus(vin, data);
      if (SDKConfigManager.isEnableVehicleStatus()) {
         MainHandler.getInstance().post(new Runnable() {
            @Override
            public final void run() {
               VehicleConnectDelegate.getInstance().getConnectListener().onReceiveVehicleStatus(data);
               VehicleConnectDelegate.getInstance().getConnectListener().onReceiveVehicleStatus(vin, data);
               if (VehicleInfoRegulation.get().getRegulation() != null && VehicleInfoRegulation.get().getRegulation().isValid()) {
                  VehicleConnectDelegate.getInstance().getConnectListener()
                          .onReceiveVehicleInfo(vin, VehicleInfoConvertor.convert(data, VehicleInfoRegulation.get().getRegulation()));
                  return;
               }

               VehicleConnectDelegate.getInstance().getConnectListener().onReceiveVehicleInfo(vin, new HashMap<String, String>());
            }
         });
      }
   }

   /**
    * Sets gattActive first so the resulting GATT disconnect is not reported a second time as
    * passive. Always returns 0.
    */
   public final int disconnectVehicle(String vin) {
      LogUtils.d("VehicleConnector", "主动断开车辆", DKString.captchaString(vin));
      this.setGattActive(true);
      boolean bleConnected = BleReceiverMultiton.getInstance().get(vin).isGattConnected();
      // With neither a connected vehicle nor a GATT link, a connect in progress is stopped later
      // through the pending flag in onBleConnectSuccess; otherwise nothing happens.
      if (!this.vehicleConnected && !bleConnected) {
         if (this.connecting) {
            LogUtils.e(this, "disconnect vehicle when ble gatt is connecting");
            this.setPendingBleDisconnect(true);
         } else {
            LogUtils.i(this, "app error disconnect");
         }
      } else {
         AliveServiceNotifier.notifyManualDisconnect(InitBusiness.getAppContext(), vin);
         BleReceiverMultiton.getInstance().get(vin).disconnect();
         // The disconnect is reported synchronously as active with code 0, which also turns off
         // unlimited retry for the vin.
         this.onVehicleDisconnected(true, new QuaririaException(0));
      }

      return 0;
   }

   /**
    * A vin authentication failure is answered by recalibrating the RTC, after which authentication
    * runs again through rtcListener.
    */
   @Override
   public final void onVinAuthFailed(String vin) {
      RtcManager rtcManager = new RtcManager();
      Multiton multiton = BleReceiverMultiton.getInstance();
      String currentVin = this.currentVin();
      rtcManager.calibrate(vin, TextUtils.isEmpty(currentVin) ? null : ((BleConnector) multiton.get(currentVin)).getScanDevice(),
              this.rtcListener);
   }

   /**
    * Drops the link and clears both flags without notifying listeners or changing retry rules.
    * gattActive also keeps the coming GATT disconnect from being reported.
    */
   public final void forceDisconnect(String vin) {
      this.setGattActive(true);
      BleReceiverMultiton.getInstance().get(vin).disconnect();
      this.vehicleConnected = false;
      this.connecting = false;
   }

   /**
    * Disconnects BLE and reports the failure only after the link is down, or after the WaitThread
    * ends on its own.
    */
   private void handleConnectError(final QuaririaException exception) {
      if (this.disconnectTask != null) {
         return;
      }

      // Marking the disconnect as local stops onGattDisconnect from reporting a passive drop and
      // starting a reconnect.
      this.setGattActive(true);
      BleReceiverMultiton.getInstance().get(this.currentVin()).disconnect();
      this.disconnectTask = new WaitThread();
      this.disconnectTask.setCallback(new WaitThread.ReadyCallback() {
         @Override
         public final void onReady() {
            // Cleared before the failure is posted, so a later error can start a new wait.
            VehicleConnector.this.disconnectTask = null;
            VehicleConnector.notifyConnectFailed(VehicleConnector.this, exception);
         }
      });
      this.disconnectTask.start();
   }

   @Override
   public final void onAuthFailed(QuaririaException e) {
      this.handleConnectError(e);
   }

   /**
    * Fills in a missing bleId according to the secure-key policy and name type 2, and writes the
    * result, which may still be empty, back into vehicleProperty.
    */
   private String resolveBleId(String bleId, String vin) {
      boolean resolved = false;
      if (TextUtils.isEmpty(bleId)) {
         // The policy is read from the pooled connector's property for the vin, not from this
         // instance's vehicleProperty.
         QuaririaVehicleProperty prop = VehicleConnectionPool.getInstance().get(vin).getVehicleProperty();
         if (!(prop != null && prop.getVehicleSecureKeyPolicy() == 2) && SDKConfigManager.getBleNameType() == 2) {
            bleId = KeyTaHelper.getInstance().getBleMac(vin);
            resolved = true;
         }
      }

      // When the KeyTaHelper lookup ran but returned nothing, resolved is already true and the
      // stored-MAC fallback is skipped.
      if (!resolved && TextUtils.isEmpty(bleId)) {
         QuaririaVehicleProperty prop = VehicleConnectionPool.getInstance().get(vin).getVehicleProperty();
         if (prop != null && prop.getVehicleSecureKeyPolicy() == 2 && SDKConfigManager.getBleNameType() == 2) {
            bleId = SPHelper.getIns(InitBusiness.getAppContext()).getValue("KEY_LOCAL_MAC_ADDRESS_PRE".concat(vin));
         }
      }

      QuaririaVehicleProperty property = this.vehicleProperty;
      if (property != null) {
         property.setBleId(bleId);
      }

      return bleId;
   }

   /**
    * Stops unlimited retry for the vin before posting the failure, so a server-rejected key is not
    * retried automatically.
    */
   public static void cancelAutoConnect(VehicleConnector connector, int errorCode) {
      LogUtils.i(connector, "server key invalid, cancel auto connect");
      ReconnectRules.getInstance().setRetryForever(connector.currentVin(), false);
      QuaririaException exception = new QuaririaException(errorCode);
      LogUtils.i(connector, "enter vehicle connect fail");
      MainHandler.getInstance().post(new ConnectFailedTask(connector, exception));
   }

   /**
    * Marks the vin for activation and turns off automatic retry. It skips connectVehicle's
    * authorization, configuration and permission checks and returns doConnectVehicle's result,
    * which is always 0.
    */
   public final int connectForActivate(QuaririaVehicleProperty property, ActivateResultCallback callback) {
      this.connectCallback = callback;
      String vin = property.getVin();
      if (!TextUtils.isEmpty(vin)) {
         this.connectStates.put(vin, Boolean.TRUE);
      }

      this.autoConnecting.set(false);
      ReconnectRules.getInstance().setRetryForever(property.getVin(), false);
      ConfigJsonManager.updateConfig(property.getVehicleModel());
      VehicleInfoRecorder.recordVehicle(property.getVin(), property.getVehicleModel());
      this.vehicleProperty = property;
      return this.doConnectVehicle(property);
   }

   /**
    * Runs when the BLE link is up. A disconnect requested during the connect is carried out here
    * instead of continuing.
    */
   public static void onBleConnectSuccess(final VehicleConnector connector, BleSecurityContext scanDevice, String currentVin) {
      LogUtils.e(connector, "enter ble connect success");
      if (connector.pendingBleDisconnect) {
         LogUtils.e(connector, "ble connect success, but pending disconnect flag is true, now execute ble disconnect");
         connector.setPendingBleDisconnect(false);
         BleReceiverMultiton.getInstance().get(currentVin).disconnect();
         connector.onVehicleDisconnected(true, new QuaririaException(0));
         return;
      }

      // Both branches end in startVehicleDebug and then calibrateThenAuth; the handshake only adds
      // an exchange step before them.
      if (QuaririaSdkConfig.isEnableHandshakeProtocol()) {
         StepTimer.logElapsed("开始信息交换");
         (new ExchangeInfoBusiness()).startExchange(currentVin, scanDevice, connector.handshakeListener);
      } else {
         connector.startVehicleDebug();
      }

      // For ordinary connects, the server key check runs on a new thread alongside the
      // authentication chain.
      if (!connector.isKeyActivated(connector.currentVin())) {
         (new Thread(new Runnable() {
            @Override
            public final void run() {
               VehicleConnector.checkKeyStateAfterConnect(connector);
            }
         })).start();
      }
   }

   public final boolean isConnected(String vin) {
      if (TextUtils.isEmpty(vin)) {
         return false;
      }
      return vin.equals(this.currentVin()) && this.vehicleConnected;
   }

   /**
    * Shared by several failure paths to move the failure report onto the main thread.
    */
   public static void notifyConnectFailed(VehicleConnector connector, QuaririaException exception) {
      LogUtils.i(connector, "enter vehicle connect fail");
      MainHandler.getInstance().post(new ConnectFailedTask(connector, exception));
   }

   public static void reportCalibrateResult(VehicleConnector connector, int state, int errorCode) {
      AnalyticsManager.getInstance().track("001998002",
              new AnalyticsValue().put("vehicle_id", connector.currentVin()).put("state", Integer.valueOf(state))
              .put("error_code", Integer.valueOf(errorCode))
              .put("time", Long.valueOf(AnalyticsManager.getInstance().personalizeElapsed())));
   }

   /**
    * With multi-peripheral multi-connect, random data is verified first and the write starts from
    * that callback; otherwise the write starts at once.
    */
   private void verifyAndConnect(final ResultCallback callback) {
      AnalyticsManager.getInstance().markVerifyStart();
      if (SDKConfigManager.isMultiPeripheralMultiConnect()) {
         MultiConnectManger.getInstance().get(this.currentVin())
                 .verifyRandomData(this.currentVin(), new MultiConnect.GetRandomCallback() {
            @Override
            public final void onGetRandomResult() {
               VehicleConnector.this.bleConnector.startWriteRandom(VehicleConnector.this.currentVin(), callback);
            }
         });
         return;
      }

      this.bleConnector.startWriteRandom(this.currentVin(), callback);
   }

   /**
    * Runs on a worker thread after a BLE connect. Without a network it returns without checking.
    */
   public static void checkKeyStateAfterConnect(VehicleConnector connector) {
      LogUtils.i(connector, "enter check key sate after connect success");
      Context context = InitBusiness.getAppContext();
      if (context == null) {
         AppStateCache.getInstance();
         context = AppStateCache.getContext();
      }

      if (!NetTool.isNetOK(context)) {
         LogUtils.d(connector, "网络不通，当前不检查钥匙状态");
         return;
      }

      KeyStatusResponse response = DigitalKeyManager.queryKeyStatus(connector.currentVin());
      int errorCode = response.getErrorCode();
      // Error codes 2017, 2002 and 2023 invalidate the local key. Any other code, including 0,
      // goes on to the bean check, and a null bean ends the check quietly.
      if (errorCode != 2017 && errorCode != 2002 && errorCode != 2023) {
         KeyStatusBean keyStatusBean = response.getKeyStatusBean();
         if (response.getKeyStatusBean() == null) {
            LogUtils.i(connector, "server key status is null, do nothing");
            return;
         }

         int keyState = DigitalKeyManager.statusToErrorCode(keyStatusBean);
         if (keyState == 0) {
            if (!DigitalKeyManager.isMasterKey(connector.getVehicleProperty())) {
               LogUtils.i("VehicleConnector", "非车主钥匙使用次数重置");
               OfflineUsageCounter.create(connector.currentVin()).resetUses();
            }

            String vin = connector.currentVin();
            // Key ids are compared ignoring case, so a server id "AB12" matches a local "ab12".
            boolean sameKeyId = keyStatusBean.getKeyId()
                    .equalsIgnoreCase(KeyTaHelper.getInstance().getKeyIdByVehicle(vin));
            QuaririaVehicleProperty property = connector.getVehicleProperty();
            boolean needUpdate = true;
            // Under policy 2, the local key is kept only when the server asks for no update, the
            // key has not expired and the certificate is not revoked; the key id is not compared.
            // Other policies keep it when no update is asked and the ids match.
            if (property != null && property.getVehicleSecureKeyPolicy() == 2) {
               if (!keyStatusBean.needUpdate()) {
                  QuaririaVehicleProperty certProperty = connector.getVehicleProperty();
                  if (!KeyValidator.isKeyExpired(certProperty)) {
                     QuaririaVehicleProperty keyProperty = connector.getVehicleProperty();
                     if (!new KeyValidator().isCertRevoked(keyProperty.getVin())) {
                        needUpdate = false;
                     }
                  }
               }
            } else if (!keyStatusBean.needUpdate() && sameKeyId) {
               needUpdate = false;
            }

            if (needUpdate) {
               LogUtils.i(connector, "need update local key");
               // The reload result is only logged and does not affect the current connection.
               DigitalKeyManager.reloadKey(connector.getVehicleProperty(), keyStatusBean, new ResultCallback() {
                  @Override
                  public final void onResult(boolean flag, QuaririaException e) {
                     LogUtils.e("VehicleConnector", "更新钥匙结果： " + flag);
                  }
               });
            }
            return;
         }

         connector.onServerKeyInvalid(keyState);
         return;
      }

      connector.onServerKeyInvalid(errorCode);
   }

   @Override
   public final void onActivateError(QuaririaException e) {
      this.handleConnectError(e);
   }

   /**
    * isActive is true for disconnects started on this side and false for GATT drops. The flags are
    * cleared before anything is reported.
    */
   private void onVehicleDisconnected(boolean isActive, QuaririaException e) {
      this.connecting = false;
      this.vehicleConnected = false;
      String vin = this.currentVin();
      AnalyticsManager.getInstance().report("001008002",
              new AnalyticsValue().put("vehicle_id", vin).put("state", "1")
              .put("error_code", "")
              .put("msg", "车辆断开连接成功")
              .put("connect_id", AnalyticsManager.getInstance().getConnectId()));
      // Reads the connectCallback of the pooled connector for the vin, which may be another
      // instance, and routes the disconnect there as 4009 during activation.
      if (VehicleConnectionPool.getInstance().get(vin).connectCallback != null
              && ((VehicleActivator) ActivateComponent.getInstance().get(vin)).isActivating()) {
         VehicleConnectionPool.getInstance().get(vin).connectCallback
                 .onError(new QuaririaException(4009));
         return;
      }

      VehicleConnectDelegate.getInstance().getConnectListener().onDisconnect(vin);
      VehicleConnectDelegate.getInstance().getConnectListener().onDisconnect(vin, e);
      VehicleConnectionPool.getInstance().updateAliveState();
      ParkingBleManager.getInstance().onVehicleDisconnect(this.currentVin());
      if (isActive) {
         ReconnectRules.getInstance().setRetryForever(vin, false);
      } else {
         new PassiveDisconnectHandler().handle(vin);
      }

      // Cached status is replaced with an empty array, so stale vehicle data is not served after
      // the link drops.
      VehicleStatusCache.getInstance().setStatus(vin, new byte[0]);
      ConnectionNotifier.updateState(InitBusiness.getAppContext(), 0);
      boolean bleNotEnable = BleTool.isBleNotEnable(InitBusiness.getAppContext());
      // A reconnect happens only after a passive drop with Bluetooth on and a retry granted by
      // consumeRetry. With Bluetooth off, the adapter receiver can reconnect later while
      // autoConnecting is set.
      if (!isActive && !bleNotEnable) {
         if (ReconnectRules.getInstance().consumeRetry(vin)) {
            this.autoConnectVehicle(this.getVehicleProperty());
            return;
         }

         DLog.d("VehicleConnector", "ReconnectRules判定不满足重连条件");
         return;
      }

      DLog.d("VehicleConnector", "主动断开连接，不进行重连：" + isActive + " " + bleNotEnable);
   }

   @Override
   public final void onAuthError(QuaririaException e) {
      this.handleConnectError(e);
   }

   /**
    * Handled like onVinAuthFailed: the RTC is recalibrated for the given vin.
    */
   @Override
   public final void onAuthFailed(String vin) {
      RtcManager rtcManager = new RtcManager();
      Multiton multiton = BleReceiverMultiton.getInstance();
      String currentVin = this.currentVin();
      rtcManager.calibrate(vin, TextUtils.isEmpty(currentVin) ? null : ((BleConnector) multiton.get(currentVin)).getScanDevice(),
              this.rtcListener);
   }

   /**
    * rtcChecked is false from calibrateThenAuth and true after a successful RTC calibration.
    * Activation connects use ActivateAuthActuator and all others use ConnectAuthActuator.
    */
   private void checkKeyAndAuth(String vin, boolean rtcChecked) {
      boolean activated = this.isKeyActivated(vin);
      if (activated) {
         ActivateAuthActuator actuator = new ActivateAuthActuator().configure(this.getVehicleProperty(), rtcChecked).setListener(this);
         Multiton multiton = BleReceiverMultiton.getInstance();
         String currentVin = this.currentVin();
         actuator.startActivate(!TextUtils.isEmpty(currentVin) ? ((BleConnector) multiton.get(currentVin)).getScanDevice() : null);
         return;
      }

      ConnectAuthActuator actuator = new ConnectAuthActuator().configure(this.getVehicleProperty(), rtcChecked).setListener(this);
      Multiton multiton = BleReceiverMultiton.getInstance();
      String currentVin = this.currentVin();
      actuator.startConnect(!TextUtils.isEmpty(currentVin) ? ((BleConnector) multiton.get(currentVin)).getScanDevice() : null);
   }

   /**
    * Called when the BLE link fails. It clears both disconnect flags so the next attempt starts
    * clean, then posts the failure.
    */
   public static void abortConnect(VehicleConnector connector, int errorCode) {
      connector.setGattActive(false);
      connector.setPendingBleDisconnect(false);
      QuaririaException exception = new QuaririaException(errorCode);
      LogUtils.i(connector, "enter vehicle connect fail");
      MainHandler.getInstance().post(new ConnectFailedTask(connector, exception));
   }

   /**
    * Continues after RTC calibration with the vin from RtcManager. Policy 2 uses the actuator path
    * with rtcChecked true; other policies use AuthBusiness without resetting it first.
    */
   public static void checkKeyExpiryAndAuth(VehicleConnector connector, String vin) {
      AnalyticsManager.getInstance().markAuthStart();
      StepTimer.logElapsed("开始检查钥匙有效期");
      QuaririaVehicleProperty property = connector.getVehicleProperty();
      if (property != null && property.getVehicleSecureKeyPolicy() == 2) {
         connector.checkKeyAndAuth(vin, true);
         return;
      }

      StepTimer.logElapsed("开始身份认证");
      AuthBusiness authBusiness = (AuthBusiness) AuthRegistry.getInstance().get(vin);
      Multiton multiton = BleReceiverMultiton.getInstance();
      String currentVin = connector.currentVin();
      authBusiness.startAuth(TextUtils.isEmpty(currentVin) ? null : ((BleConnector) multiton.get(currentVin)).getScanDevice(),
              vin, connector);
   }

   /**
    * A GATT disconnect always clears a pending disconnect and wakes a waiting failure task. It
    * reports a vehicle disconnect only when gattActive is false, meaning we did not start the
    * disconnect.
    */
   public static void onGattDisconnect(VehicleConnector connector, String vin, int gattStatus) {
      LogUtils.e("VehicleConnector", "enter gatt disconnect, isActive:" + connector.gattActive + ", gattStatus:" + gattStatus);
      connector.setPendingBleDisconnect(false);
      if (!connector.gattActive) {
         connector.onVehicleDisconnected(false, new QuaririaException(0));
      }

      // The link is down, so handleConnectError's WaitThread stops waiting and posts its failure
      // at once.
      WaitThread task = connector.disconnectTask;
      if (task != null) {
         task.wakeWaiter();
      }

      // Closes the BLE receiver for the vin and unregisters the switch receiver that initBleAndKey
      // registered.
      BleReceiverMultiton.getInstance().get(vin).close();
      BleBroadcastReceiverManager.getInstance().unregisterSwitchReceiver();
      // Releases the vin's VehicleActivator when one exists, so the activation state ends with the
      // link.
      if (ActivateComponent.getInstance().get(vin) != null) {
         LogUtils.i("VehicleConnector", "onGattDisconnect connectListener VehicleActivator release");
         ((VehicleActivator) ActivateComponent.getInstance().get(vin)).release();
      }
   }

   /**
    * On failure, e must be non-null because its code and message are read.
    */
   public static void reportHandshakeResult(VehicleConnector connector, boolean success, QuaririaException e) {
      AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
      AnalyticsValue value = new AnalyticsValue();
      analyticsManager.track("001014005",
              value.put("vehicle_id", connector.getVehicleProperty().getVin()).put("state", success ? "1" : "0")
              .put("error_code", success ? "" : Integer.valueOf(e.getErrorCode()))
              .put("msg", success ? "信息交换成功" : e.getErrorMsg())
              .put("time", Long.valueOf(AnalyticsManager.getInstance().handshakeElapsed())));
   }

   /**
    * The unchecked cast to T is erased, so any Throwable is thrown without a checked declaration.
    * The RuntimeException return type lets callers write throw sneakyThrow(e).
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
