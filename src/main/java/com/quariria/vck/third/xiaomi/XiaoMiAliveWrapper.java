/*
 * A foreground service that links the app to a nearby-scan client (XiaoMiClient) and wakes the app
 * when a registered car is seen. init starts the service in the foreground. The instance the
 * system then creates posts its notification in onCreate, publishes itself through setService, and
 * creates the client and scan callback. registerConfig stores a two-way VIN/MAC mapping in
 * preferences once the client accepts the MAC. unRegisterConfig blanks both entries once the
 * client clears its config. Found devices arrive either through XiaoMiScanCallback or as a
 * START_TYPE_SCAN intent to onStartCommand; both look up the VIN by MAC and broadcast only when
 * one is stored.
 */
package com.quariria.vck.third.xiaomi;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;

import com.quariria.vck.alive.data.NotificationData;
import com.quariria.vck.alive.notification.NotificationBuilder;
import com.quariria.vck.alive.util.AliveLogger;
import com.quariria.vck.third.DeviceBean;
import com.xiaomi.mms.nearby.discovery.NearbyScanCallback;

import java.lang.ref.WeakReference;

public class XiaoMiAliveWrapper extends Service {


    public static final String TAG = "xiaomi";

    public static final String CHANNEL_ID = "core_logic_id";
    public static final String CHANNEL_NAME = "core_logic_name";

    public static final String REGISTER_STATE = "XIAOMI_REGISTER_STATE";
    public static final String KEY_TO_CONNECT_BLE_MAC = "com.quariria.vck.alive.service.EXTRA_CONNECTION_BLE_MAC";
    public static final String KEY_TO_CONNECT_VIN = "com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN";
    public static final String KEY_XIAOMI = "com.quariria.vck.alive.service.key.xiaomi";

    public static final String CLIENT_ACTION = "android.intent.action.XiaomiAliveWrapper";

    /**
     * Values of the "StartType" int extra read by onStartCommand; any other value, including the
     * default 0, is ignored.
     */
    public static final int START_TYPE_SCAN = 1;
    public static final int START_TYPE_CONNECTION = 2;
    public static final String DEVICE_EXTRA_NAME = "ScanResult";

    /**
     * The fields belong to whichever instance sets them: init fills weakReference, packageName and
     * mSp on the instance it is called on, while onCreate fills apiManager and mMyCallBack on the
     * service instance the system creates.
     */
    public XiaoMiClient apiManager;
    public WeakReference<Context> weakReference;
    public SharedPreferences mSp;
    public NearbyScanCallback mMyCallBack;
    public String packageName;
    /**
     * Set in onCreate and cleared in onDestroy, so getService returns null before the service is
     * created and after it is destroyed.
     */
    public static XiaoMiAliveWrapper mInstance;

    /**
     * Uses the Service's own getPackageName rather than the packageName field, so it needs an
     * instance that has gone through the service lifecycle.
     */
    private Intent generateAwakeIntent(String mac, String vin) {
        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_TO_CONNECT_BLE_MAC, mac);
        intent.putExtra(KEY_TO_CONNECT_VIN, vin);
        intent.putExtra(KEY_XIAOMI, true);
        intent.setAction("com.quariria.vck.alive.service.ACTION_VEHICLE_BUSINESS");
        intent.putExtra("actionType", 1);

