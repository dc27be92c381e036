/*
 * Loads calibration data for a vehicle into BleCalibrateCache, uploads any data that is cached,
 * and tells the app at most once per VIN that calibration is wanted. fetchCalibration is the entry
 * point. The first call for a VIN fetches from the cloud on the calling thread. Later calls hand
 * the fetch to run() on a new thread and carry on with what is already cached. The VIN and the
 * caller's callback sit in fields so that run() and MainThreadCallback can reach them, and a
 * second call on the same instance replaces both. Two flags, kept through SPHelper under keys that
 * end in the VIN, choose the first-fetch and first-notify paths.
 */
package com.quariria.key.business.calibrate.singlemodule;

import com.quariria.key.app.VehicleConnectDelegate;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.calibrate.CalibrateUploader;
import com.quariria.key.business.calibrate.cloud.CalibrateDataFetcher;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.cache.BleCalibrateCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.util.TextUtils;

/** This type of component precision calibrated data acquisition behavior business domain
 * modeling.
 *
 */
public final class CalibrationFetcher implements Runnable {

    /**
     * Cache type read after the fetch; a value of 1 or 4 suppresses the calibration-request
     * notification below.
     */
    public int calibrateType;

    //设备信息
    public String vin;

    /**
     * Caller's callback. MainThreadCallback reads it only when its posted runnable runs, so it
     * must already be set by the time the upload reports.
     */
    public QuaririaCallback callback;
    public String calibrateData;

    /**
     * 从缓存或服务器拉取校准数据
     */
    public final void fetchCalibration(String vin, QuaririaCallback callback) {
        this.callback = callback;

        this.vin = vin;

        // The flag is stored as the text true or false and then parsed. A missing key defaults to
        // false, so the first call for a VIN takes the synchronous branch.
        boolean hasRequest =
                Boolean.parseBoolean(
                        SPHelper.getIns(InitBusiness.getAppContext())
                                .getValue("KEY_HAS_REQUEST_CALIBRATE_PRE_".concat(this.vin), "false"));
        //是否为首次请求拉取校准数据
        if (!hasRequest) {
            CalibrateDataFetcher.CalibrateResult result =
                    new CalibrateDataFetcher()
                            .fetchCalibrateData(this.vin, 10000L);
            // The flag is set before the result is checked, so a failed first fetch is not
            // repeated on this thread; later calls fetch on the background thread instead.
            SPHelper.getIns(InitBusiness.getAppContext())
                    .setValue("KEY_HAS_REQUEST_CALIBRATE_PRE_".concat(this.vin), "true");

            //如果返回正确的结果 更新缓存
            if (result.code == 0) {
                BleCalibrateCache.getInstance()
                        .init(InitBusiness.getAppContext())
                        .setCalibrateData(this.vin, result.dataType, result.calibrateData)
                        .onSave(InitBusiness.getAppContext());
            }
        } else {
            //start a sub thread to fetch the calibration data from cloud
            Thread thread = new Thread(this);
            // The thread stores its result in the cache only later, so the read below sees
            // whatever was cached before this call.
            thread.start();
        }

        //读取本地或服务器获取的校准数据
        calibrateData = BleCalibrateCache.getInstance()
                        .init(InitBusiness.getAppContext())
                        .getCalibrateData();

        calibrateType =
                BleCalibrateCache.getInstance()
                        .getCalibrateType();
        LogUtils.i(this, "缓存的标定数据类型："+calibrateType+"，缓存数据为："+calibrateData);

        // When data is present, completion comes from the upload callback; when it is absent, from
        // onSuccess at the end of this method.
        if (TextUtils.isNotEmpty(calibrateData)){
            //上报标定数据
            CalibrateUploader calibrateUploader = new CalibrateUploader();
            String ecuNo = "0000";
            VehicleConnector connector =
                    VehicleConnectionPool.getInstance().get(this.vin);
            QuaririaVehicleProperty vehicleProperty = connector.getVehicleProperty();
            // The upload result reaches the stored callback on the main thread. onSuccess at the
            // end of this method is then skipped, so the callback fires once.
            calibrateUploader.uploadCalibrateData(calibrateData,vehicleProperty,ecuNo, new MainThreadCallback(this));
        }

        // This flag is separate from the request flag and is set on the first pass whatever the
        // type, so this method notifies the listener at most once per VIN.
        boolean hasNotifyCalibrateRe = Boolean.parseBoolean(SPHelper.getIns(InitBusiness.getAppContext()).getValue("KEY_HAS_NOTIFY_CALIBRATE_PRE_".concat(vin), "false"));
        if (!hasNotifyCalibrateRe) {
            SPHelper.getIns(InitBusiness.getAppContext()).setValue("KEY_HAS_NOTIFY_CALIBRATE_PRE_".concat(vin), "true");
            // For type 1 or 4 nothing is sent. Any other type, including an empty cache, fires
            // both listener overloads, and the second one carries the VIN.
            if (calibrateType == 1||calibrateType == 4) {
                //不做处理
            }else {
                VehicleConnectDelegate.getInstance().getConnectListener().onCalibrateRequest();
                VehicleConnectDelegate.getInstance().getConnectListener().onCalibrateRequest(vin);
            }
        }
        if (!TextUtils.isNotEmpty(calibrateData)) {
            this.callback.onSuccess();
        }
    }

    @Override
    public final void run() {
        // Background fetch used on repeat calls. It passes 30000L where the first call passes
        // 10000L, and it stores only a result with code 0, so a failed fetch leaves the cache
        // unchanged. It never invokes the callback.
        CalibrateDataFetcher.CalibrateResult result =
                new CalibrateDataFetcher()
                        .fetchCalibrateData(vin, 30000L);
        if (result.code == 0) {
            BleCalibrateCache.getInstance()
                    .init(InitBusiness.getAppContext())
                    .setCalibrateData(vin, result.dataType, result.calibrateData)
                    .onSave(InitBusiness.getAppContext());
        }
    }
}
