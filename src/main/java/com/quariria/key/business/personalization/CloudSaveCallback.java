/*
 * Finishes updateSettings once the cloud upload returns. A failed upload passes its error straight
 * to the caller. A successful one is first compared with the cached profile for analytics, then
 * cached. It is then written over BLE if the vehicle connection is up; otherwise success is
 * reported at once.
 */
package com.quariria.key.business.personalization;

import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

/**
 * 保存到云端的回调
 */
public final class CloudSaveCallback extends ProfileUploader.UploadCallback {

    public QuaririaCallback callback;

    public PersonalizationManager manager;

    public String vin;

    public CloudSaveCallback(PersonalizationManager manager, String vin, QuaririaCallback callback) {
        this.manager = manager;
        this.vin = vin;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isSuccess, String result, QuaririaException error) {
        if (!isSuccess) {
            callback.onError(error);
            return;
        }

        // This must run before saveLocal, because reportChanges compares result with the cached
        // profile; once saveLocal overwrites the cache, the two would match and nothing would be
        // tracked.
        PersonalizationManager.reportChanges(manager, vin, result);

        PersonalizationManager.saveLocal(result);
        //如果当前连接可用，则进行个设信息的在线同步
        if (VehicleConnectionPool.getInstance().get(vin).isConnected()) {
            LogUtils.d(PersonalizationManager.class, "发送到车端的个设数据为===》" + result);
            manager.sendPersonalized2Ble(vin, result, callback);
        } else {
            callback.onSuccess();
        }
    }
}
