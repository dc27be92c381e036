/*
 * Runs one step of single-module calibration over BLE and stores any calibration data the vehicle
 * returns. requestSingleCalibration checks authorization, BLE readiness and the connection, arms a
 * timeout timer whose task id depends on the step, and then sends the request. Each reply goes to
 * handleResponse, which may write into BleCalibrateCache. Every outcome that ends the step cancels
 * the step timers through unregisterCommands. An in-progress reply leaves the timers running, so
 * the timeout can still fire. Timer state lives in BusinessTimerManager, and this class holds only
 * its single instance.
 */
package com.quariria.key.business.calibrate.singlemodule;

import android.text.TextUtils;

import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.ble.BleConnector;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleSingleCalibrationResponse;
import com.quariria.key.ble.bean.send.BleSingleCalibrationRequest;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.cache.BleCalibrateCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.compat.stone.business.precheck.PreCheck;
import com.quariria.key.compat.stone.business.timer.BusinessTimerManager;
import com.quariria.key.compat.stone.business.timer.BusinessTimerTask;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.multiton.Multiton;

/** This type of component precision calibration implemented the behavior business domain modeling. */
public final class SingleModuleCalibrator {

    /**
     * Created eagerly in the static initializer, so getInstance returns this object unless the
     * public field is reassigned.
     */
    public static SingleModuleCalibrator instance;

    static {
        instance = new SingleModuleCalibrator();
    }

    public static SingleModuleCalibrator getInstance() {
        return instance;
    }

