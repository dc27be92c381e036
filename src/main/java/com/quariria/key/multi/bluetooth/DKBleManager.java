/*
 * Wraps one DKBluetooth connection behind a single callback interface. connectDevice creates a
 * DKBluetooth with this manager as its observer, and each GATT event it publishes comes back
 * through update, which sorts it by result code and forwards it to managerCallback or, for writes,
 * to the cached BleDataWriter. The callback and the service, write and notify UUIDs are set
 * through Builder.create, because their setters are private. openBleNotify and setMtu need
 * connectDevice to have run first, and their results arrive later as observer events.
 */
package com.quariria.key.multi.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.quariria.key.multi.bluetooth.callback.IBleManagerCallback;
import com.quariria.key.multi.bluetooth.exception.DKBleException;
import com.quariria.key.multi.bluetooth.model.DKBleDevice;
import com.quariria.key.multi.bluetooth.model.DKBleResultModel;
import com.quariria.key.multi.bluetooth.notify.DKNotifyHelper;
import com.quariria.key.multi.bluetooth.writer.BleDataWriter;

import java.util.Observable;
import java.util.Observer;

public class DKBleManager implements Observer {

    /**
     * Replaced on every connectDevice and null until the first one; disConnect and
     * getBluetoothGatt check for that.
     */
    public DKBluetooth dkBluetooth;
    public IBleManagerCallback managerCallback;
    public String serviceUUID;
    public String writeUUID;
    public String notifyUUID;

    public BleDataWriter bleDataWriter;

    public void connectDevice(Context context, DKBleDevice bleDevice) {
        // Every call makes a new DKBluetooth registered with this observer; the cached bleDataWriter
        // is dropped so the next write builds one for this instance.
        dkBluetooth = new DKBluetooth(context, this);
        bleDataWriter = null;
        dkBluetooth.connectGatt(bleDevice);
    }

    public void disConnect() {
        if (dkBluetooth != null) {
            dkBluetooth.disConnectGatt();
        }
    }

    /**
     * Passes the current GATT handle, which is null before connectDevice. An immediate failure
     * calls managerCallback.onNotifyResult(false) directly, while the descriptor-write outcome
     * comes back later through update.
     */
    public void openBleNotify() {
        new DKNotifyHelper().openBleNotify(getBluetoothGatt(),getServiceUUID(), getNotifyUUID(), managerCallback);
    }

    /**
     * Only requests the MTU, and nothing happens when there is no GATT handle. The negotiated
     * outcome comes back as GATT_SET_MTU_SUCCESS or GATT_SET_MTU_FAILURE and is reported through
     * onSetMtuResult.
     */
    public void setMtu(int mtuValue) {
        BluetoothGatt bluetoothGatt = getBluetoothGatt();
        if (bluetoothGatt == null) {
            return;
        }

        bluetoothGatt.requestMtu(mtuValue);
    }

    /**
     * DKBluetooth calls this after each setChanged and notifyObservers pair; arguments of any
     * other type are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof DKBleResultModel) {
            processResultModel((DKBleResultModel) arg);
        }
    }

    /**
     * The outcome is not returned here. It arrives as a GATT write event, which processResultModel
     * hands back to this same writer.
     */
    public void writeData(byte[] data) {
        getDataWriter().writeDataToBle(data);
    }

    /**
     * Forwards the writer's result to managerCallback, passing the exception's description rather
     * than the exception object.
     */
    public BleDataWriter.BleWriteCallback bleWriteCallback = new BleDataWriter.BleWriteCallback() {
        @Override
        public void onWriteResult(boolean success, byte[] resultData, DKBleException exception) {
            managerCallback.onWriteResult(success, resultData, exception.getDescription());
        }
    };

    /**
     * Built lazily and reused until the next connectDevice; it captures dkBluetooth and the UUIDs
     * as they are at first use after that.
     */
    private BleDataWriter getDataWriter() {
        if (bleDataWriter == null) {
            bleDataWriter = new BleDataWriter.Builder()
                    .setServiceUUID(getServiceUUID())
                    .setWriteUUID(getWriteUUID())
                    .setBluetooth(dkBluetooth)
                    .setWriteCallback(bleWriteCallback)
                    .build();
        }

        return bleDataWriter;
    }

