/*
 * Starts BLE advertising for one vehicle and, when the advertising type is 3, then writes the
 * advertised random bytes to that vehicle. startWriteRandom stores vin and callback and registers
 * this object with the AdvertisingStarter singleton. The starter's result comes back through
 * update, which either reports directly or sends a BleWriteRandomRequest whose callbacks lead
 * through WriteRandomResultCallback to the stored ResultCallback. Each start overwrites vin and
 * callback, so one instance serves one request at a time.
 */
package com.quariria.key.ble.advertising;

import android.text.TextUtils;

import com.quariria.key.ble.BleConnector;
import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.ble.bean.send.BleWriteRandomRequest;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.business.cert.ResultCallback;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.multiton.Multiton;

import java.util.Observable;
import java.util.Observer;

public final class AdvertisingBusiness implements Observer {

    public ResultCallback callback;

    public String vin;

    /**
     * 开始写随机数
     *
     * @param vin      车辆识别码
     * @param callback 回调，用于返回执行结果
     */
    public final void startWriteRandom(String vin, ResultCallback callback) {
        //输入对象是否为null，若为null，抛出异常
        if (callback == null) {
            // A null callback throws, because there would be nowhere to report the empty-vin case
            // below.
            throw new IllegalArgumentException("You must set callback");
        }

        //判断vin是否正常
        if (TextUtils.isEmpty(vin)) {
            // An empty or null vin is reported with code 3000, and advertising is never started.
            callback.onResult(false, new QuaririaException(3000, "vin号为空"));
            return;
        }

        // Both fields must be set before start, since the starter calls update at once when
        // advertising is already on.
        this.vin = vin;
        this.callback = callback;

        //开始广播并将自己添加进观察者,Observer$update()
        AdvertisingStarter.getInstance().start(this);
    }

    /**
     * Returns a fresh ResultCallback after unregister has cleared the field, so late results do
     * not dereference null.
     */
    public final ResultCallback getCallback() {
        if (callback != null) {
            return callback;
        }

        // 为了防止NullPointException
        return new ResultCallback();
    }

    /**
     * Detaches from the starter so a pending start result no longer reaches update, and drops the
     * caller's callback.
     */
    public final void unregister() {
        AdvertisingStarter.getInstance().deleteObserver(this);
        callback = null;
    }

    /**
     * 通知广播启动结果
     */
    @Override
    public final void update(Observable o, Object resultCode) {
        // Deregisters first so each start is reported only once. In the already-started path this
        // observer was never added, so nothing is removed.
        o.deleteObserver(this);
        // Codes arrive as an Integer: 0 for success, otherwise a QuaririaException error code such
        // as 6002. Any other argument type is ignored.
        if (resultCode instanceof Integer) {
            int code = (Integer) resultCode;
            if (code == 0) {
                // 广播需要携带随机数时，开启成功后立即写随机数
                if (SDKConfigManager.getBleAdvertisingType() == 3) {
                    // With type 3 the same bytes were put in the advertisement, so success waits
                    // for the vehicle's answer to the write.
                    byte[] randomBytes = AdvertisingStarter.getInstance().getRandomBytes();
                    sendWriteRandom(vin, randomBytes, new WriteRandomResultCallback(this));
                } else {
                    getCallback().onResult(true, new QuaririaException(0));
                }
            } else {
                /* 广播启动失败 */
                getCallback().onResult(false, new QuaririaException(code));
            }
        }
    }

    /**
     * 发送写随机数指令到车端
     */
    private synchronized void sendWriteRandom(String vin, byte[] randomBytes, AdvertisingCallback callback) {
        BleWriteRandomRequest writeRandomCommand = new BleWriteRandomRequest();
        writeRandomCommand.setData(randomBytes);

        // The sender and the connector are both looked up by vin, so that vehicle's connection
        // must already be registered.
        BleDataSender sender = ConnectionRegistry.getSenderMap().get(vin);
        Multiton multiton = BleReceiverMultiton.getInstance();
        // One AdvertisingCallback feeds both the write callback, which reports write failures, and
        // the response callback, which reports the reply or its failure.
        sender.sendRequest(TextUtils.isEmpty(vin) ? null : ((BleConnector) multiton.get(vin)).getScanDevice(),
                writeRandomCommand,
                new WriteRandomWriteCallback(callback),
                new WriteRandomResponseCallback(callback));
    }

    /**
     * Base result hook with an empty onResult; WriteRandomResultCallback overrides it to forward
     * to the business callback.
     */
    public static class AdvertisingCallback {
        public void onResult(boolean isSuccess, QuaririaException exception) {
        }
    }
}