    public final void requestSingleCalibration(
            final String vin, int calibrateStep, final QuaririaCallback callback) {
        LogUtils.d(
                this,
                "bleUserMatch() vin:" + vin + "bleCalibrateStep ===>" + calibrateStep);
        // The checks run in order, and the first failure reports its error (1010, a PreCheck
        // exception, or 4006); in that case nothing is timed or sent.
        if (!InitBusiness.isAuthorized()) {
            callback.onError(new QuaririaException(1010));
            return;
        }
        QuaririaException exception = new PreCheck().requireBle().check(InitBusiness.getAppContext());
        if (null != exception) {
            callback.onError(exception);
            return;
        }
        VehicleConnector vehicleConnector =
                VehicleConnectionPool.getInstance().get(vin);
        // A connector must exist in the pool for this VIN, and only a connected one lets the step
        // go ahead.
        boolean isConnected = vehicleConnector.isConnected();
        if (!isConnected) {
            callback.onError(new QuaririaException(4006));
            return;
        }

        BleSingleCalibrationRequest request = new BleSingleCalibrationRequest();
        request.setVin(vin);
        request.setCalibrateStep(calibrateStep);

        BusinessTimerTask task = new BusinessTimerTask();
        // TimeoutCallback reports error 7001 to the caller if this timer fires before the step
        // ends.
        BusinessTimerTask timeoutTask = task.setCallback(new TimeoutCallback(callback));

        // Steps outside 1–6 keep this id; for example, step 7 stays at 1. Steps 1 and 4 share
        // 1408, and steps 3 and 5 share 1410.
        int taskId = 1;

        // each calibration step is guarded by the timer of its command
        switch (calibrateStep) {
            case 1:
            case 4:
                taskId = 1408;
                break;
            case 2:
                taskId = 1409;
                break;
            case 3:
            case 5:
                taskId = 1410;
                break;
            case 6:
                taskId = 1413;
                break;
            default:
                break;
        }

        // The timer is armed before sending, so the timeout also covers a write that never
        // completes.
        timeoutTask.setTaskId(taskId).useDefaultDelay();
        BusinessTimerManager.getInstance().addTask(task);
        BleDataSender dataSender = ConnectionRegistry.getConnections().get(vin);
        Multiton receivers = BleReceiverMultiton.getInstance();
        // An empty VIN gives a null security context; otherwise the context comes from the
        // BleConnector held for that VIN.
        BleSecurityContext securityContext =
            TextUtils.isEmpty(vin)
                ? null
                : ((BleConnector)
                                receivers
                                        .get(vin))
                        .getScanDevice();
        dataSender.sendRequest(securityContext, request, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                LogUtils.d(this, "bleUserMatch onWriteSuccess --------");
            }

            @Override
            public void onWriteFailure(BleWriteError exception) {
                LogUtils.e(this, "bleUserMatch onWriteFailure --------");
                // The step timers are cancelled before error 9999 is reported.
                stop();
                callback.onError(new QuaririaException(9999));
            }
        }, new BleResponseCallback() {

            @Override
            public void onReceive(Object data, BleWholeProtocol wholeProtocol) {
                BleSingleCalibrationResponse response =
                        (BleSingleCalibrationResponse) data;
                LogUtils.e(this, "BleOnReceiveCallback onReceive " + response.toString());
                // Each reply is handled on its own. An in-progress reply returns without touching
                // the timers or the callback, and waits for a later reply.
                handleResponse(SingleModuleCalibrator.this, vin, response, callback);
            }

            @Override
            public void onFail(BleErrorInfo exception) {
                LogUtils.e(this, "bleUserMatch onReceive onFail--------");
                // Here the error is reported before the timers are cancelled, the reverse of the
                // order used on write failure.
                callback.onError(new QuaririaException(exception));
                stop();
            }
        });
    }

    /**
     * Maps a reply's result code to an outcome. -13 ends the step and stores data only when the
     * reply's action equals the command word for 1410 under the current GATT version; 90 keeps
     * waiting; 63 and any other code cancel the timers and report 7002. For example, result -13
     * with a different action breaks out of the switch, cancels the timers and reports success
     * without storing anything.
     */
    public static void handleResponse(
            SingleModuleCalibrator component,
            final String vin,
            BleSingleCalibrationResponse response,
            QuaririaCallback callback) {
        LogUtils.d(component, "分析单模块校准结果");
        switch (response.getResult()) {
            case -13:
                LogUtils.e(component, "单模块校准结果成功");
                if (response.getAction()
                        != SpecialCommand.getCommandWord(
                        1410, SDKConfigManager.getGattVersion())) {
                    break;
                }

                String data = response.getCalibrationData();

                if (!TextUtils.isEmpty(data)) {
                    // With location type 5, data already cached as type 1 is kept and the reply's
                    // data is dropped. Otherwise the data is stored as type 4, which
                    // CalibrationFetcher treats the same as type 1 when deciding whether to
                    // notify.
                    if (SDKConfigManager.getBleLocationType() == 5) {
                        int type =
                                BleCalibrateCache.getInstance()
                                        .init(InitBusiness.getAppContext())
                                        .getCalibrateType();
                        if (type == 1) {
                            LogUtils.i(
                                    component, "本地保存的数据是CCD数据，不保存用户校准数据");
                        } else {
                            BleCalibrateCache.getInstance()
                                    .init(InitBusiness.getAppContext())
                                    .setCalibrateData(vin, 4, data)
                                    .onSave(InitBusiness.getAppContext());
                            LogUtils.d(
                                    component,
                                    "单模块校准结束，存储数据完成, " + data);
                        }
                    } else {
                        // Other location types store the data through the overload that takes no
                        // type.
                        BleCalibrateCache.getInstance()
                                .init(InitBusiness.getAppContext())
                                .setCalibrateData(vin, data)
                                .onSave(InitBusiness.getAppContext());
                        LogUtils.d(
                                component,
                                "单模块校准结束，存储数据完成, " + data);
                    }
                } else {
                    // Empty data still ends the step as a success.
                    LogUtils.d(component, "单模块校准结束，但是没有数据");
                }
                break;
            case 90:
                LogUtils.d(component, "单模块校准进行中");
                // Returning skips the cancel-and-succeed tail, so the timer keeps running and the
                // caller is not told anything yet.
                return;
            case 63:
                LogUtils.d(component, "单模块校准失败");
                unregisterCommands();
                callback.onError(new QuaririaException(7002));
                return;
            default:
                LogUtils.e(component, "单模块校准结果异常");
                unregisterCommands();
                callback.onError(new QuaririaException(7002));
                return;
        }

        // Reached only from the -13 case, including its path for a non-matching action.
        unregisterCommands();
        callback.onSuccess();
    }

    /**
     * Cancels all four timer ids that the step switch assigns to steps 1–6, whichever of them was
     * armed.
     */
    public static void unregisterCommands() {
        BusinessTimerManager.getInstance()
                .cancelTask(
                        1408);
        BusinessTimerManager.getInstance()
                .cancelTask(
                        1409);
        BusinessTimerManager.getInstance()
                .cancelTask(
                        1410);
        BusinessTimerManager.getInstance()
                .cancelTask(
                        1413);
    }

    /**
     * Used by the BLE write and receive failure paths in requestSingleCalibration.
     */
    public static void stop() {
        unregisterCommands();
    }
}
