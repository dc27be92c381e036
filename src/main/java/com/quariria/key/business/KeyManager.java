/*
 * Removes a vehicle's digital key in two ways. deleteKey works only locally and returns at once;
 * disableKey first asks the backend to cancel the key through DigitalKeyManager and clears local
 * data only after a positive pending result. Both paths close an open connection for the vin, call
 * KeyTaHelper.deleteDigitalKey and blank the slot number stored in SPHelper under vin plus user
 * id. disableKey also keeps its callback on the shared singleton, and getCallback reads it back.
 */
package com.quariria.key.business;

import android.content.Context;
import android.text.TextUtils;

import com.quariria.key.business.cert.DigitalKeyManager;
import com.quariria.key.business.cert.ResultCallback;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.compat.stone.business.precheck.PreCheck;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.result.Result;
import com.quariria.key.tools.NetTool;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.tools.StringUtils;

/**
 * 单例模式
 */
public class KeyManager {
    public static KeyManager instance = new KeyManager();
    /**
     * Overwritten by every disableKey call that passes the null check, so it holds the latest
     * caller's callback, or null before any such call.
     */
    public QuaririaCallback callback;

    public static KeyManager getInstance() {
        return instance;
    }

    public static int deleteKey(final Context ctx, final String vehicleKey, final String vin) {
        LogUtils.i(KeyManager.class, "try to delete one key");
        boolean deleteResult = false;
        try {

            PreCheck preCheck = new PreCheck().requireAccount().requireBle();

            // A non-null result from check means the account or Bluetooth requirement failed, so 1
            // is returned before any connection or stored data is touched.
            if (preCheck.check(InitBusiness.getAppContext()) != null) {
                return 1;
            }
            if (TextUtils.isEmpty(vin) || TextUtils.isEmpty(vehicleKey)) {
                return 1;
            }
            // An open connection for this vin is closed before the key deletion is requested.
            if (VehicleConnectionPool.getInstance().get(vin).isConnected(vin)) {
                VehicleConnectionPool.getInstance().get(vin).disconnectVehicle(vin);
            }
            deleteResult = KeyTaHelper.getInstance().deleteDigitalKey(ctx, vin, vehicleKey).isSuccess();
            LogUtils.i(KeyManager.class, "delete key result:" + deleteResult);
            // This runs whatever deleteResult is. The slot number is blanked under vin followed by
            // the refreshed user id, so vin "V1" and user "42" give the key "V142".
            SPHelper.getIns(InitBusiness.getAppContext()).setKeySlotNo(vin + AccountCache.getInstance().refresh(InitBusiness.getAppContext()).getUserId(), "");
            // The outcomes of these two certificate lookups are only logged and never change the
            // returned code.
            if (KeyTaHelper.getInstance() != null) {
                Result result = KeyTaHelper.getInstance().loadLocalCertificate(vin);
                if (result != null && result.isSuccess()) {
                    LogUtils.d(KeyManager.class, "delete device certificate success");
                } else {
                    LogUtils.e(KeyManager.class, "delete device certificate failed");
                }
                result = KeyTaHelper.getInstance().loadLocalCertificateInfo(vin);
                if (result != null && result.isSuccess()) {
                    LogUtils.d(KeyManager.class, "delete vehicle certificate success");
                } else {
                    LogUtils.e(KeyManager.class, "delete vehicle certificate failed");
                }
            }

        } catch (Exception e) {
            // Any exception from the steps above, the checks included, ends here and yields 1.
            LogUtils.e(KeyManager.class, "Catch an exception when delete key:" + e.toString());
            deleteResult = false;
        }

        // Returns 0 only when the key deletion reported success; every failure or rejected input
        // gives 1.
        return deleteResult ? 0 : 1;
    }


    /**
     * 取消车钥匙，成功后清除本地钥匙数据
     */
    public final void disableKey(final String vin, final QuaririaCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        // The callback is also kept on the shared singleton; each pending result is still
        // delivered to the callback passed with its own call.
        this.callback = callback;
        // Checks run in the order authorization, vin, network. The first failure calls onError
        // once, and cancelKey is not reached.
        if (!InitBusiness.isAuthorized()) {
            callback.onError(new QuaririaException(1010));
            return;
        }
        if (StringUtils.isEmpty(vin)) {
            callback.onError(new QuaririaException(3000, "invalid input \"vin\""));
            return;
        }
        if (!NetTool.isNetOK(InitBusiness.getAppContext())) {
            callback.onError(new QuaririaException(4000));
            return;
        }
        // The cancel result arrives later in onPending, so this method returns before the outcome
        // is known.
        DigitalKeyManager.cancelKey(vin, new ResultCallback() {

            @Override
            public void onPending(boolean result, QuaririaException e) {
                super.onPending(result, e);
                if (result) {
                    if (VehicleConnectionPool.getInstance().get(vin).isConnected(vin)) {
                        VehicleConnectionPool.getInstance().get(vin).disconnectVehicle(vin);
                    }
                    // Here the third argument is the cached user id, not a key value. The
                    // deletion's result does not affect the callback: onSuccess follows whenever
                    // the cancel succeeded.
                    KeyTaHelper.getInstance().deleteDigitalKey(InitBusiness.getAppContext(), vin, AccountCache.getInstance().getUserId());
                    SPHelper.getIns(InitBusiness.getAppContext()).setMac(vin, "");
                    SPHelper.getIns(InitBusiness.getAppContext()).setKeySlotNo(vin + AccountCache.getInstance().refresh(InitBusiness.getAppContext()).getUserId(), "");
                    callback.onSuccess();
                } else {
                    callback.onError(e);
                }
            }
        });

    }

    /**
     * Returns the callback that disableKey last stored on the given instance, or null if none was
     * stored.
     */
    public static QuaririaCallback getCallback(KeyManager instance) {
        return instance.callback;
    }
}
