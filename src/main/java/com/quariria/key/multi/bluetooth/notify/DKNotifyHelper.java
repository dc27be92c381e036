/*
 * Turns on notifications or indications for one characteristic. It finds the service and
 * characteristic by UUID, enables local delivery with setCharacteristicNotification, and writes
 * the matching value into the client configuration descriptor. Only immediate failures are
 * reported to the callback here; a successful descriptor write is reported later through
 * DKBluetooth's onDescriptorWrite.
 */
package com.quariria.key.multi.bluetooth.notify;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.multi.bluetooth.callback.IBleManagerCallback;

import java.util.UUID;

public class DKNotifyHelper {

    /**
     * The standard Bluetooth Client Characteristic Configuration descriptor (0x2902). The peer
     * sends notifications or indications only after this descriptor has been written.
     */
    public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    public void openBleNotify(BluetoothGatt bluetoothGatt, String serviceUUID, String characteristicUUID, IBleManagerCallback callback) {

        if (bluetoothGatt == null) {
            callback.onNotifyResult(false);
            return;
        }

        // UUID.fromString throws IllegalArgumentException for a malformed string. A missing
        // service returns without calling the callback.
        BluetoothGattService gattService = bluetoothGatt.getService(UUID.fromString(serviceUUID));
        if (gattService == null) {
            LogUtils.e(this, "open notify service is null");
            return;
        }
        BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(UUID.fromString(characteristicUUID));
        if (characteristic == null) {
            LogUtils.e(this, "open notify characteristic is null");
            callback.onNotifyResult(false);
            return;
        }

        int properties = characteristic.getProperties();
        // Notify is chosen when both properties are set. With neither property, nothing is written
        // and no result is reported.
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            LogUtils.i(this, "通知类型 notify");
            bluetoothGatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString(CLIENT_CHARACTERISTIC_CONFIG));
            clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // False means the write could not be started. True only means it was queued, and the
            // result arrives later.
            if (!bluetoothGatt.writeDescriptor(clientConfig)) {
                callback.onNotifyResult(false);
                LogUtils.i(this, "通知打开失败");
            }
        } else if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
            LogUtils.i(this, "通知类型 indicate");
            bluetoothGatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString(CLIENT_CHARACTERISTIC_CONFIG));
            clientConfig.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            if (!bluetoothGatt.writeDescriptor(clientConfig)) {
                callback.onNotifyResult(false);
                LogUtils.i(this, "通知打开失败");
            }
        }
    }
}
