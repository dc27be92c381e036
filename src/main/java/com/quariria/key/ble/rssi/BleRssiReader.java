/*
 * Polls the signal strength of a BLE device. Each reading is reported as a QuaririaBleDevice to
 * the listener that BleReceiverMultiton holds under the reader's device id. startReading stores
 * the id and device and asks BluetoothHelper for a reading. The callback then schedules the next
 * read on the reader's own handler: 5 seconds after a success, 3 seconds after an error.
 * handleMessage restarts reading with the stored values. stopReading removes the pending message
 * and cancels the device's current BleTask.
 */
package com.quariria.key.ble.rssi;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.business.bean.QuaririaBleDevice;
import com.quariria.key.components.dependence.ble.BluetoothHelper;
import com.quariria.key.components.dependence.ble.callback.RssiCallback;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.data.BleTask;
import com.quariria.key.components.implementation.log.LogUtils;

/**
 * BleRSSIReader
 * 车信号读取
 */
public final class BleRssiReader implements Handler.Callback {

    private static final int CMD_READ_RSSI = 0x902;

    /**
     * Handler(Callback) binds to the looper of the thread that constructs this reader, so that
     * thread needs a looper.
     */
    public final Handler handler = new Handler(this);

    public String deviceId;

    public BleSecurityContext bleDevice;

    public RssiCallback rssiCallback = new RssiCallback() {
        @Override
        public void onRssi(int rssi) {
            LogUtils.i("BleRssiReader", "now rssi is " + rssi);
            QuaririaBleDevice quaririaBleDevice = new QuaririaBleDevice();
            quaririaBleDevice.setBleName(getDeviceName(BleRssiReader.this));
            quaririaBleDevice.setBleRssi(rssi);

            // The listener is looked up again for each reading, so it follows whatever entry is
            // registered under deviceId at that moment.
            BleReceiverMultiton.getInstance().get(BleRssiReader.this.deviceId).getListener().onDeviceFound(quaririaBleDevice);

            // Removing first ensures only one poll is pending even if callbacks overlap.
            BleRssiReader.this.handler.removeMessages(CMD_READ_RSSI);
            BleRssiReader.this.handler.sendEmptyMessageDelayed(CMD_READ_RSSI, 5000L);
        }

        @Override
        public void onError(BleWriteError errno) {
            handler.removeMessages(CMD_READ_RSSI);
            handler.sendEmptyMessageDelayed(CMD_READ_RSSI, 3000L);
            LogUtils.e("BleRssiReader", "读取rssi数据出错" + errno.toString());
        }
    };

    public void startReading(String deviceId, BleSecurityContext bleDevice) {
        // Invalid arguments are ignored, and the previously stored id and device are left as they
        // were.
        if (null != bleDevice && !TextUtils.isEmpty(deviceId)) {
            this.deviceId = deviceId;
            this.bleDevice = bleDevice;
            BluetoothHelper.getInstance().startRssiReading(bleDevice, rssiCallback);
        }
    }

    public void stopReading() {
        handler.removeMessages(CMD_READ_RSSI);
        // With no stored device, no reading was started, so removing the pending poll is all that
        // is needed.
        if (null == this.bleDevice) {
            return;
        }

        BleTask bleTask = BluetoothHelper.getInstance().getTask(bleDevice);
        if (bleTask == null) {
            return;
        }
        bleTask.cancel();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == CMD_READ_RSSI) {
            this.startReading(deviceId, bleDevice);
        }

        // Returning false also lets the Handler's own handleMessage run, which does nothing for a
        // plain Handler.
        return false;
    }

    /**
     * Guards only against a missing device. The name itself comes straight from the stored
     * context.
     */
    public static String getDeviceName(BleRssiReader reader) {
        BleSecurityContext bleDevice = reader.bleDevice;
        if (null == bleDevice) {
            return "";
        }
        return bleDevice.getName();
    }
}
