/*
 * Sends byte payloads to a BLE characteristic one at a time, keeping any further payloads in a
 * queue until the current write finishes. writeDataToBle adds a payload and calls preSend. preSend
 * starts a write only when none is in flight. write looks up the GATT service and characteristic
 * from the UUID strings and hands the data to the GATT. The next queued payload goes out only
 * after onWriteResult, which is called from outside, or writeFailed clears isSendingState and
 * calls preSend again. Builder copies its four fields into a new writer through the private
 * setters.
 */
package com.quariria.key.multi.bluetooth.writer;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.multi.bluetooth.DKBluetooth;
import com.quariria.key.multi.bluetooth.exception.DKBleException;
import com.quariria.key.multi.bluetooth.model.DKBleResultModel;

import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BleDataWriter {
    /**
     * Both UUID strings are parsed with UUID.fromString on every write, so they must hold valid
     * UUID text before the first payload is sent; otherwise write throws.
     */
    public String writeUUID;
    public String serviceUUID;
    public DKBluetooth bluetooth;
    public BleWriteCallback writeCallback;

    /**
     * Holds payloads not yet handed to write. The head is removed when it is sent, not when its
     * result arrives.
     */
    public Queue<byte[]> sendQueue = new ConcurrentLinkedQueue<>();
    /**
     * True from the moment a payload goes to write until a result or failure clears it. While it
     * is true, preSend sends nothing.
     */
    public boolean isSendingState = false;

    public interface BleWriteCallback {
        void onWriteResult(boolean isSuccess, byte[] responseData, DKBleException bleException);
    }

    /**
     * Clears the in-flight flag and starts the next queued payload before this result is reported,
     * so the callback may run while the next write is already pending. Result code 33 counts as
     * success and is reported with code 0; any other code is reported as failure with code 17.
     */
    public void onWriteResult(DKBleResultModel resultModel) {
        handleWriteResult();
        writeCallback.onWriteResult(resultModel.getResultCode() == 33,
                                    resultModel.getData(),
                                    resultModel.getResultCode() == 33 ?
                                    new DKBleException(0, "ble write succeed") :
                                    new DKBleException(17, "write data failed"));
    }

    /**
     * Together with the flag, this keeps at most one write in flight. If the queue is empty, poll
     * returns null and the writer simply stays idle.
     */
    private void preSend() {
        if (isSendingState) {
            return;
        }
        byte[] originDataItem = sendQueue.poll();
        if (originDataItem != null) {
            isSendingState = true;
            write(originDataItem);
        }
    }

    /**
     * Every payload is queued first, even when the writer is idle, so order follows the order of
     * calls.
     */
    public void writeDataToBle(byte[] data) {
        sendQueue.add(data);
        preSend();
    }

    /**
     * Ends the current write and moves straight on to the next queued payload.
     */
    private void handleWriteResult() {
        isSendingState = false;
        preSend();
    }


    /**
     * Reports a failure with a one-byte array as response data, then tries the next payload. A run
     * of payloads that fail at once is worked through in one recursive call chain.
     */
    private void writeFailed(DKBleException bleException) {
        isSendingState = false;
        if (writeCallback != null) {
            writeCallback.onWriteResult(false, new byte[1], bleException);
        }
        preSend();
    }

    /**
     * Every early return reports failure through the callback, clears isSendingState and moves on
     * to the next queued item.
     */
    private void write(byte[] data) {
        if (bluetooth == null || bluetooth.getBluetoothGatt() == null) {
            writeFailed(new DKBleException(17,
                                           "bluetooth == null or bluetooth.getBluetoothGatt() == null"));
            return;
        }
        BluetoothGattService gattService = bluetooth.getBluetoothGatt()
                                                    .getService(UUID.fromString(serviceUUID));
        if (gattService == null) {
            writeFailed(new DKBleException(17,
                                           "gattService is null"));
            return;
        }
        BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(UUID.fromString(writeUUID));
        if (characteristic == null) {
            LogUtils.i(this, "write data characteristic is null");
            writeFailed(new DKBleException(17,
                                           "write data characteristic is null"));
            return;
        }
        // A true result from writeCharacteristic only means the write was accepted. Its outcome
        // comes later through onWriteResult, which is what clears isSendingState on this path.
        if (characteristic.setValue(data)) {
            if (!bluetooth.getBluetoothGatt().writeCharacteristic(characteristic)) {
                LogUtils.i(this, "write data failed");
                writeFailed(new DKBleException(17,
                                               "write data failed"));
            }
        } else {
            LogUtils.i(this, "write data failed，characteristic setValue false");
            writeFailed(new DKBleException(17,
                                           "write data failed，characteristic setValue false"));
        }
    }

    private void setServiceUUID(String serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    private void setWriteUUID(String writeUUID) {
        this.writeUUID = writeUUID;
    }

    public void setBluetooth(DKBluetooth bluetooth) {
        this.bluetooth = bluetooth;
    }

    private void setWriteCallback(BleWriteCallback writeCallback) {
        this.writeCallback = writeCallback;
    }

    /**
     * Collects the four settings; nothing is checked here, so missing values only show up when a
     * write runs.
     */
    public static class Builder {
        public String writeUUID;
        public String serviceUUID;
        public DKBluetooth bluetooth;
        public BleWriteCallback writeCallback;

        public Builder setWriteUUID(String writeUUID) {
            this.writeUUID = writeUUID;
            return this;
        }

        public Builder setServiceUUID(String serviceUUID) {
            this.serviceUUID = serviceUUID;
            return this;
        }

        public Builder setBluetooth(DKBluetooth bluetooth) {
            this.bluetooth = bluetooth;
            return this;
        }

        public Builder setWriteCallback(BleWriteCallback writeCallback) {
            this.writeCallback = writeCallback;
            return this;
        }

        public BleDataWriter build() {
            BleDataWriter writer = new BleDataWriter();
            writer.setServiceUUID(this.serviceUUID);
            writer.setWriteUUID(this.writeUUID);
            writer.setBluetooth(this.bluetooth);
            writer.setWriteCallback(this.writeCallback);
            return writer;
        }


    }

}
