/*
 * Owns one BluetoothGatt connection and turns Android's GATT callbacks into DKBleResultModel
 * events published through java.util.Observable. connectGatt opens the link and marks the state as
 * connecting. A connect event starts service discovery, and the end of discovery is what gets
 * published as connected. A drop while still connecting is a failed attempt: it is retried after
 * status 133 and otherwise reported after a delay. A drop from the connected state is published as
 * a disconnect. Write, descriptor, MTU and incoming-data callbacks are published with a code taken
 * from their status.
 */
package com.quariria.key.multi.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.multi.bluetooth.model.DKBleDevice;
import com.quariria.key.multi.bluetooth.model.DKBleResultModel;

import java.util.Observable;
import java.util.Observer;

public class DKBluetooth extends Observable {

    /**
     * Result codes published to observers. DKBleManager uses them as case labels in one switch, so
     * their values must stay distinct.
     */
    static final int GATT_SERVER_CONNECTED = 1;
    static final int GATT_SERVER_CONNECT_FAILURE = 2;
    static final int GATT_SERVER_DISCONNECT = 3;

    static final int GATT_WRITE_OPEN_NOTIFY_SUCCESS = 17;
    static final int GATT_WRITE_OPEN_NOTIFY_FAILURE = 18;

    static final int GATT_WRITE_DATA_SUCCESS = 33;
    static final int GATT_WRITE_DATA_FAILURE = 34;

    static final int GATT_RECEIVE_DATA = 49;

    static final int GATT_SET_MTU_SUCCESS = 65;
    static final int GATT_SET_MTU_FAILURE = 66;

    // 内部连接状态
    private static final int CONNECTION_STATE_DISCONNECTED = 2;
    private static final int CONNECTION_STATE_CONNECTING = 3;
    private static final int CONNECTION_STATE_CONNECTED = 4;

    public Context context;

    public BluetoothGatt bluetoothGatt;

    public int connectionState = CONNECTION_STATE_DISCONNECTED;

    /**
     * Number of retries allowed for status 133 while connecting; currentCount counts the retries
     * already made.
     */
    public int reConnectCount = 3;

    public int currentCount = 0;

    // callback
    public BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            LogUtils.i(this, "status = " + status + "\nnewState = " + newState);
            // Connected is not published yet. Observers receive GATT_SERVER_CONNECTED only from
            // onServicesDiscovered.
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                connectionState = CONNECTION_STATE_CONNECTED;

                gatt.discoverServices();

                LogUtils.i(this, "已经连接上远程蓝牙设备");
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                // 处理连接失败
                if (connectionState == CONNECTION_STATE_CONNECTING) {
                    // With the defaults (currentCount 0, reConnectCount 3), the first three
                    // status-133 drops each schedule a reconnect one second later, and a fourth
                    // falls through to the failure path.
                    if (status == 133) {
                        if (currentCount < reConnectCount) {
                            currentCount++;
                            LogUtils.i(this, "发现133问题，延迟1秒再连接");
                            // 延迟1秒再连接
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Reuses the same handle, so the state stays connecting and
                                    // the next drop is handled by this branch again.
                                    bluetoothGatt.connect();
                                }
                            }, 1000);
                            return;
                        }
                    }
                    LogUtils.i(this, "连接失败");
                    // The handle is closed now, but observers hear of the failure only two seconds
                    // later, on the main looper thread.
                    closeGatt();
                    // 延迟2秒通知连接失败
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // setChanged is needed before each notifyObservers call; without it,
                            // Observable notifies no one.
                            setChanged();
                            notifyObservers(new DKBleResultModel(GATT_SERVER_CONNECT_FAILURE));
                        }
                    }, 2000);
                    return;
                }
                // Reached on a disconnect from the connected state. Observers are notified first
                // and the handle is closed after, so getBluetoothGatt still returns it while they
                // handle the event.
                connectionState = CONNECTION_STATE_DISCONNECTED;
                setChanged();
                notifyObservers(new DKBleResultModel(GATT_SERVER_DISCONNECT));
                // 关闭gatt
                closeGatt();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            LogUtils.i(this, "发现服务成功");
            // Published as connected whatever the discovery status is.
            setChanged();
            notifyObservers(new DKBleResultModel(GATT_SERVER_CONNECTED));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            LogUtils.i(this, "gatt callback receive data");
            setChanged();
            notifyObservers(new DKBleResultModel(GATT_RECEIVE_DATA, characteristic.getValue()));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            LogUtils.i(this,"onDescriptorWrite status = " + status);
            // write open notify
            setChanged();
            // Status 0 is BluetoothGatt.GATT_SUCCESS; any other value is reported as a failure.
            notifyObservers(new DKBleResultModel(status == 0 ? GATT_WRITE_OPEN_NOTIFY_SUCCESS : GATT_WRITE_OPEN_NOTIFY_FAILURE));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            LogUtils.i(this, "gatt callback write data");
            // write data
            setChanged();
            // Carries the characteristic's value along with the result.
            notifyObservers(new DKBleResultModel(status == 0 ? GATT_WRITE_DATA_SUCCESS : GATT_WRITE_DATA_FAILURE,
                    characteristic.getValue()));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            setChanged();
            notifyObservers(new DKBleResultModel(status == 0 ? GATT_SET_MTU_SUCCESS : GATT_SET_MTU_FAILURE));
        }
    };

    public DKBluetooth(Context context) {
        this.context = context;
    }

    /**
     * Registers the observer once. Events go to every observer added to this instance.
     */
    public DKBluetooth(Context context, Observer observer) {
        this.context = context;
        addObserver(observer);
    }

    private void closeGatt() {
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.close();
        bluetoothGatt = null;
        LogUtils.i(this, "关闭蓝牙，释放连接资源");
    }

    /**
     * The state is set before connectGatt so that a disconnect during this attempt takes the
     * failure path. Passing false for autoConnect requests a direct connection.
     */
    public void connectGatt(DKBleDevice bleDevice) {
        connectionState = CONNECTION_STATE_CONNECTING;
        bluetoothGatt = bleDevice.getDevice().connectGatt(context, false, bluetoothGattCallback);
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    /**
     * Only requests the disconnect. Closing the handle and notifying observers follow in
     * onConnectionStateChange.
     */
    public void disConnectGatt() {
        // 断开连接
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            LogUtils.i(this, "断开蓝牙连接");
        }
    }
}
