/*
 * Removes the pairing record of one bonded Bluetooth device, then turns the adapter off and on
 * again before reporting success. clearBond checks the callback, a Bluetooth precheck and its
 * inputs, then stores the callback and a weak reference to the context. It finds the bonded device
 * whose address matches, ignoring colons and case, and calls its removeBond method through
 * reflection. It then turns the adapter off and posts message 288. Two seconds later the handler
 * turns the adapter back on and posts 289, and two seconds after that the stored callback gets
 * onSuccess.
 */
package com.quariria.key.business;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.compat.stone.business.precheck.PreCheck;
import com.quariria.key.exception.QuaririaException;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * 清除蓝牙配对记录
 */

public class BluetoothUnpairer {
    /**
     * Shared instance. The constructor builds the Handler, so the Handler is tied to the Looper of
     * the thread that first loads this class.
     */
    public static BluetoothUnpairer instance = new BluetoothUnpairer();

    public static BluetoothUnpairer getInstance() {
        return instance;
    }

    /**
     * Read when message 289 arrives, so it holds whichever callback the most recent fully
     * validated clearBond call stored.
     */
    public QuaririaCallback callback;

    public BluetoothUnpairer() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Step two of the cycle: two seconds after the adapter was turned off, turn it
                // back on, then wait another two seconds before reporting.
                if (msg.what == 288) {
                    if (getBluetoothAdapter() != null) {
                        getBluetoothAdapter().enable();
                    }
                    handler.sendEmptyMessageDelayed(289, 2000L);
                    return true;
                }
                // Final step. It reports success even when removeBond failed or no device matched,
                // because those cases are only logged.
                if (msg.what == 289) {
                    if (null != callback) {
                        callback.onSuccess();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Starts empty, so getBluetoothAdapter returns null until clearBond stores a context. Being
     * weak, it does not keep the caller's context alive from this singleton.
     */
    public WeakReference<Context> contextRef = new WeakReference<>(null);
    public Handler handler;

    /**
     * 清除蓝牙的配对信息
     *
     * @param mac 清除的蓝牙地址
     */
    public final void clearBond(Context context, String mac, QuaririaCallback quaririaCallback) {
        // Checked first because every later failure is reported through this callback.
        if (quaririaCallback == null) {
            throw new IllegalArgumentException("you must set callback");
        }

        //检查蓝牙权限
        QuaririaException exception = new PreCheck()
                .requireBle()
                .check(InitBusiness.getAppContext());
        // A non-null result means the Bluetooth precheck failed, and the exception is passed on
        // unchanged.
        if (exception != null) {
            quaririaCallback.onError(exception);
            return;
        }
        // Error code 3000 covers both a null context and a null or empty address.
        if (context == null || TextUtils.isEmpty(mac)) {
            LogUtils.d(BluetoothUnpairer.class, "" + (context == null) + ", mac === " + mac);
            quaririaCallback.onError(new QuaririaException(3000, ""));
            return;
        }
        // Stored only after the input checks pass, so an early error leaves the previous callback
        // and context in place.
        this.callback = quaririaCallback;
        contextRef = new WeakReference<>(context);

        //清除配对记录
        BluetoothAdapter adapter = getBluetoothAdapter();
        // Null when there is no context, no BluetoothManager or no adapter. This case is reported
        // as code 9999.
        if (adapter == null) {
            LogUtils.d(BluetoothUnpairer.class, "");
            quaririaCallback.onError(new QuaririaException(9999, ""));
            return;
        }
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        BluetoothDevice device = null;
        String formatSelectedMac = "";
        // Both sides are normalised, so "aa:bb:cc:dd:ee:ff" and "AABBCCDDEEFF" both become
        // "AABBCCDDEEFF" and match. If nothing matches, device stays null and the adapter is still
        // cycled.
        for (BluetoothDevice d : pairedDevices) {
            formatSelectedMac = d.getAddress().replace(":", "").toUpperCase();
            mac = mac.replace(":", "").toUpperCase();
            if (TextUtils.isEmpty(formatSelectedMac)) {
                continue;
            }
            if (formatSelectedMac.equals(mac)) {
                device = d;
                break;
            }
        }
        if (device != null) {
            //移除当前的设备
            try {
                LogUtils.d(BluetoothUnpairer.class, "找到设备，开始清除配对");
                // The method is looked up by name at run time. Any exception from the lookup or
                // the call is logged and the flow continues.
                Method removeBondMethod = device.getClass().getMethod("removeBond");
                removeBondMethod.invoke(device);
            } catch (Exception e) {
                LogUtils.e(BluetoothUnpairer.class, "清除配对记录失败，原因是：" + e.getMessage());
            }
        }
        // The adapter is turned off only if it was on, but message 288 is posted either way, so
        // the adapter ends up enabled even if it started off.
        if (adapter.isEnabled()) {
            adapter.disable();
        }
        handler.sendEmptyMessageDelayed(288, 2000L);

    }

    /**
     * Resolves the adapter from the stored context on every call.
     */
    private BluetoothAdapter getBluetoothAdapter() {
        if (contextRef.get() == null) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) contextRef.get().getSystemService("bluetooth");
        if (manager == null) {
            return null;
        }
        return manager.getAdapter();
    }
}
