/*
 * Runs one multi-module Bluetooth calibration for a vehicle at a time and reports its outcome to a
 * single callback. requestMultipleCalibration records the VIN and callback, runs prechecks, arms a
 * timeout task with id 1400, and sends either a PKI or a plain calibration request over the
 * vehicle's connection. The shared listener fields then finish the run. A write failure, a BLE
 * failure, a non-success result or the timeout each report an error, while the success result
 * reports success. Both outcome paths clear the calibrating flag so that another request can
 * start. State lives in the public fields of the shared instance.
 */
package com.quariria.key.business.calibrate.multi;

import android.text.TextUtils;

import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.ble.advertising.AdvertisingStarter;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleMultiCalibrationResponse;
import com.quariria.key.ble.bean.recv.BlePKIMultiCalibrationResponse;
import com.quariria.key.ble.bean.send.BleMultiCalibrationRequest;
import com.quariria.key.ble.bean.send.BlePKIMultiCalibrationRequest;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.cache.BleCalibrateCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.compat.stone.listener.ResultListener;
import com.quariria.key.compat.stone.business.precheck.PreCheck;
import com.quariria.key.compat.stone.business.timer.BusinessTimerManager;
import com.quariria.key.compat.stone.business.timer.BusinessTimerTask;
import com.quariria.key.compat.stone.business.timer.BusinessTimerTask.TimeoutCallback;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.tools.DKString;

public final class MultipleBleCalibrator {
    /**
     * Guards against overlapping runs. It is set once a request passes the duplicate check and is
     * cleared only inside notifyError and notifySuccess.
     */
    public boolean calibrating = false;
    /**
     * Fallback listener, notified only when callback is null. On failure the exception is
     * converted with toVckException before it is passed on.
     */
    public ResultListener legacyCallback;
    public QuaririaCallback callback;
    /**
     * VIN of the run in progress. responseListener uses it as the key when it saves calibration
     * data.
     */
    public String vin;

    /**
     * Created eagerly and returned by getInstance. The constructor is public, so separately built
     * instances keep their own state.
     */
    public static MultipleBleCalibrator sInstance = new MultipleBleCalibrator();

    /**
     * Reports error 7001 through the normal error path, which also clears calibrating.
     */
    public TimeoutCallback timeoutListener = new TimeoutCallback() {
        @Override
        public void onTimeout() {
            reportError(new QuaririaException(7001));
        }
    };

    public BleWriteCallback writeListener = new BleWriteCallback() {
        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
            // A write success does not end the run, which keeps waiting for a response or the
            // timeout.
            LogUtils.d(this, "bleUserMatch onWriteSuccess --------");
        }

