/*
 * Singleton wrapper around Android GATT that keeps one Connection per peripheral address in a
 * bounded LRU map. It reports every outcome asynchronously through MainHandler, including failures
 * to start an operation. init must run first, since connect uses the stored context. Connection is
 * both the BluetoothGattCallback and the store of one pending callback per operation kind. A
 * public method registers the callback and starts the GATT call, clearing the callback again if
 * the call is refused; the matching GATT callback later takes it, clears it and posts the result.
 * A connection counts as ready only after service discovery, which runs under a 10-second timeout.
 */
package com.quariria.key.components.dependence.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.quariria.key.components.dependence.ble.callback.BleGattCallback;
import com.quariria.key.components.dependence.ble.callback.BleIndicateCallback;
import com.quariria.key.components.dependence.ble.callback.BleNotifyCallback;
import com.quariria.key.components.dependence.ble.callback.BleReadCallback;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.callback.MtuCallback;
import com.quariria.key.components.dependence.ble.callback.RssiCallback;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.ble.data.BleTask;
import com.quariria.key.components.dependence.ble.exception.BleErrorMessages;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.fastble.device.RecyclableValue;
import com.quariria.key.components.dependence.ble.util.LruMap;
import com.quariria.key.tools.MainHandler;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

/**
 * 蓝牙 GATT 操作入口：连接、断开、读写特征值、打开通知、设置 MTU、读取信号强度。
 * 每台外设（按 mac）一个连接，结果回调都在主线程。
 */
public class BluetoothHelper {

    /**
     * Capacity handed to the LruMap behind connections.
     */
    private static final int MAX_CONNECTIONS = 7;
    /**
     * Milliseconds from connectGatt until timeoutTask checks whether service discovery has
     * finished.
     */
    private static final long CONNECT_TIMEOUT = 10000L;
    /**
     * Standard Client Characteristic Configuration descriptor (0x2902); writing it tells the
     * peripheral to start or stop sending notifications or indications.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Local codes turned into BleWriteError messages by BleErrorMessages. CODE_TIMEOUT means
     * discovery missed the deadline, and CODE_GATT means a GATT call was refused or reported a
     * non-success status. CODE_OTHER mostly means no usable connection or characteristic was
     * found, though a refused read is reported with it too.
     */
    private static final int CODE_TIMEOUT = 100;
    private static final int CODE_GATT = 101;
    private static final int CODE_OTHER = 102;

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile BluetoothHelper instance;

    /**
     * Application context when available, so the long-lived singleton does not hold on to an
     * Activity.
     */
    private Context context;
    private BluetoothAdapter adapter;
    private BluetoothManager bluetoothManager;
    /**
     * Only stored and returned here; nothing in this class reads it for its own work.
     */
    private long scanTimeout;
    /**
     * Keyed by device address in connect but looked up with securityContext.getMac(); the two must
     * be the same string for any later operation to find its connection. Every access goes through
     * a synchronized method, so the helper's lock guards it.
     */
    private final Map<String, Connection> connections = new LruMap<>(MAX_CONNECTIONS);

