/*
 * Runs the phone's BLE advertisement as a singleton and reports each outcome to Observers as an
 * Integer: 0 on success, or a QuaririaException error code. start registers the caller, resolves
 * the advertising type, draws a fresh random payload and calls doRetry. doRetry builds the
 * settings and data and hands them to the platform advertiser. The result returns through
 * advertiseCallback, which notifies, fails or asks RetryHelper for a delayed retry. state lets
 * callers who arrive during a start join it instead of starting again.
 */
package com.quariria.key.ble.advertising;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;

import com.quariria.key.ble.retry.RetryHelper;
import com.quariria.key.components.dependence.ble.BluetoothHelper;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;

import java.security.SecureRandom;
import java.util.Observer;

public final class AdvertisingStarter extends RetryHelper {

    /**
     * 广播所需的随机数
     */
    public byte[] randomBytes;

    /**
     * Guards start: STARTED answers at once, STARTING only queues the observer, and STOPPED begins
     * a new attempt.
     */
    public AdvertiseState state;

    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    /**
     * 单例对象
     */
    public static AdvertisingStarter instance = new AdvertisingStarter();

    public AdvertisingStarter() {
        randomBytes = new byte[]{};
        state = AdvertiseState.STOPPED;
    }

    /**
     * 获取单例对象
     */
    public static AdvertisingStarter getInstance() {
        return instance;
    }