        @Override
        public void onWriteFailure(BleWriteError exception) {
            LogUtils.e(this, "multi calibrate onWriteFailure --------");
            // The timer is cancelled before reporting so that the timeout cannot report a second
            // error for the same run.
            cancelRegulator();
            reportError(new QuaririaException(9999, "标定失败"));
        }
    };

    public BleResponseCallback responseListener = new BleResponseCallback() {
        @Override
        public void onReceive(Object response, BleWholeProtocol protocol) {
            BleMultiCalibrationResponse calibrationResponse = (BleMultiCalibrationResponse) response;
            LogUtils.d(this, "多模块蓝牙校准，结果为：" + calibrationResponse.getResult());
            final byte result = calibrationResponse.getResult();
            // Result -13 is success, per the comment below. 90 only logs and keeps the timer
            // running. 63 and any other value fail with 7002.
            switch (result) {
                case -13:
                    // 校准成功
                    cancelRegulator();
                    // Only this plain path records calibrate data type 4 for the VIN in
                    // BleCalibrateCache before notifying. The PKI listener skips this step.
                    BleCalibrateCache.getInstance()
                            .init(InitBusiness.getAppContext())
                            .setCalibrateDataType(vin, 4)
                            .onSave(InitBusiness.getAppContext());
                    notifySuccess();
                    break;
                // Leaving the timer running here keeps the timeout as the limit on waiting for a
                // final result.
                case 90:
                    LogUtils.d(this, "多模块蓝牙校准指令已收到");
                    break;
                case 63:
                    cancelRegulator();
                    reportError(new QuaririaException(7002));
                    break;
                default:
                    LogUtils.e(this, "模块蓝牙校准指令结果不对");
                    cancelRegulator();
                    reportError(new QuaririaException(7002));
                    break;
            }

        }

        @Override
        public void onFail(BleErrorInfo failInfo) {
            LogUtils.e(this, "多模块蓝牙校准失败");
            reportError(new QuaririaException(9999,
                    failInfo.getDescription()));
            cancelRegulator();
        }
    };

    /**
     * Handles the PKI request type with the same result values as responseListener, but parses
     * BlePKIMultiCalibrationResponse and saves nothing to the cache.
     */
    public BleResponseCallback pkiResponseListener = new BleResponseCallback() {

        @Override
        public void onFail(BleErrorInfo failInfo) {
            LogUtils.e(this, "多模块蓝牙校准失败");
            reportError(new QuaririaException(9999,
                    failInfo.getDescription()));
            cancelRegulator();
        }

        @Override
        public void onReceive(Object response,
                              BleWholeProtocol protocol) {
            BlePKIMultiCalibrationResponse calibrationResponse = (BlePKIMultiCalibrationResponse) response;
            LogUtils.d(this, "多模块蓝牙校准，结果为：" + calibrationResponse.getResult());
            final byte result = calibrationResponse.getResult();
            switch (result) {
                case -13:
                    // 校准成功
                    cancelRegulator();
                    notifySuccess();
                    break;
                case 90:
                    LogUtils.d(this, "多模块蓝牙校准指令已收到");
                    break;
                case 63:
                    cancelRegulator();
                    reportError(new QuaririaException(7002));
                    break;
                default:
                    LogUtils.e(this, "模块蓝牙校准指令结果不对");
                    cancelRegulator();
                    reportError(new QuaririaException(7002));
                    break;
            }
        }
    };

    public MultipleBleCalibrator() {

    }

    public static MultipleBleCalibrator getInstance() {
        return sInstance;
    }

    /**
     * 开始进行标定
     *
     * @param vin      vin
     * @param callback 标定回调
     * @return 0 表示已发送请求，1 表示检查失败，3001 说明处于运行状态，无法再次请求
     */
    public final int requestMultipleCalibration(String vin, QuaririaCallback callback) {
        // A null callback throws before any state changes, so calibrating is left untouched.
        if (null == callback) {
            throw new IllegalArgumentException("You must set callback");
        }
        LogUtils.d(this, "准备进行多模块蓝牙校准:" + DKString.captchaString(vin));
        // A second call during a run gets error 3001 on its own callback and returns 3001. The
        // first run's callback and VIN are kept.
        if (calibrating) {
            LogUtils.e(this, "多模块蓝牙正在校准，请勿重复调用");
            callback.onError(new QuaririaException(3001));
            return 3001;
        }
        // State is stored before the checks, so every failure below goes through notifyError,
        // which uses this callback and resets calibrating.
        this.callback = callback;
        this.vin = vin;
        calibrating = true;

        PreCheck check = new PreCheck().withVin(vin).
                requireBle()
                .requireAccount()
                .requireBleEnabled();
        // check returns an exception when one of the VIN, BLE, account or Bluetooth-enabled
        // requirements fails, or null when all pass.
        QuaririaException exception = check.check(InitBusiness.getAppContext());
        if (null != exception) {
            notifyError(exception);
            return 1;
        }
        // The run ends with error 4006 if the pooled connection for this VIN reports that it is
        // not connected.
        boolean isVehicleConnect = VehicleConnectionPool.getInstance().get(vin).isConnected();
        if (!isVehicleConnect) {
            notifyError(new QuaririaException(4006));
            return 1;
        }
        int advertisingType = SDKConfigManager.getBleAdvertisingType();
        // With advertising type 3, the SDK's own advertiser must already be running. Other types
        // skip this check.
        if (advertisingType == 3 && !AdvertisingStarter.getInstance().isStarted()) {
            notifyError(new QuaririaException(4009,
                    "SDK蓝牙广播未开启，无法进行校准"));
            return 1;
        }
        // The timeout is armed only after all checks pass, so early failures leave no task to
        // cancel.
        BusinessTimerTask task = new BusinessTimerTask();
        task.setCallback(timeoutListener)
                .setTaskId(1400)
                .useDefaultDelay();
        BusinessTimerManager.getInstance().addTask(task);
        QuaririaVehicleProperty property = VehicleConnectionPool.getInstance().get(vin).getVehicleProperty();
        // Secure-key policy 2 selects the PKI request. A null property or any other policy falls
        // back to the plain request.
        boolean isPki = null != property && property.getVehicleSecureKeyPolicy() == 2;
        if (isPki) {
            BlePKIMultiCalibrationRequest request = new BlePKIMultiCalibrationRequest();
            request.setVin(vin);
            // The scan device is looked up only for a non-empty VIN. Otherwise null is passed as
            // the target device.
            ConnectionRegistry.getInstance().
                    get(vin).
                    sendRequest(!TextUtils.isEmpty(vin) ? BleReceiverMultiton.getInstance().get(vin).getScanDevice() : null,
                            request,
                            writeListener,
                            pkiResponseListener);
        } else {
            BleMultiCalibrationRequest request = new BleMultiCalibrationRequest();
            request.setVin(vin);
            ConnectionRegistry.getInstance().
                    get(vin).
                    sendRequest(!TextUtils.isEmpty(vin) ? BleReceiverMultiton.getInstance().get(vin).getScanDevice() : null,
                            request,
                            writeListener,
                            responseListener);
        }
        // A return of 0 means the request was handed to the connection, not that calibration
        // succeeded. The outcome arrives later through the listeners.
        return 0;
    }

    /**
     * Cancels the timeout by the same id, 1400, that was set when the task was added.
     */
    private void cancelRegulator() {
        BusinessTimerManager.getInstance().cancelTask(1400);
    }

    private void notifyError(QuaririaException exception) {
        // Resetting calibrating before notifying lets the callback itself start a new calibration
        // without being rejected with 3001.
        calibrating = false;
        if (callback != null) {
            callback.onError(exception);
        } else if (legacyCallback != null) {
            legacyCallback.onFailure(exception.toVckException());
        }
    }

    private void notifySuccess() {
        calibrating = false;
        if (callback != null) {
            callback.onSuccess();
        } else if (legacyCallback != null) {
            legacyCallback.onSuccess();
        }
    }

    /**
     * Every listener and the timeout report errors through here, and it passes straight to
     * notifyError.
     */
    private void reportError(QuaririaException e) {
        notifyError(e);
    }

}
