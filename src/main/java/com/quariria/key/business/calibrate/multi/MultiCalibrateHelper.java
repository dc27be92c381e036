/*
 * Follows the same flow as CalibrateSession but without calibration types or recalibration
 * prompts. After CalibrationPreparer supplies a user token, a worker thread takes data from the
 * cache, else from the cloud with a 10 s wait, else a default chosen by GATT version. It uploads
 * that data, writes it to BleCalibrateCache, and then refreshes the cache from a second cloud
 * fetch with a 30 s wait. mCalibrateData carries the chosen data between these steps.
 */
package com.quariria.key.business.calibrate.multi;

import android.text.TextUtils;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.calibrate.CalibrateUploader;
import com.quariria.key.business.calibrate.cloud.CalibrateDataFetcher;
import com.quariria.key.cache.BleCalibrateCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;

public class MultiCalibrateHelper {

    public static final String TAG = "MultiCalibrateHelper";
    /**
     * Written on the worker thread started by processUploadCalibrateData.
     */
    public String mCalibrateData;

    public void prepareMultiCalibration(final QuaririaVehicleProperty property, final QuaririaCallback callback) {
        CalibrationPreparer.prepare(property, new CalibrationPreparer.PreparerCallback() {
            @Override
            public void onPrepared(String userToken) {
                processUploadCalibrateData(property, userToken, callback);
            }
        });
    }

    /**
     * 读取缓存或云端标定数据（取不到时用默认值）并上传
     */
    private void processUploadCalibrateData(final QuaririaVehicleProperty property, final String userToken, final QuaririaCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mCalibrateData = BleCalibrateCache.getInstance().init(InitBusiness.getAppContext()).getCalibrateData();
                LogUtils.i(TAG, "缓存数据为：" + mCalibrateData);
                if (TextUtils.isEmpty(mCalibrateData)) {
                    // 若缓存数据为空，从服务器获取最新的标定数据
                    CalibrateDataFetcher.CalibrateResult result = new CalibrateDataFetcher().fetchCalibrateData(property.getVin(), 10000);
                    LogUtils.i(TAG, "强制请求的云端标定数据结果为：" + result.code + "，标定数据为：" + result.calibrateData + "，标定数据类型为：" + result.dataType);
                    // Any non-zero code leaves mCalibrateData empty, so the default below is used.
                    if (result.code == 0) {
                        mCalibrateData = result.calibrateData;
                    }
                }

                if (TextUtils.isEmpty(mCalibrateData)) { // 如果依然获取不到，默认标定数据
                    mCalibrateData = getDefaultCalibrateData();
                }
                new CalibrateUploader().uploadCalibrateData(mCalibrateData, property, userToken, new QuaririaCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(QuaririaException exception) {
                        LogUtils.i(this, "upload user login info failed");
                        // An upload failure is only logged and is still reported to the caller as
                        // success.
                        callback.onSuccess();
                    }
                });
                // 写入缓存，和服务器保持一致
                BleCalibrateCache.getInstance().init(InitBusiness.getAppContext()).setCalibrateData(property.getVin(), mCalibrateData).onSave(InitBusiness.getAppContext());

                // 请求云端标定（最多等待 30s），如果请求成功则保存缓存
                updateCalibrate(property.getVin());
            }
        }).start();
    }

    /**
     * GATT version 1 gets one fixed string, and any other version gets the other.
     */
    final String getDefaultCalibrateData() {
        if (SDKConfigManager.getGattVersion() == 1) {
            return "000000000000000000000000000000";
        } else {
            return "4C4C5ACE50C8C8C8C81D";
        }
    }

    /**
     * 请求云端标定数据（超时 30s），成功则更新标定缓存
     */
    final void updateCalibrate(String vin) {
        // Blocks this worker thread for up to 30 s after the upload has been started.
        CalibrateDataFetcher.CalibrateResult result = new CalibrateDataFetcher().fetchCalibrateData(vin, 30000);
        if (result.code == 0 && !TextUtils.isEmpty(result.calibrateData)) {
            // Unlike CalibrateSession.saveCalibrateResult, any successful result replaces the
            // cache without a type check, through the overload that takes no type.
            BleCalibrateCache.getInstance().init(InitBusiness.getAppContext()).setCalibrateData(vin, result.calibrateData).onSave(InitBusiness.getAppContext());
        }
    }
}
