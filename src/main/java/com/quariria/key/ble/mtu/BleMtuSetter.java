/*
 * Requests the configured MTU size for one BLE device and reports the outcome through a
 * caller-supplied MtuResultCallback. Each request gets a fresh MtuNegotiationCallback, which
 * reports success or, on failure, calls shouldRetry so that doRetry sends the same request again
 * on the main handler.
 */
package com.quariria.key.ble.mtu;

import com.quariria.key.ble.retry.RetryHelper;
import com.quariria.key.components.dependence.ble.BluetoothHelper;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.DKString;

/**
 * 控制mtu请求的机制
 *
 */
public final class BleMtuSetter extends RetryHelper {

    public BleSecurityContext bleDevice;

    public MtuResultCallback callback;

    /**
     * Schedules another MTU request after 300 ms, if retries remain.
     */
    public static boolean shouldRetry(BleMtuSetter setter) {
        // Each call counts one attempt. With getMaxRetries at 2, the first two failures post a
        // retry and the third returns false. It also returns false when no main handler exists.
        return setter.scheduleRetry(300L);
    }

    public void setMtu(BleSecurityContext bleDevice, MtuResultCallback callback) {
        LogUtils.d("BleMTUSetter", "setMTU " + (null == bleDevice ? "" : DKString.captchaString(bleDevice.getName())));
        // The callback is checked before the device so that a null device can still be reported
        // through it as error 4009.
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }

        this.callback = callback;

        if (bleDevice == null) {
            this.getCallback().onResult(false, new QuaririaException(4009));
            return;
        }

        this.bleDevice = bleDevice;
        BluetoothHelper.getInstance().requestMtu(this.bleDevice, SDKConfigManager.getMTUSize(), new MtuNegotiationCallback(this));
    }

    @Override
    public void doRetry() {
        // Reuses the device stored by setMtu. It runs from the inherited retry runnable on the
        // main handler.
        BluetoothHelper.getInstance().requestMtu(this.bleDevice, SDKConfigManager.getMTUSize(), new MtuNegotiationCallback(this));
    }

    @Override
    public int getMaxRetries() {
        return 2;
    }

    public MtuResultCallback getCallback() {
        if (this.callback == null) {
            // Hands back a do-nothing instance instead of null, so onResult can be called without
            // a null check.
            return new MtuResultCallback();
        }

        return this.callback;
    }
}