    /**
     * 广播开启结果回调
     */
    @SuppressLint("NewApi")
    public AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        // Maps platform failures. Already started counts as success, data too large or too many
        // advertisers fail with 3000, an internal error goes to retryOrFail, and any other code
        // fails with 6002.
        @Override
        public final void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            LogUtils.d("BleAdvertisingStarter", "startAdvertise().onStartFailure(): errorCode:" + errorCode);
            switch (errorCode) {
                case AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED:
                    notifyStarted(AdvertisingStarter.this);
                    break;
                case AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE:
                case AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS:
                    QuaririaException exception = new QuaririaException(3000,
                            "广播数据内容太多");
                    notifyFailed(AdvertisingStarter.this, exception);
                    break;
                case AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR:
                    retryOrFail(AdvertisingStarter.this);
                    break;
                default:
                    QuaririaException enException = new QuaririaException(6002);
                    notifyFailed(AdvertisingStarter.this, enException);
                    break;
            }
        }

        // The platform confirmed the advertisement, so waiting observers get 0 and later start
        // calls answer immediately.
        @Override
        public final void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            LogUtils.d("BleAdvertisingStarter", "startAdvertise().onStartSuccess()");
            notifyStarted(AdvertisingStarter.this);
        }
    };

    /**
     * setChanged must come before notifyObservers, which otherwise skips every observer;
     * Observable then clears the flag, so each notification needs its own setChanged.
     */
    public static void notifyStarted(AdvertisingStarter that) {
        that.state = AdvertiseState.STARTED;
        that.setChanged();
        that.notifyObservers(0);
    }

    /**
     * Resets to STOPPED so the next start tries again, and hands observers only the exception's
     * numeric code.
     */
    public static void notifyFailed(AdvertisingStarter that, QuaririaException exception) {
        that.state = AdvertiseState.STOPPED;
        that.setChanged();
        that.notifyObservers(exception.getErrorCode());
    }

    /**
     * 开启广播并注册观察者
     */
    public final void start(Observer observer) {
        // 如果广播已经开启，直接返回成功
        if (state == AdvertiseState.STARTED) {
            LogUtils.v("BleAdvertisingStarter", "广播已经开启，直接返回。。。");
            // Replies synchronously with this starter as the Observable and code 0, without adding
            // the observer.
            observer.update(AdvertisingStarter.this, 0);
            return;
        } else {
            // Registered before the STARTING check, so a caller joining a start already in
            // progress still receives its result.
            this.addObserver(observer);
        }

        // 如果广播正在开启中，返回就行，最后只需要通过Observer机制分发结果即可
        if (state == AdvertiseState.STARTING) {
            LogUtils.v("BleAdvertisingStarter", "广播正在开启中。。。");
            return;
        }

        // 自动模式：根据定位类型决定广播方式
        if (SDKConfigManager.getBleAdvertisingType() == 0) {
            // Type 0 is resolved and written back to the config: location type 3 selects type 3,
            // and anything else selects type 1. Later calls therefore skip this branch.
            if (SDKConfigManager.getBleLocationType() == 3) {
                QuaririaSdkConfig.setBleAdvertisingType(3);
            } else {
                QuaririaSdkConfig.setBleAdvertisingType(1);
            }
        }

        // 如果无需广播，直接返回成功
        if (SDKConfigManager.getBleAdvertisingType() == 1) {
            LogUtils.d("BleAdvertisingStarter", "Need't send advertise ");
            // Type 1 reports success without advertising but leaves state STOPPED, so every later
            // start re-evaluates the type instead of short-circuiting.
            state = AdvertiseState.STOPPED;
            this.setChanged();
            this.notifyObservers(0);
            return;
        }

        // Set before doRetry, so callers arriving during the asynchronous platform start only
        // queue their observers.
        state = AdvertiseState.STARTING;
        // 否则，真正执行广播业务
        LogUtils.d("BleAdvertisingStarter", "running advertising");
        this.initRetry();
        // 0x01 + 四位随机数(1~9)
        byte[] resultBytes = new byte[5];
        // nextInt(9) yields 0 to 8, so each digit is 1 to 9. For example, draws of 0, 4, 8 and 2
        // give the payload 01 01 05 09 03.
        int random1 = SECURE_RANDOM.nextInt(9) + 1;
        int random2 = SECURE_RANDOM.nextInt(9) + 1;
        int random3 = SECURE_RANDOM.nextInt(9) + 1;
        int random4 = SECURE_RANDOM.nextInt(9) + 1;
        resultBytes[0] = (byte) 0x01;
        resultBytes[1] = (byte) random1;
        resultBytes[2] = (byte) random2;
        resultBytes[3] = (byte) random3;
        resultBytes[4] = (byte) random4;
        randomBytes = resultBytes;
        doRetry();
    }

    @SuppressLint("NewApi")
    public final void stopAdvertise() {
        // Observers are removed, so callers still waiting on a start never receive a result.
        state = AdvertiseState.STOPPED;
        this.releaseRetry();
        this.deleteObservers();

        // Type 1 never called startAdvertising, so there is nothing to stop.
        if (SDKConfigManager.getBleAdvertisingType() == 1) {
            // 完全无需广播即可发送
            return;
        }

        BluetoothAdapter adapter = BluetoothHelper.getInstance().getAdapter();
        if (adapter == null) {
            return;
        }

        BluetoothLeAdvertiser bleAdvertiser = adapter.getBluetoothLeAdvertiser();
        if (bleAdvertiser == null) {
            return;
        }

        LogUtils.d("BleAdvertisingStarter", "BleAdvertisingStarter ----stopAdvertise");
        // Android identifies the advertisement to stop by callback instance, so the same
        // advertiseCallback field used at start is passed here.
        bleAdvertiser.stopAdvertising(advertiseCallback);
    }

    public final byte[] getRandomBytes() {
        return randomBytes;
    }

    /**
     * 广播是否已开启
     *
     * @return boolean
     */
    public final boolean isStarted() {
        return state == AdvertiseState.STARTED;
    }

    /**
     * Runs one start attempt. A missing adapter or advertiser fails immediately with 6002 rather
     * than retrying.
     */
    @Override
    public final void doRetry() {
        LogUtils.d("BleAdvertisingStarter", "startAdvertise()");
        /* 第一步：获取BluetoothAdapter */
        BluetoothAdapter adapter = BluetoothHelper.getInstance().getAdapter();
        if (adapter == null) {
            QuaririaException exception = new QuaririaException(6002);
            this.state = AdvertiseState.STOPPED;
            this.setChanged();
            this.notifyObservers(exception.getErrorCode());
            return;
        }

        /* 第二步：获取BluetoothLeAdvertiser */
        BluetoothLeAdvertiser bleAdvertiser = adapter.getBluetoothLeAdvertiser();
        if (null == bleAdvertiser) {
            LogUtils.d("BleAdvertisingStarter", "startAdvertise()  (null == bleAdvertiser)... ");
            QuaririaException exception = new QuaririaException(6002);
            this.state = AdvertiseState.STOPPED;
            this.setChanged();
            this.notifyObservers(exception.getErrorCode());
            return;
        }

        /*
         * 第三步：构建AdvertiseSettings
         * AdvertiseSettings类用于指定广播的参数设置
         */

        /* A.设定广播工作模式，有三种（从低功耗和高速度两个方面定义）： */
        /* low power模式表示低功耗/低频率/高延迟广播间隔； */
        /* balanced模式表示中等功耗/中等频率/中等延迟广播间隔； */
        /* low latency模式表示高功耗/高频率/低延迟广播间隔 */

        /* B.设定广播发射功率，由高到低有四档可选（HIGH/MEDIUM/LOW/ULTRA_LOW） */

        /* C.是否设定为可连接 */

        /* D.广播自动结束的超时设置 */

        /* 开始构建 */
        AdvertiseSettings.Builder advSettingsBuilder = new AdvertiseSettings.Builder();
        // Low latency, high transmit power and not connectable. Timeout 0 means the platform never
        // ends the advertisement itself, so it runs until stopAdvertise.
        advSettingsBuilder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
        advSettingsBuilder.setConnectable(false);
        advSettingsBuilder.setTimeout(0);
        advSettingsBuilder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
        AdvertiseSettings advertiseSettings = advSettingsBuilder.build();

        /*
         * 第四步：构建AdvertiseData
         * AdvertiseData类定义了广播出的BLE数据内容，包括广播的服务列表、广播发射功率等
         */

        AdvertiseData.Builder advDataBuilder = new AdvertiseData.Builder();
        // Only type 3 carries randomBytes, as manufacturer data under id 0x45; other types
        // advertise an empty payload.
        if (SDKConfigManager.getBleAdvertisingType() == 3) {
            advDataBuilder.addManufacturerData(0x45, randomBytes);
        }
        AdvertiseData advertiseData = advDataBuilder.build();
        LogUtils.d("BleAdvertisingStarter",
                "advertiseSettings:" + advertiseSettings + "," + "advertiseData:" + advertiseData);

        /* 第五步： 开始广播 */
        bleAdvertiser.startAdvertising(advertiseSettings, advertiseData, advertiseCallback);
    }

    /**
     * 当前广播是否重试，如果不重试就是失败了
     *
     * @param self self
     */
    public static void retryOrFail(AdvertisingStarter self) {
        // 延迟300毫秒重试
        long delay = 300;
        // When scheduleRetry returns true, the next attempt is left to RetryHelper after the 300
        // ms delay. False ends the start with 6002 and STOPPED.
        boolean notEnd = self.scheduleRetry(delay);
        if (notEnd) {
            LogUtils.d("BleAdvertisingStarter", "开启广播失败，重试一次");
        } else {
            LogUtils.d("BleAdvertisingStarter", "开启广播失败，返回结果");
            QuaririaException exception = new QuaririaException(6002);
            self.state = AdvertiseState.STOPPED;
            self.setChanged();
            self.notifyObservers(exception.getErrorCode());
        }
    }

    /**
     * Retry limit handed to RetryHelper; only ADVERTISE_FAILED_INTERNAL_ERROR leads to a retry.
     */
    @Override
    public final int getMaxRetries() {
        // 两次重试机会
        return 2;
    }

    public enum AdvertiseState {
        STOPPED,
        STARTING,
        STARTED
    }
}
