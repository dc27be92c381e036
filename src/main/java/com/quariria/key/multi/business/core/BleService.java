/*
 * Runs one vehicle's BLE link: it scans through BleTargetManager, connects through DKBleManager on
 * the first match, and passes the manager's events on to the callbacks stored by each request.
 * bleState tracks the phase: it is set to 1 when scanning starts and to 3 when a connection
 * begins, and later connection states 2, 4 and 5 are copied from onConnectStateChanged. The
 * manager is created only at the first connect, so startNotify, setMtu and sendData need a
 * connection to have been started. Each callback field keeps only the latest one passed in.
 * Received data is passed to the DeviceRegistry entry for vin.
 */
package com.quariria.key.multi.business.core;

import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.quariria.key.ble.scan2.BleConnectTarget;
import com.quariria.key.ble.scan2.BleTargetManager;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorMessages;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.compat.stone.business.listener.ScanCallback;
import com.quariria.key.multi.bluetooth.DKBleManager;
import com.quariria.key.multi.bluetooth.callback.IBleManagerCallback;
import com.quariria.key.multi.bluetooth.model.DKBleDevice;
import com.quariria.key.multi.business.core.callback.DKConnectCallback;
import com.quariria.key.multi.business.core.callback.DKMtuCallback;
import com.quariria.key.multi.business.core.callback.DKNotifyCallback;
import com.quariria.key.device.DeviceRegistry;
import com.quariria.key.tools.ByteTools;

public class BleService implements IBleManagerCallback {
    public DKBleManager bleManager;

    /**
     * Starts at 0 and only changes through setBleState. The scan callback uses it to decide
     * whether a result may still start a connection.
     */
    public int bleState = 0;

    public DKConnectCallback connectCallback;
    public DKMtuCallback mtuCallback;

    public BleConnectTarget bleTarget;
    public DKNotifyCallback notifyCallback;
    public BleWriteCallback writeCallback;

    public String deviceName;
    public String vin;

    /**
     * Reports the scan result before connecting. connectDevice then sets state 3, which makes the
     * scan callback ignore later results.
     */
    private void onFindDevice(Context context, ScanResult result) {
        connectCallback.onScanResult(result);
        connectDevice(context, new DKBleDevice(result));
    }

    /**
     * vin is the key used in onReceiveData to look up the device that receives incoming data.
     */
    public BleService(String vin) {
        this.vin = vin;
    }

    /**
     * deviceName is the scan prefix and scanTargetId the vin filter. connectCallback is kept and
     * receives every later scan and connection event.
     */
    public void startConnectDevice(final Context context, String deviceName, String scanTargetId,
                            final DKConnectCallback connectCallback) {
        this.deviceName = deviceName;
        setBleState(1);
        this.connectCallback = connectCallback;
        bleTarget = new BleConnectTarget.BleTargetBuilder()
                .withPrefix(deviceName)
                .withVin(scanTargetId)
                .withScanCallback(new ScanCallback() {
                    @Override
                    public void onScanResult(ScanResult result, String id) {
                        // only the first result found while still scanning starts a connection
                        if (getBleState() == 1) {
                            onFindDevice(context, result);
                            LogUtils.i("BleService", "扫描到了设备" + result.getDevice().getName());
                        }
                    }


                    @Override
                    public void onScanFailed(int violation) {
                        connectCallback.onScanFailed();
                    }
                }).withDefaults().build();
        // Registers the target and starts scanning. disConnect and connection state 4 remove it
        // again.
        BleTargetManager.getInstance().addTargetAndScan(bleTarget);
    }


    private void connectDevice(Context context, DKBleDevice dkBleDevice) {
        setBleState(3);
        // The manager is made once and reused for later connects.
        if (bleManager == null) {
            initBleManager();
        }
        bleManager.connectDevice(context, dkBleDevice);
    }

    /**
     * Uses fixed service, write and notify characteristic UUIDs. Passing this as the callback
     * sends all manager events back into the overridden methods below.
     */
    private void initBleManager() {
        String serviceUUID = "0000ffa0-0000-1000-8000-00805f9b34fb";
        String writeUUID = "0000ffa1-0000-1000-8000-00805f9b34fb";
        String readUUID = "0000ffa2-0000-1000-8000-00805f9b34fb";
        bleManager = new DKBleManager.Builder()
                .setCallback(this)
                .setServiceUUID(serviceUUID)
                .setWriteUUID(writeUUID)
                .setNotifyUUID(readUUID)
                .create();
    }

    /**
     * Removes the scan target first so scanning for this target stops. The null check lets this
     * run before any connection was attempted.
     */
    public void disConnect() {
        BleTargetManager.getInstance().removeTarget(bleTarget);
        if (bleManager != null) {
            bleManager.disConnect();
        }
    }

    /**
     * Needs bleManager, which exists only after a device was found. The result arrives in
     * onNotifyResult.
     */
    public void startNotify(DKNotifyCallback notifyCallback) {
        this.notifyCallback = notifyCallback;
        bleManager.openBleNotify();
    }

    /**
     * The outcome comes back through onSetMtuResult to the callback stored here.
     */
    public void setMtu(int mtu, DKMtuCallback mtuCallback) {
        this.mtuCallback = mtuCallback;
        bleManager.setMtu(mtu);
    }


    /**
     * Overwrites writeCallback, so when writes overlap, an earlier write's result goes to the
     * newest caller's callback.
     */
    public void sendData(byte[] data, BleWriteCallback writeCallback) {
        this.writeCallback = writeCallback;
        bleManager.writeData(data);
    }


    private int getBleState() {
        return bleState;
    }


    private void setBleState(int state) {
        bleState = state;
    }

    @Override
    public void onConnectStateChanged(int state) {
        // Only states 2, 4 and 5 change bleState; any other value is only forwarded. State 4 also
        // removes the scan target.
        if (state == 4) {
            setBleState(state);
            BleTargetManager.getInstance().removeTarget(bleTarget);
        } else if (state == 2) {
            setBleState(state);
        } else if (state == 5) {
            setBleState(state);
        }
        // The connect callback receives every state, including those that do not change bleState.
        connectCallback.onConnectResult(state);
    }

    @Override
    public void onReceiveData(byte[] data) {
        LogUtils.i(this,"从模块接收到数据：" + ByteTools.hexBytes2String(data));
        // The device name from startConnectDevice is passed along with the data.
        DeviceRegistry.getInstance().get(this.vin).onReceive(data, deviceName);
    }

    @Override
    public void onSetMtuResult(boolean isSetMtuSuccess) {
        if (mtuCallback != null) {
            mtuCallback.onSetMtuResult(isSetMtuSuccess);
        }
    }


    /**
     * errorReason is dropped; every failure is reported as code 101 with its standard message.
     * Success is reported as package 1 of 1.
     */
    @Override
    public void onWriteResult(boolean isWriteSuccess, byte[] responseData, String errorReason) {
        if (writeCallback == null) {
            return;
        }
        if (isWriteSuccess) {
            writeCallback.onWriteSuccess(1, 1, responseData);
        } else {
            writeCallback.onWriteFailure(new BleWriteError(101, BleErrorMessages.describeCode(101)));
        }
    }

    @Override
    public void onNotifyResult(boolean isNotifySuccess) {
        if (notifyCallback != null) {
            notifyCallback.onNotifyResult(isNotifySuccess);
        }
    }
}
