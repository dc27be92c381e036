package com.quariria.key.tools;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.quariria.key.util.DLog;

public class BleTool {

    /**
     * 获取蓝牙适配器
     *
     * @return 蓝牙适配器
     */
    public static BluetoothAdapter getBluetoothAdapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) {
            DLog.e("", "BluetoothManager is null \uff01\uff01\uff01");
            return null;
        }
        return manager.getAdapter();
    }

    /**
     * 获取低功耗扫描句柄
     *
     * @param context 上下文
     * @return 低功耗扫描句柄
     */
    public static BluetoothLeScanner getBluetoothLeScanner(Context context) {
        BluetoothAdapter btAdapter = getBluetoothAdapter(context);
        if (btAdapter == null) {
            return null;
        }
        return btAdapter.getBluetoothLeScanner();
    }

    /**
     * @param context 上下文
     * @return true:当前蓝牙开启
     */
    public static boolean isBleEnable(Context context) {
        if (context == null) {
            DLog.e("", "Context is null \uff01\uff01\uff01");
            return false;
        }
        BluetoothAdapter btAdapter = getBluetoothAdapter(context);
        return btAdapter != null && btAdapter.isEnabled();
    }

    /**
     * @param context 上下文
     * @return true:本机当前不支持蓝牙功能或未开启
     */
    public static boolean isBleNotEnable(Context context) {
        return !isBleEnable(context);
    }

    /**
     * 获取本机蓝牙相关支持
     */
    public static boolean isBleSupport(Context context) {
        // Use this check to determine whether BLE is supported on the device.  Then you can
        // selectively disable BLE-related features.
        //判断是否支持BLE蓝牙.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * 当前版本Android SDK是否支持BLE
     *
     * @return true：支持BLE
     */

    public static boolean isBleSDKSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