        return intent;
    }


    public static synchronized XiaoMiAliveWrapper getService() {
        return mInstance;
    }

    /**
     * A null argument is ignored, so this method never clears the instance; only onDestroy resets
     * it.
     */
    public static synchronized void setService(XiaoMiAliveWrapper service) {
        if (service == null) {
            return;
        }
        mInstance = service;
    }


    /**
     * 小米蓝牙钥匙唤醒(开启配置)
     **/
    public class XiaoMiScanCallback extends NearbyScanCallback {

        /**
         * 扫描开始
         */
        @Override
        public void onScanStart() {
            AliveLogger.debug(TAG, "onScanStart");
        }

        /**
         * 扫描停止
         */
        @Override
        public void onScanStop() {
            AliveLogger.debug(TAG, "onScanStop");
        }

        /**
         * 发现钥匙
         *
         * @param device   发现的蓝牙设备
         * @param rssi     蓝牙rssi，信号强度
         * @param scanData 扫描到的advertisement原生数据，byte数组，可以进一步解析
         */
        @Override
        public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanData) {
            AliveLogger.debug(TAG, "onDeviceFound");

            if (device == null || device.getAddress() == null) {
                return;
            }
            // mSp maps the MAC to its VIN. An unknown MAC yields the default "", and an
            // unregistered MAC yields the "" written by unRegisterConfig; in both cases no
            // broadcast is sent.
            String vin = mSp.getString(device.getAddress(), "");

            if (!TextUtils.isEmpty(vin)) {
                if (weakReference != null && weakReference.get() != null) {
                    Intent i = generateAwakeIntent(device.getAddress(), vin);
                    weakReference.get().sendBroadcast(i);
                }
            }
        }
    }

    /**
     * Nulling apiManager makes the next registerConfig or unRegisterConfig fetch a client again
     * through XiaoMiClient.getInstance.
     */
    public void clearUp() {
        if (apiManager != null) {
            AliveLogger.debug(TAG, "clearUp");
            apiManager.clearUp();
            apiManager = null;
        }
    }

    /**
     * Reads the VIN-to-MAC entry. Because unregistering writes "" instead of removing the key, a
     * blanked entry also counts as not registered.
     */
    public boolean hasIssuedRegister(String vin) {
        boolean isRegisterConfig = !TextUtils.isEmpty(mSp.getString(vin, ""));
        return isRegisterConfig;
    }

    public void init(Context context) {
        weakReference = new WeakReference<>(context);
        packageName = context.getPackageName();
        mSp = context.getSharedPreferences(REGISTER_STATE, 0);
        // Android requires a service started this way to call startForeground promptly, which
        // onCreate does with notification id 1000.
        Intent i = new Intent(context, XiaoMiAliveWrapper.class);
        //启动服务,服务不被杀
        context.startForegroundService(i);
        AliveLogger.debug(TAG, "初始化成功 ");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AliveLogger.debug(TAG, "onCreate");

        NotificationData data = new NotificationData();
        data.setNotificationId(1000);
        data.setTitle("小米拉活");
        data.setContent("正在运行……");
        startForeground(1000, NotificationBuilder.getInstance().buildNotification(this, data));
        setService(this);

        // Creating the client and callback here means registerConfig on the running service
        // normally takes the apiManager != null branch.
        apiManager = XiaoMiClient.getInstance(this);
        mMyCallBack = new XiaoMiScanCallback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AliveLogger.debug(TAG, "onDestroy");
        clearUp();

        mInstance = null;
    }

    /**
     * START_TYPE_SCAN reads a ScanResult from the "ScanResult" extra and broadcasts if its MAC has
     * a stored VIN. START_TYPE_CONNECTION only logs the "ConnectedDevice" string. START_NOT_STICKY
     * means the system does not restart the service with a null intent after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AliveLogger.debug(TAG, "onStartCommand  intent===>" + intent);
        if (intent != null) {
            int type = intent.getIntExtra("StartType", 0);
            AliveLogger.debug("xiaomi  type ===>" + type);
            //扫描
            if (type == START_TYPE_SCAN) {
                ScanResult scanResult = intent.getParcelableExtra(DEVICE_EXTRA_NAME);
                // Opens the preferences by name instead of using mSp, so this lookup works on the
                // service instance even when init never set mSp there.
                String vin = getSharedPreferences(REGISTER_STATE, 0).getString(scanResult.getDevice().getAddress(), "");
                AliveLogger.debug("xiaomi  扫描到设备：" + scanResult.getDevice().getAddress() + "获取到的vin号是 ===>" + vin);
                //发送广播 唤醒app
                if (!TextUtils.isEmpty(vin)) {
                    Intent i = generateAwakeIntent(scanResult.getDevice().getAddress(), vin);
                    sendBroadcast(i);
                    AliveLogger.debug("xiaomi " + "重连广播已发送 ");

                }
            } else if (type == START_TYPE_CONNECTION) {//连接
                String device = intent.getStringExtra("ConnectedDevice");
                AliveLogger.debug("xiaomi" + "  connectedDevice： " + device);
            }
        }

        return START_NOT_STICKY;
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Both branches do the same work; the else branch first obtains a client. On success, both
     * directions are stored: for VIN "V1" and MAC "M1" the file gets V1→M1 and M1→V1, so
     * hasIssuedRegister("V1") and a scan lookup for "M1" both succeed.
     */
    public boolean registerConfig(DeviceBean deviceBean) {
        AliveLogger.debug(TAG, "deviceBean ===> " + deviceBean.toString());

        if (apiManager != null) {
            boolean isRegisterConfig = apiManager.setNearbyScanConfig(mMyCallBack, deviceBean.macAddress, CLIENT_ACTION);

            AliveLogger.debug(TAG, "registerConfig ===> " + isRegisterConfig);
            if (isRegisterConfig) {
                // mSp is filled lazily from the weak context, or from this service when init was
                // never called.
                if (mSp == null) {
                    Context context = weakReference != null ? weakReference.get() : null;
                    mSp = (context != null ? context : this).getSharedPreferences("XIAOMI_REGISTER_STATE", 0);
                }
                mSp.edit().putString(deviceBean.vin, deviceBean.macAddress).putString(deviceBean.macAddress, deviceBean.vin).apply();
                AliveLogger.debug(TAG, "save registerConfig success ");

            }
            return isRegisterConfig;
        } else {
            this.apiManager = XiaoMiClient.getInstance(this);
            boolean isRegisterConfig = apiManager.setNearbyScanConfig(mMyCallBack, deviceBean.macAddress, CLIENT_ACTION);
            AliveLogger.debug(TAG, "registerConfig ===> " + isRegisterConfig);

            if (isRegisterConfig) {
                if (mSp == null) {
                    Context context = weakReference != null ? weakReference.get() : null;
                    mSp = (context != null ? context : this).getSharedPreferences("XIAOMI_REGISTER_STATE", 0);
                }
                mSp.edit().putString(deviceBean.vin, deviceBean.macAddress).putString(deviceBean.macAddress, deviceBean.vin).apply();
                AliveLogger.debug(TAG, "save registerConfig success  ");

            }
            return isRegisterConfig;

        }

    }

    /**
     * clearNearbyScanConfig takes no device argument, so the whole client config is cleared. The
     * bean only supplies the two preference keys, which are set to "" rather than removed.
     */
    public boolean unRegisterConfig(DeviceBean deviceBean) {

        if (apiManager != null) {
            boolean isClearNearbyScanConfig = apiManager.clearNearbyScanConfig();
            AliveLogger.debug(TAG, "xiaomi unRegisterConfig ===> " + isClearNearbyScanConfig);
            if (isClearNearbyScanConfig) {
                if (mSp == null && weakReference != null) {
                    mSp = weakReference.get().getSharedPreferences("XIAOMI_REGISTER_STATE", 0);
                }
                mSp.edit().putString(deviceBean.vin, "").putString(deviceBean.macAddress, "").apply();
                AliveLogger.debug(TAG, "xiaomi unRegisterConfig success ");

            }
            return isClearNearbyScanConfig;
        } else {
            apiManager = XiaoMiClient.getInstance(this);
            boolean isRegisterConfig = apiManager.clearNearbyScanConfig();

            if (isRegisterConfig) {
                if (mSp == null && weakReference != null) {
                    mSp = weakReference.get().getSharedPreferences("XIAOMI_REGISTER_STATE", 0);
                }
                mSp.edit().putString(deviceBean.vin, "").putString(deviceBean.macAddress, "").apply();

            }

            AliveLogger.debug(TAG, "xiaomi unRegisterConfig ===> " + isRegisterConfig);
            return isRegisterConfig;
        }

    }
}