    public static BluetoothHelper getInstance() {
        if (instance == null) {
            synchronized (BluetoothHelper.class) {
                if (instance == null) {
                    instance = new BluetoothHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        // With no BluetoothManager, the adapter stays null and getConnectionState reports
        // disconnected.
        adapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
    }

    public Context getContext() {
        return context;
    }

    public BluetoothAdapter getAdapter() {
        return adapter;
    }

    public void setScanTimeout(long scanTimeout) {
        this.scanTimeout = scanTimeout;
    }

    public long getScanTimeout() {
        return scanTimeout;
    }

    /**
     * 连接外设并发现服务；成功后 GATT 存入 securityContext
     */
    public synchronized void connect(BleSecurityContext securityContext, BleGattCallback callback) {
        // Any previous connection for this address is recycled first, which disconnects and closes
        // its GATT instead of leaving it open beside the new one.
        BluetoothDevice device = securityContext.getDevice();
        Connection old = connections.remove(device.getAddress());
        if (old != null) {
            old.recycle();
        }
        // Registered before connecting, so lookups made while the connection is in progress
        // already find it. If connectGatt returns null, the entry stays with a null gatt and later
        // operations on it fail with CODE_OTHER.
        Connection connection = new Connection(securityContext, callback);
        connections.put(device.getAddress(), connection);
        connection.connect();
    }

    /**
     * @return BluetoothProfile 的连接状态
     */
    public int getConnectionState(BleSecurityContext securityContext) {
        // A null context or a missing manager counts as disconnected instead of throwing.
        if (securityContext == null || bluetoothManager == null) {
            return BluetoothProfile.STATE_DISCONNECTED;
        }
        return bluetoothManager.getConnectionState(securityContext.getDevice(), BluetoothProfile.GATT);
    }

    public synchronized void disconnect(BleSecurityContext securityContext) {
        // Only asks the GATT to disconnect; the entry stays in the map. The resulting state change
        // closes the GATT and reports onConnectResult(false, status).
        Connection connection = securityContext == null ? null : connections.get(securityContext.getMac());
        if (connection != null && connection.gatt != null) {
            connection.gatt.disconnect();
        }
    }

    /**
     * 蓝牙关闭：释放所有连接
     */
    public synchronized void onAdapterOff() {
        // recycle reports nothing to connectCallback, so connections dropped here end without a
        // connect result and without callbacks for pending operations. Clearing the map afterwards
        // makes later operations fail with CODE_OTHER.
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.recycle();
        }
        connections.clear();
    }

    public void write(BleSecurityContext securityContext, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        // One write in flight per connection: writeCallback is a single slot, so a second write
        // before the first completes replaces the first caller's callback.
        Connection connection = connectionOf(securityContext);
        BluetoothGattCharacteristic characteristic = characteristic(connection, serviceUuid, characteristicUuid);
        // Null covers every lookup failure: no connection, no gatt, null UUID strings, or a
        // missing service or characteristic.
        if (characteristic == null) {
            postWriteFailure(callback, CODE_OTHER);
            return;
        }
        // Callback and data are stored before the write starts, because onCharacteristicWrite can
        // arrive on a binder thread as soon as the call is made.
        connection.writeCallback = callback;
        connection.writeData = data;
        characteristic.setValue(data);
        // A refused write empties the slot again, so no completion reaches this caller, and
        // CODE_GATT is posted instead.
        if (!connection.gatt.writeCharacteristic(characteristic)) {
            connection.writeCallback = null;
            postWriteFailure(callback, CODE_GATT);
        }
    }

    public void readCharacteristic(BleSecurityContext securityContext, String serviceUuid, String characteristicUuid, final BleReadCallback callback) {
        Connection connection = connectionOf(securityContext);
        BluetoothGattCharacteristic characteristic = characteristic(connection, serviceUuid, characteristicUuid);
        // Unlike write, a missing characteristic and a refused read both end in the same
        // CODE_OTHER failure posted below.
        if (characteristic != null) {
            connection.readCallback = callback;
            if (connection.gatt.readCharacteristic(characteristic)) {
                return;
            }
            // Cleared so a stray read completion is dropped; execution then falls through to the
            // failure report.
            connection.readCallback = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onReadFailure(error(CODE_OTHER));
            }
        });
    }

