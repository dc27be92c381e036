/*
 * Prepares BLE calibration for one vehicle once CalibrationPreparer supplies a user token. A
 * worker thread takes calibration data from the cache, else from the cloud with a 5 s wait, else
 * from a fixed default chosen by GATT version. It uploads that data with CalibrateUploader, writes
 * it back to BleCalibrateCache, and finally fetches the cloud data again with a 30 s wait through
 * saveCalibrateResult. The public fields carry state between these steps: forceUpdate from the
 * call, and the data and type chosen on the worker thread.
 */
package com.quariria.key.business.calibrate.multi;

import android.text.TextUtils;

import com.quariria.key.app.VehicleConnectDelegate;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.calibrate.CalibrateUploader;
import com.quariria.key.business.calibrate.cloud.CalibrateDataFetcher;
import com.quariria.key.cache.BleCalibrateCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.MainHandler;

public final class CalibrateSession {

    /**
     * Set from forceRefresh on each prepareCalibrate call; when true it turns off the
     * recalibration prompt.
     */
    public boolean forceUpdate = false;
    public String cachedCalibrateData;
    /**
     * Type read from the cache and replaced by the cloud type only when the 5 s fetch succeeds;
     * saveCalibrateResult reads it to decide whether to keep cached type-4 data.
     */
    public int calibrateType;

    public final void prepareCalibrate(final QuaririaVehicleProperty property, final boolean forceRefresh, final QuaririaCallback callback) {
        this.forceUpdate = forceRefresh;
        CalibrationPreparer.prepare(property, new CalibrationPreparer.PreparerCallback() {
            @Override
            public void onPrepared(String userToken) {
                // 读取缓存或云端标定数据（取不到时用默认值）并上传
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        cachedCalibrateData = BleCalibrateCache.getInstance().init(InitBusiness.getAppContext()).getCalibrateData();
                        calibrateType = BleCalibrateCache.getInstance().getCalibrateType();
                        LogUtils.i(MultiCalibrateHelper.TAG, "缓存的标定数据类型：" + calibrateType + "，缓存数据为：" + cachedCalibrateData);
                        // Only an empty cache triggers the 5 s network request; non-empty cached
                        // data is used as it is.
                        if (TextUtils.isEmpty(cachedCalibrateData)) {
                            // 若缓存数据为空，从服务器获取最新的标定数据
                            CalibrateDataFetcher.CalibrateResult result = new CalibrateDataFetcher().fetchCalibrateData(property.getVin(), 5000);
                            LogUtils.i(MultiCalibrateHelper.TAG, "强制请求的云端标定数据结果为：" + result.code + "，标定数据为：" + result.calibrateData
                                    + "，标定数据类型为：" + result.dataType);
                            // Any non-zero code (empty VIN 3000, no network 4000, failure 3003,
                            // timeout 1) keeps the cached values, so the data stays empty and the
                            // default below is used.
                            if (result.code == 0) {
                                cachedCalibrateData = result.calibrateData;
                                calibrateType = result.dataType;
                            }
                        }
                        // The default fills only the data; calibrateType keeps the value from the
                        // cache or the cloud.
                        if (TextUtils.isEmpty(cachedCalibrateData)) { // 如果依然获取不到，默认标定数据
                            cachedCalibrateData =
                                    SDKConfigManager.getGattVersion() == 1 ? "000000000000000000000000000000" : "4C4C5ACE50C8C8C8C81D";
                        }
                        // 仅在非强制、标定类型为 0 或 2 且尚未提示过时，向用户发起重新标定的请求
                        final boolean needToNotifyCalibrate = !(forceUpdate
                                || (calibrateType != 0 && calibrateType != 2)
                                || BleCalibrateCache.getInstance().hasNotifyCalibrate(InitBusiness.getAppContext(), property.getVin()));
                        new CalibrateUploader().uploadCalibrateData(cachedCalibrateData, property, userToken, new QuaririaCallback() {
                            @Override
                            public void onSuccess() {
                                final String vin = property.getVin();
                                // The caller gets onSuccess here and also in onError, so an upload
                                // failure does not fail preparation.
                                callback.onSuccess();
                                if (needToNotifyCalibrate) {
                                    // On the main thread, the per-VIN prompt flag is recorded
                                    // before both listener overloads are called.
                                    MainHandler.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            BleCalibrateCache.getInstance().setHasNotifyCalibrate(InitBusiness.getAppContext(), vin);
                                            VehicleConnectDelegate.getInstance().getConnectListener().onCalibrateRequest();
                                            VehicleConnectDelegate.getInstance().getConnectListener().onCalibrateRequest(vin);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(QuaririaException exception) {
                                final String vin = property.getVin();
                                callback.onSuccess();
                                if (needToNotifyCalibrate) {
                                    MainHandler.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            BleCalibrateCache.getInstance().setHasNotifyCalibrate(InitBusiness.getAppContext(), vin);
                                            VehicleConnectDelegate.getInstance().getConnectListener().onCalibrateRequest();
                                            VehicleConnectDelegate.getInstance().getConnectListener().onCalibrateRequest(vin);
                                        }
                                    });
                                }
                            }
                        });
                        // 写入缓存，和服务器保持一致
                        BleCalibrateCache.getInstance().init(InitBusiness.getAppContext()).setCalibrateData(property.getVin(), calibrateType, cachedCalibrateData).onSave(InitBusiness.getAppContext());

                        // 请求云端标定（最多等待 30s），如果是 ccd 标定则保存缓存,如果是dcd需要看一下是否不更新该DCD数据
                        saveCalibrateResult(CalibrateSession.this, property.getVin());
                    }
                }).start();
            }
        });
    }

    /**
     * 请求云端标定数据（超时 30s）：
     * 如果是ccd标定则保存
     * 如果是dcd并且缓存的标定类型为 4，则不更新，否则保存
     */
    public static void saveCalibrateResult(CalibrateSession session, String vin) {
        // This second fetch blocks the worker thread for up to 30 s and runs even when the first
        // fetch already supplied cloud data.
        CalibrateDataFetcher.CalibrateResult result = new CalibrateDataFetcher().fetchCalibrateData(vin, 30000);
        if (result.code == 0 && !TextUtils.isEmpty(result.calibrateData)) {
            // Type 1 data, logged as CCD, is saved whatever the session type is.
            if (result.dataType == 1) {
                LogUtils.i(MultiCalibrateHelper.TAG, "保存CCD数据和数据类型");
                BleCalibrateCache.getInstance().init(InitBusiness.getAppContext()).setCalibrateData(vin, result.dataType, result.calibrateData).onSave(InitBusiness.getAppContext());
            } else if (session.calibrateType == 4) {
                LogUtils.i(MultiCalibrateHelper.TAG, "不更新DCD数据");
            } else {
                LogUtils.i(MultiCalibrateHelper.TAG, "保存DCD数据和数据类型");
                BleCalibrateCache.getInstance().init(InitBusiness.getAppContext()).setCalibrateData(vin, result.dataType, result.calibrateData).onSave(InitBusiness.getAppContext());
            }
        }
    }
}