    /**
     * Returns null before connectDevice, and also after DKBluetooth has closed and cleared its
     * handle on a disconnect or a failed connect.
     */
    private BluetoothGatt getBluetoothGatt() {
        BluetoothGatt bluetoothGatt = null;
        if (dkBluetooth != null) {
            bluetoothGatt = dkBluetooth.getBluetoothGatt();
        }
        return bluetoothGatt;
    }

    /**
     * Returns early when no callback is set, so in that case every event is dropped, write results
     * included.
     */
    private void processResultModel(DKBleResultModel resultModel) {
        if (managerCallback == null) {
            return;
        }

        int resultCode = resultModel.getResultCode();
        switch (resultCode) {
            // 连接状态
            case DKBluetooth.GATT_SERVER_CONNECTED:
            case DKBluetooth.GATT_SERVER_CONNECT_FAILURE:
            case DKBluetooth.GATT_SERVER_DISCONNECT: {
                // 设置连接状态
                managerCallback.onConnectStateChanged(getConnectStatus(resultCode));
                break;
            }
            // 开启通知状态
            case DKBluetooth.GATT_WRITE_OPEN_NOTIFY_SUCCESS:
            case DKBluetooth.GATT_WRITE_OPEN_NOTIFY_FAILURE: {
                // 开启通知结果
                managerCallback.onNotifyResult(resultCode == DKBluetooth.GATT_WRITE_OPEN_NOTIFY_SUCCESS);
                break;
            }
            // 写数据回调
            case DKBluetooth.GATT_WRITE_DATA_SUCCESS:
            case DKBluetooth.GATT_WRITE_DATA_FAILURE: {
                // Builds the writer here if none exists yet, using the UUIDs set at this moment.
                getDataWriter().onWriteResult(resultModel);
                break;
            }
            // 收到数据
            case DKBluetooth.GATT_RECEIVE_DATA: {
                managerCallback.onReceiveData(resultModel.getData());
                break;
            }
            case DKBluetooth.GATT_SET_MTU_SUCCESS:
            case DKBluetooth.GATT_SET_MTU_FAILURE: {
                managerCallback.onSetMtuResult(resultCode == DKBluetooth.GATT_SET_MTU_SUCCESS);
                break;
            }
            default:
                break;
        }
    }

    // 状态转换
    private int getConnectStatus(int resultCode) {
        // Maps the connection result codes to the values given to onConnectStateChanged.
        // GATT_SERVER_CONNECTED (1) gives 4, GATT_SERVER_CONNECT_FAILURE (2) gives 5, and
        // GATT_SERVER_DISCONNECT (3), like any other code, gives 2.
        if (resultCode == DKBluetooth.GATT_SERVER_CONNECTED){
            return 4;
        }

        if (resultCode == DKBluetooth.GATT_SERVER_CONNECT_FAILURE) {
            return 5;
        }

        return 2;
    }

    private void setManagerCallback(IBleManagerCallback managerCallback) {
        this.managerCallback = managerCallback;
    }

    private void setServiceUUID(String serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    private void setWriteUUID(String writeUUID) {
        this.writeUUID = writeUUID;
    }

    private void setNotifyUUID(String notifyUUID) {
        this.notifyUUID = notifyUUID;
    }

    private String getServiceUUID() {
        return serviceUUID;
    }

    private String getWriteUUID() {
        return writeUUID;
    }

    private String getNotifyUUID() {
        return notifyUUID;
    }

    /**
     * Collects the callback and the UUIDs without checking them, so a value that is never set
     * stays null in the manager until a call needs it.
     */
    public static class Builder {

        public IBleManagerCallback callback;
        public String serviceUUID;
        public String writeUUID;
        public String notifyUUID;

        public Builder setCallback(IBleManagerCallback callback) {
            this.callback = callback;

            return this;
        }

        public Builder setServiceUUID(String serviceUUID) {
            this.serviceUUID = serviceUUID;

            return this;
        }

        public Builder setWriteUUID(String writeUUID) {
            this.writeUUID = writeUUID;

            return this;
        }

        public Builder setNotifyUUID(String notifyUUID) {
            this.notifyUUID = notifyUUID;

            return this;
        }

        /**
         * Each call returns a new manager with the same settings. The private setters can be
         * called here because Builder is nested in DKBleManager.
         */
        public DKBleManager create() {
            DKBleManager bleManager = new DKBleManager();
            bleManager.setManagerCallback(callback);
            bleManager.setServiceUUID(serviceUUID);
            bleManager.setWriteUUID(writeUUID);
            bleManager.setNotifyUUID(notifyUUID);
            return bleManager;
        }
    }
}