    public void requestMtu(BleSecurityContext securityContext, int mtu, final MtuCallback callback) {
        Connection connection = connectionOf(securityContext);
        // No connection or gatt reports CODE_OTHER, and a refused request reports CODE_GATT;
        // otherwise the granted size arrives later through onMtuChanged.
        if (connection == null || connection.gatt == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(error(CODE_OTHER));
                }
            });
            return;
        }
        connection.mtuCallback = callback;
        if (!connection.gatt.requestMtu(mtu)) {
            connection.mtuCallback = null;
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(error(CODE_GATT));
                }
            });
        }
    }

    /**
     * 读取一次信号强度，结果交给 callback；返回的任务可取消未到达的结果
     */
    public BleTask startRssiReading(BleSecurityContext securityContext, final RssiCallback callback) {
        // Returns null when there is no connection. Otherwise it returns the connection's shared
        // rssiTask, even when the read was refused and a failure is already posted. Cancelling
        // that task clears rssiCallback, so a late result is dropped.
        final Connection connection = connectionOf(securityContext);
        if (connection == null || connection.gatt == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error(CODE_OTHER));
                }
            });
            return null;
        }
        connection.rssiCallback = callback;
        if (!connection.gatt.readRemoteRssi()) {
            connection.rssiCallback = null;
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error(CODE_GATT));
                }
            });
        }
        return connection.rssiTask;
    }

    public BleTask getTask(BleSecurityContext securityContext) {
        // The same task object comes back on every call for a connection, so cancelling it affects
        // whichever RSSI read is pending.
        Connection connection = connectionOf(securityContext);
        return connection == null ? null : connection.rssiTask;
    }

    /**
     * 打开特征值的通知：特征值支持 notify 时用 notifyCallback，否则支持 indicate 时用 indicateCallback
     */
    public void startNotify(BleSecurityContext securityContext, String serviceUuid, String characteristicUuid,
                            final BleNotifyCallback notifyCallback, final BleIndicateCallback indicateCallback) {
        Connection connection = connectionOf(securityContext);
        BluetoothGattCharacteristic characteristic = characteristic(connection, serviceUuid, characteristicUuid);
        if (characteristic == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (notifyCallback != null) {
                        notifyCallback.onNotifyFailure(error(CODE_OTHER));
                    } else if (indicateCallback != null) {
                        indicateCallback.onIndicateFailure(error(CODE_OTHER));
                    }
                }
            });
            return;
        }
        // Any characteristic without the notify bit takes the indicate path, and one with both
        // bits uses notify.
        boolean notify = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
        if (notify) {
            // Callback and UUID are registered before enabling so onDescriptorWrite and
            // onCharacteristicChanged can route to them; they stay registered even if enabling
            // fails.
            connection.notifyCallback = notifyCallback;
            connection.notifyUuid = characteristic.getUuid();
        } else {
            connection.indicateCallback = indicateCallback;
            connection.indicateUuid = characteristic.getUuid();
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // Both steps are needed: setCharacteristicNotification enables local delivery, and the
        // descriptor write asks the peripheral to send. A missing descriptor counts as failure,
        // and success is reported later by onDescriptorWrite.
        boolean started = connection.gatt.setCharacteristicNotification(characteristic, true) && descriptor != null;
        if (started) {
            descriptor.setValue(notify ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            started = connection.gatt.writeDescriptor(descriptor);
        }
        if (!started) {
            // Failure goes only to the callback of the chosen path; if that callback is null,
            // nothing is reported.
            final BleWriteError error = error(CODE_GATT);
            post(new Runnable() {
                @Override
                public void run() {
                    if (notify) {
                        if (notifyCallback != null) {
                            notifyCallback.onNotifyFailure(error);
                        }
                    } else if (indicateCallback != null) {
                        indicateCallback.onIndicateFailure(error);
                    }
                }
            });
        }
    }

    public boolean stopNotify(BleSecurityContext securityContext, String serviceUuid, String characteristicUuid) {
        Connection connection = connectionOf(securityContext);
        BluetoothGattCharacteristic characteristic = characteristic(connection, serviceUuid, characteristicUuid);
        if (characteristic == null) {
            return false;
        }
        // Clears both callbacks for this connection whichever characteristic is named, so the
        // disable write's onDescriptorWrite reports nothing.
        connection.notifyCallback = null;
        connection.indicateCallback = null;
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        boolean result = connection.gatt.setCharacteristicNotification(characteristic, false);
        // Without a descriptor, the result is just setCharacteristicNotification's. Otherwise it
        // is whether the disable write could start, not whether it succeeded.
        if (result && descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            result = connection.gatt.writeDescriptor(descriptor);
        }
        return result;
    }

    /**
     * Synchronized with connect, disconnect and onAdapterOff, so map reads never interleave with
     * their changes.
     */
    private synchronized Connection connectionOf(BleSecurityContext securityContext) {
        return securityContext == null ? null : connections.get(securityContext.getMac());
    }

    private static BluetoothGattCharacteristic characteristic(Connection connection, String serviceUuid, String characteristicUuid) {
        // Malformed UUID strings still throw IllegalArgumentException from UUID.fromString below.
        if (connection == null || connection.gatt == null || serviceUuid == null || characteristicUuid == null) {
            return null;
        }
        BluetoothGattService service = connection.gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    private static BleWriteError error(int code) {
        return new BleWriteError(code, BleErrorMessages.describeCode(code));
    }

    /**
     * Every operation result, success or failure, goes through MainHandler, so callers are never
     * called back inside the method that requested the result.
     */
    private static void post(Runnable runnable) {
        MainHandler.getInstance().post(runnable);
    }

    private static void postWriteFailure(final BleWriteCallback callback, final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onWriteFailure(error(code));
            }
        });
    }

    /**
     * 一台外设的 GATT 连接及其进行中的操作回调
     */
    private final class Connection extends BluetoothGattCallback implements RecyclableValue {
        final BleSecurityContext securityContext;
        final BleGattCallback connectCallback;
        BluetoothGatt gatt;
        boolean connected;
        /**
         * Single-slot pending callbacks. The helper methods set them on the caller's thread, and
         * the GATT callbacks below take and clear them. An empty slot silently drops a completion.
         */
        BleWriteCallback writeCallback;
        byte[] writeData;
        BleReadCallback readCallback;
        MtuCallback mtuCallback;
        RssiCallback rssiCallback;
        BleNotifyCallback notifyCallback;
        BleIndicateCallback indicateCallback;
        /**
         * UUIDs by which incoming value changes and descriptor writes are routed to the notify or
         * indicate callback.
         */
        UUID notifyUuid;
        UUID indicateUuid;

        /**
         * Runs on MainHandler CONNECT_TIMEOUT after connectGatt. If services were not discovered
         * by then, it recycles and reports CODE_TIMEOUT. It is removed by recycle, by any state
         * change, and by service discovery.
         */
        final Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    recycle();
                    connectCallback.onConnectError(error(CODE_TIMEOUT));
                }
            }
        };

        /**
         * Shared by every RSSI read on this connection.
         */
        final BleTask rssiTask = new BleTask() {
            @Override
            public void cancel() {
                rssiCallback = null;
            }
        };

        Connection(BleSecurityContext securityContext, BleGattCallback connectCallback) {
            this.securityContext = securityContext;
            this.connectCallback = connectCallback;
        }

        void connect() {
            // onConnectStart runs synchronously on the caller's thread, before any posted result.
            connectCallback.onConnectStart();
            // autoConnect false requests a direct connection, and TRANSPORT_LE forces Bluetooth
            // LE.
            gatt = securityContext.getDevice().connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            // Without a GATT object no timeout is scheduled; only the failure is posted.
            if (gatt == null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        connectCallback.onConnectError(error(CODE_GATT));
                    }
                });
                return;
            }
            MainHandler.getInstance().postDelayed(timeoutTask, CONNECT_TIMEOUT);
        }

        @Override
        public void recycle() {
            // Cancels the timeout, disconnects and closes the GATT, and clears it from
            // securityContext. A second call skips the GATT steps because gatt is already null.
            // Nothing is reported to connectCallback.
            MainHandler.getInstance().removeCallbacks(timeoutTask);
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
            securityContext.setGatt(null);
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, int newState) {
            // Connected is only halfway: service discovery starts here on the binder thread, and
            // the timeout keeps running until onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
                return;
            }
            // Every other state is handled as a disconnect on the main thread. Example: after
            // disconnect(), STATE_DISCONNECTED with its status closes that GATT and reports
            // onConnectResult(false, status).
            post(new Runnable() {
                @Override
                public void run() {
                    MainHandler.getInstance().removeCallbacks(timeoutTask);
                    connected = false;
                    gatt.close();
                    // The fields are cleared only if they still hold this GATT; after recycle has
                    // nulled them, they are left alone.
                    if (Connection.this.gatt == gatt) {
                        Connection.this.gatt = null;
                        securityContext.setGatt(null);
                    }
                    connectCallback.onConnectResult(false, status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            post(new Runnable() {
                @Override
                public void run() {
                    MainHandler.getInstance().removeCallbacks(timeoutTask);
                    // Only success marks the connection usable and publishes the GATT to
                    // securityContext; a discovery error tears the connection down and reports a
                    // GATT failure.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        connected = true;
                        securityContext.setGatt(gatt);
                        connectCallback.onSecureConnected(securityContext, gatt);
                    } else {
                        recycle();
                        connectCallback.onConnectError(error(CODE_GATT));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            // The slot is taken and cleared on the binder thread before posting, so the next write
            // can register its own callback straight away.
            final BleWriteCallback callback = writeCallback;
            final byte[] data = writeData;
            writeCallback = null;
            // With no pending callback, as after a refused write, the completion is dropped.
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback.onWriteSuccess(1, 1, data);
                    } else {
                        callback.onWriteFailure(error(CODE_GATT));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            final BleReadCallback callback = readCallback;
            // The value is read here on the binder thread, not inside the posted task.
            final byte[] value = characteristic.getValue();
            readCallback = null;
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback.onReadSuccess(value);
                    } else {
                        callback.onReadFailure(error(CODE_GATT));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            final byte[] value = characteristic.getValue();
            final UUID uuid = characteristic.getUuid();
            // Routing is fixed when the value arrives: the callbacks registered at that moment
            // receive it even if stopNotify runs before the posted task. When a UUID matches both,
            // notify wins.
            final BleNotifyCallback notify = uuid.equals(notifyUuid) ? notifyCallback : null;
            final BleIndicateCallback indicate = uuid.equals(indicateUuid) ? indicateCallback : null;
            post(new Runnable() {
                @Override
                public void run() {
                    if (notify != null) {
                        notify.onCharacteristicChanged(value);
                    } else if (indicate != null) {
                        indicate.onCharacteristicChanged(value);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
            // Only writes to the configuration descriptor are reported; other descriptor writes
            // are ignored.
            if (!CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid())) {
                return;
            }
            // Routed by the owning characteristic, so a disable write from stopNotify finds both
            // callbacks cleared and reports nothing.
            final UUID uuid = descriptor.getCharacteristic().getUuid();
            final BleNotifyCallback notify = uuid.equals(notifyUuid) ? notifyCallback : null;
            final BleIndicateCallback indicate = uuid.equals(indicateUuid) ? indicateCallback : null;
            post(new Runnable() {
                @Override
                public void run() {
                    boolean success = status == BluetoothGatt.GATT_SUCCESS;
                    if (notify != null) {
                        if (success) {
                            notify.onNotifySuccess();
                        } else {
                            notify.onNotifyFailure(error(CODE_GATT));
                        }
                    } else if (indicate != null) {
                        if (success) {
                            indicate.onIndicateSuccess();
                        } else {
                            indicate.onIndicateFailure(error(CODE_GATT));
                        }
                    }
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, final int mtu, final int status) {
            final MtuCallback callback = mtuCallback;
            mtuCallback = null;
            // An MTU change nobody requested has no callback and is dropped.
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback.onSuccess(mtu);
                    } else {
                        callback.onFailure(error(CODE_GATT));
                    }
                }
            });
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, final int rssi, final int status) {
            final RssiCallback callback = rssiCallback;
            rssiCallback = null;
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        // On success the reading is also stored in securityContext before the
                        // caller sees it.
                        securityContext.setRssi(rssi);
                        callback.onRssi(rssi);
                    } else {
                        callback.onError(error(CODE_GATT));
                    }
                }
            });
        }
    }
}
