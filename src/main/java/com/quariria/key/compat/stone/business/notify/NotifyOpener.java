/*
 * Opens notifications on the configured service and notify characteristic, with one retry at most.
 * openNotify validates its input, stores the callback, characteristic and address, resets the
 * inherited retry state and subscribes with a NotifyCallback and an IndicateCallback that share
 * innerCallback. A success from either is passed on with code 0. A failure either schedules a
 * retry after 1000 ms that re-subscribes through doRetry, or, when none is granted, reports 4009.
 * stopNotify releases the retry state before unsubscribing.
 */
package com.quariria.key.compat.stone.business.notify;

import android.text.TextUtils;

import com.quariria.key.ble.retry.RetryHelper;
import com.quariria.key.components.dependence.ble.BluetoothHelper;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.DKString;

public final class NotifyOpener extends RetryHelper {

    private static final String TAG = "BleNotifyOpener";
    public ResultCallback callback;
    public BleSecurityContext characteristic;
    public String address;

    /**
     * Shared by both subscription callbacks; the exception they pass is ignored and replaced with
     * code 0 or 4009.
     */
    public ResultCallback innerCallback = new ResultCallback() {
        @Override
        public void onResult(boolean success, QuaririaException e) {

            if (success) {
                callbackOf(NotifyOpener.this).onResult(true, new QuaririaException(0));
            } else {
                // The boolean from scheduleRetry decides: true means a retry is pending and
                // nothing is reported yet, false ends the attempt with 4009.
                if (awaitOpenNotify(NotifyOpener.this)) {
                    LogUtils.d(TAG, "打开通知失败，重试一次");
                } else {
                    LogUtils.d(TAG, "打开通知失败，返回结果");
                    callbackOf(NotifyOpener.this).onResult(false, new QuaririaException(4009));
                }
            }
        }
    };

    public NotifyCallback notifyCallback = new NotifyCallback(innerCallback);
    public IndicateCallback indicateCallback = new IndicateCallback(innerCallback);

    public NotifyOpener() {
    }

    /**
     * Falls back to a no-op so results before openNotify or with no callback do nothing.
     */
    public static ResultCallback callbackOf(NotifyOpener opener) {
        return opener.callback == null ? new ResultCallback() : opener.callback;
    }

    public final void openNotify(BleSecurityContext characteristic, String address, ResultCallback callback) {
        LogUtils.d(TAG, "try openNotify() " + DKString.captchaString(address));
        if (callback == null) {
            throw new IllegalArgumentException("callback is null ");
        }
        // An empty address or missing characteristic is reported as 3000 without touching the
        // stored fields or the retry state.
        if (TextUtils.isEmpty(address) || characteristic == null) {
            callback.onResult(false, new QuaririaException(3000));
            return;
        }
        this.callback = callback;
        this.characteristic = characteristic;
        this.address = address;
        initRetry();
        enableNotify();
    }

    public final void stopNotify(BleSecurityContext characteristic) {
        LogUtils.d(TAG, "准备停止Notify");
        releaseRetry();
        boolean result = BluetoothHelper.getInstance().stopNotify(characteristic, SDKConfigManager.getBleServiceUUID(), SDKConfigManager.getBleCharacteristicNotifyUUID());
        LogUtils.d(TAG, "stopNotify() result:" + result);
    }

    public static boolean awaitOpenNotify(NotifyOpener opener) {
        return opener.scheduleRetry(1000L);
    }

    @Override
    public final int getMaxRetries() {
        return 1;
    }

    @Override
    public final void doRetry() {
        enableNotify();
    }

    private void enableNotify() {
        // Both callbacks get the address again on every attempt, because their receiver lookup
        // reads it when data arrives.
        notifyCallback.setAddress(address);
        indicateCallback.setAddress(address);
        BluetoothHelper.getInstance().startNotify(characteristic, SDKConfigManager.getBleServiceUUID(), SDKConfigManager.getBleCharacteristicNotifyUUID(), notifyCallback, indicateCallback);
    }

}
