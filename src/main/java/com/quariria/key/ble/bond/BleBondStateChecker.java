/*
 * Reads a pairing-status characteristic once, using service and characteristic UUIDs taken from
 * SDK config. It reports 0x81 or 0 to a BondStateCallback. The read result arrives through
 * readCallback, which hands it to onReadData or onReadError. A first value other than 0x81
 * triggers exactly one more read. The notified flag lets only the first reported result reach the
 * callback.
 */
package com.quariria.key.ble.bond;

import com.quariria.key.components.dependence.ble.BluetoothHelper;
import com.quariria.key.components.dependence.ble.callback.BleReadCallback;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BleBondStateChecker {

    private static final String TAG = "BleBondStateChecker";

    public BleSecurityContext device;
    public String serviceUuid;
    public String characteristicUuid;
    public BondStateCallback resultCallback;
    public AtomicBoolean notified;
    /**
     * This is set by the first value other than 0x81, so at most one extra read is issued per
     * checker.
     */
    private final AtomicBoolean retried = new AtomicBoolean(false);

    public BleBondStateChecker(BleSecurityContext device, BondStateCallback callback) {
        this.device = device;
        // The UUIDs are fetched once here and reused for the retry read.
        serviceUuid = SDKConfigManager.getBlePairStatusServiceUuid();
        characteristicUuid = SDKConfigManager.getBlePairStatusCharacteristicUuid();
        this.resultCallback = callback;
        notified = new AtomicBoolean(false);
    }

    public final void readBondState() {
        LogUtils.d(TAG, "Read bond state checker: start read!");
        // This returns at once; the result comes later through readCallback.
        BluetoothHelper.getInstance().readCharacteristic(device, serviceUuid, characteristicUuid, readCallback);
    }
    public BleReadCallback readCallback = new BleReadCallback() {
        @Override
        public void onReadSuccess(byte[] value) {
            LogUtils.i(TAG, "通过read callback取得了配对状态，把通知或者读取的状态置为false");
            onReadData(BleBondStateChecker.this, value);
        }

        @Override
        public void onReadFailure(BleWriteError exception) {
            LogUtils.i(TAG, "读取配对状态失败 exception code is "+exception.getErrorCode()+"，errorMsg is  "+exception.getErrorMsg());
            onReadError(BleBondStateChecker.this);
        }
    };


    public static void onReadData(BleBondStateChecker checker, byte[] data) {
        if (data != null && data.length != 0) {
            LogUtils.i(TAG, "高位配对状态数据为：" + data[0]);
            // Masking makes the byte unsigned, so 0x81 compares as 129 instead of -127.
            final int dataState = data[0] & 0XFF;
            // 状态不是0x81时再读取一次
            if ( dataState != 0x81 && !checker.retried.getAndSet(true)) {
                LogUtils.i(TAG, "收到状态非0x81:"+dataState+" 重试一次");
                BluetoothHelper.getInstance().readCharacteristic(checker.device, checker.serviceUuid, checker.characteristicUuid, checker.readCallback);
            } else {
                checker.notifyResult(0x81);
            }
        } else {
            LogUtils.i(TAG, "收到配对状态特征值下发的数据，但是数据无效");
            // A null or empty value reports 0, the same code as a read failure.
            checker.notifyResult(0);
        }
    }

    public static void onReadError(BleBondStateChecker checker) {
        checker.notifyResult(0);
    }

    private void notifyResult(int result) {
        // getAndSet makes the first result win; any later call, including one from a racing
        // callback, only logs.
        if (!notified.getAndSet(true)) {
            if (resultCallback == null) {
                // A missing callback is replaced with the base class, whose onResult does nothing.
                resultCallback = new BondStateCallback();
            }
            resultCallback.onResult(result);
        } else {
            LogUtils.i(TAG, "已经把结果回调到外面，不再重复回调");
        }
    }
}
