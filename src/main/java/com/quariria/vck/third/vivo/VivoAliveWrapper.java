/*
 * Registers this object with the vivo CarLink SDK as a BLE detector and wakes the app when a
 * registered car is found. init keeps the context weakly, opens the REGISTER_STATE preferences and
 * hands this detector to initBleDetector; the registration methods and hasIssuedRegister depend on
 * that state. registerConfig sends a BleConfig built from VIN, service UUID and MAC and stores the
 * outcome as a per-VIN flag. unRegisterConfig clears that flag only when the SDK confirms.
 * onBleDeviceFound broadcasts a package-scoped wake-up intent with the MAC and VIN.
 */
package com.quariria.vck.third.vivo;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import com.quariria.vck.alive.util.AliveLogger;
import com.quariria.vck.third.DeviceBean;
import com.vivo.car.networking.sdk.CarLinkSDK;
import com.vivo.car.networking.sdk.nearby.api.ble.AbsBleDetector;
import com.vivo.car.networking.sdk.nearby.api.ble.BleConfig;

import java.lang.ref.WeakReference;

public class VivoAliveWrapper extends AbsBleDetector {

    public static final String KEY_TO_CONNECT_BLE_MAC = "com.quariria.vck.alive.service.EXTRA_CONNECTION_BLE_MAC";
    public static final String KEY_TO_CONNECT_VIN = "com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN";
    public static final String KEY_VIVO = "com.quariria.vck.alive.service.key.vivo";
    public static final String REGISTER_STATE = "REGISTER_STATE";

    public WeakReference<Context> weakReference;

    public String packageName;

    /**
     * Maps each VIN to a boolean that records whether its last registration succeeded.
     */
    public SharedPreferences mSp;

    private Intent generateAwakeIntent(String mac, String vin) {
        Intent intent = new Intent();
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_TO_CONNECT_BLE_MAC, mac);
        intent.putExtra(KEY_TO_CONNECT_VIN, vin);
        intent.putExtra(KEY_VIVO, true);
        intent.setAction("com.quariria.vck.alive.service.ACTION_VEHICLE_BUSINESS");
        intent.putExtra("actionType", 1);

        return intent;
    }

    /**
     * An unknown VIN reads as false.
     */
    public boolean hasIssuedRegister(String vin) {
        boolean isRegisterConfig = mSp.getBoolean(vin, false);
        AliveLogger.debug("isRegisterConfig Ble " + isRegisterConfig);
        return isRegisterConfig;
    }

    public void init(Context context) {
        AliveLogger.debug("vivo alvie wrapper: init vivo sdk");
        weakReference = new WeakReference<>(context);
        packageName = context.getPackageName();
        mSp = context.getSharedPreferences(REGISTER_STATE, 0);
        CarLinkSDK.getInstance().initBleDetector(this);
    }

    /**
     * Compares the lowercased brand, so "VIVO" and "Vivo" both count as a vivo phone.
     */
    public boolean isVivoPhone() {
        AliveLogger.debug("the phone is " + Build.BRAND.toLowerCase());

        return TextUtils.equals(Build.BRAND.toLowerCase(), "vivo");
    }

    @Override
    public void onBleDeviceFound(BluetoothDevice device, ScanResult scanResult, String vin, String scanEventId) throws RemoteException {
        // This log line runs before the null check below, so it tolerates a null scanResult.
        AliveLogger.info("vivo alive wrapper：onCarFound:" + (scanResult == null ? null : scanResult.getDevice()));
        // Nothing is sent unless the reported device and the scan result's device share the same
        // non-null address, compared case-sensitively.
        if (device == null || (device.getAddress() == null)
                || scanResult == null
                || (scanResult.getDevice() == null)
                || (!device.getAddress().equals(scanResult.getDevice().getAddress())))
            return;
        // The MAC extra is filled from the device address.
        Intent intent = generateAwakeIntent(device.getAddress(),
                vin);
        if (weakReference != null && weakReference.get() != null) {
            weakReference.get().sendBroadcast(intent);
        }
    }

    /**
     * Calls the inherited two-argument registerConfig with the weakly held context. The result is
     * stored even when it is false, so a failed re-registration turns an earlier true flag for
     * that VIN back to false.
     */
    public boolean registerConfig(DeviceBean deviceBean) {
        BleConfig bluetoothKey = new BleConfig();
        bluetoothKey.carUUID = deviceBean.vin;
        bluetoothKey.UUID = deviceBean.serviceUUID;
        bluetoothKey.MAC = deviceBean.macAddress;
        bluetoothKey.custom = "quariria";
        AliveLogger.debug("registerConfig Ble " + deviceBean.toString());
        boolean isRegisterConfig = registerConfig(weakReference.get(), bluetoothKey);
        AliveLogger.debug("registerConfig Ble " + isRegisterConfig);
        mSp.edit().putBoolean(deviceBean.vin, isRegisterConfig).apply();
        return isRegisterConfig;
    }

    /**
     * Only carUUID (the VIN) is filled in for removal.
     */
    public boolean unRegisterConfig(DeviceBean deviceBean) {
        BleConfig bluetoothKey = new BleConfig();
        bluetoothKey.carUUID = deviceBean.vin;
        AliveLogger.debug("unregisterConfig Ble " + deviceBean.toString());
        boolean isUnRegisterConfig = unregisterConfig(weakReference.get(), bluetoothKey);
        AliveLogger.debug("unregisterConfig Ble " + isUnRegisterConfig);
        // When the SDK reports failure, the stored flag is left as it was.
        if (isUnRegisterConfig) {
            mSp.edit().putBoolean(deviceBean.vin, false).apply();
        }
        return isUnRegisterConfig;
    }
}
