/*
 * Client for the system Bluetooth nearby service. It binds to the service by action and package,
 * and every remote call depends on mApiService, which is set only when the connection callback
 * arrives; until then the config methods return false. A caller registers a NearbyScanCallback
 * through setNearbyScanConfig, but the service receives the ScanCallbackStub binder instead. The
 * stub forwards scan start, device found and scan stop to whichever client callback is stored.
 * clearUp clears both configs, unbinds and drops the shared instance, so the next getInstance
 * binds afresh.
 */
package com.quariria.vck.third.xiaomi;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.bluetooth.ble.app.IMiuiNearbyApiService;
import com.android.bluetooth.ble.app.IMiuiNearbyScanCallback;
import com.quariria.vck.alive.util.AliveLogger;
import com.xiaomi.mms.nearby.StatusCode;
import com.xiaomi.mms.nearby.discovery.NearbyScanCallback;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 小米 MiuiNearbyApiService 蓝牙客户端服务
 */

public class XiaoMiClient {

    public static final String TAG = "XiaoMiClient";
    public static final boolean DEBUG = true;

    /**
     * Shared instance handed out by getInstance; clearUp resets it to null.
     */
    public static XiaoMiClient mInstance;
    /**
     * Binder passed to the service in place of the client callback. onServiceDisconnected nulls it
     * and it is recreated when the service reconnects.
     */
    public ScanCallbackStub mScanCallback;
    public IMiuiNearbyApiService mApiService;
    /**
     * Client callback the stub forwards to. setNearbyScanConfig sets it and clearNearbyScanConfig
     * clears it.
     */
    public NearbyScanCallback mCallbackClient;
    public Context mContext;

    public static final String SERVER_PACKAGE = "com.xiaomi.bluetooth";
    public static final String SERVER_ACTION = "miui.bluetooth.mible.MiuiNearbyApiService";


    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AliveLogger.debug(TAG, "onServiceConnected: ");
            // Wraps the raw binder in the generated AIDL proxy; from this point the config methods
            // reach the service.
            mApiService = IMiuiNearbyApiService.Stub.asInterface(service);
            if (mScanCallback == null) {
                mScanCallback = new ScanCallbackStub();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            AliveLogger.debug(TAG, "onServiceDisconnected: ");
            if (mApiService != null) {
                mApiService = null;
                // mScanCallback is dropped here and created again when the service reconnects.
                mScanCallback = null;
            }
        }
    };


    public final Collection<NearbyScanCallback> mCallbacks = new CopyOnWriteArrayList<>();

    public XiaoMiClient(Context context) {
        AliveLogger.debug(TAG, " construct ");
        mContext = context;
        bindNearbyService();
        mScanCallback = new ScanCallbackStub();

    }

    private void bindNearbyService() {
        try {
            Intent intent = new Intent();
            intent.setAction(SERVER_ACTION);
            intent.setPackage(SERVER_PACKAGE);
            // bindService only starts the binding: its result says whether the service could be
            // bound, and mApiService stays null until onServiceConnected. BIND_WAIVE_PRIORITY
            // stops this binding from raising the remote process to this app's priority.
            boolean result = mContext.bindService(intent, connection, Context.BIND_WAIVE_PRIORITY);
            AliveLogger.debug(TAG, "bind Service: " + result);
        } catch (Exception e) {
            AliveLogger.error(TAG, "Exception: " + e.toString());
        }
    }


    /**
     * Only the first call's context is kept; later calls get the same client whatever context they
     * pass.
     */
    public static XiaoMiClient getInstance(Context context) {
        if (mInstance == null) {
            synchronized (XiaoMiClient.class) {
                if (mInstance == null) {
                    mInstance = new XiaoMiClient(context);
                }
            }
        }
        return mInstance;
    }

    private String getPackageName() {
        String packageName = null;
        try {
            // Reads the current process's package name by reflection on the static
            // ActivityThread.currentPackageName, hence the null receiver. Any failure yields null.
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method currentPackgeName = clazz.getMethod("currentPackageName");
            currentPackgeName.setAccessible(true);
            packageName = (String) currentPackgeName.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    private void unBindNearbyService() {
        try {
            AliveLogger.debug(TAG, "unbind Service");
            // unbindService throws IllegalArgumentException when the connection is not bound; that
            // exception is caught and logged here.
            mContext.unbindService(connection);
        } catch (Exception e) {
            AliveLogger.error(TAG, "Exception: " + e.toString());
        }
    }

    /**
     * 清除小米Mibe服务端NearbyService的扫描配置参数。
     *
     * @return clearNearbyScanConfig()是否成功。
     */

    public boolean clearNearbyScanConfig() {
        boolean result = false;
        if (mApiService != null) {
            try {
                AliveLogger.debug(TAG, "clearNearbyScanConfig ");
                // The client callback is dropped before the remote call, so scan events the stub
                // receives afterwards are ignored even if the call fails.
                mCallbackClient = null;
                result = mApiService.clearNearbyScanConfig();
            } catch (RemoteException e) {
                e.printStackTrace();
                AliveLogger.error(TAG, "Exception: " + e.toString());
            }
        }
        return result;
    }

    /**
     * 清除小米Mibe服务端NearbyService的连接配置参数
     */
    public boolean clearNearbyConnectionConfig() {
        boolean result = false;
        if (mApiService != null) {
            try {
                AliveLogger.debug(TAG, "clearNearbyConnectionConfig ");
                result = mApiService.clearNearbyConnectionConfig();
            } catch (RemoteException e) {
                e.printStackTrace();
                AliveLogger.error(TAG, "Exception: " + e.toString());
            }
        }
        return result;
    }

    public void clearUp() {
        AliveLogger.debug(TAG, "clearUp");
        // Configs are cleared while mApiService is still set. After unbinding, the fields and the
        // singleton are nulled, so this object's config methods return false and getInstance
        // builds a new client.
        this.clearNearbyScanConfig();
        this.clearNearbyConnectionConfig();
        this.unBindNearbyService();
        mApiService = null;
        mScanCallback = null;
        mInstance = null;
    }

    /**
     * 注册连接监听配置。
     *
     * @return 返回mApiService.setNearbyConnectionListenerConfig()是否成功。
     */
    public boolean setNearbyConnectionListenerConfig(String packageName,
                                                     String filterString) {
        // Starts at a non-zero value, so only an explicit 0 from the service counts as success. A
        // missing service or a RemoteException gives false.
        int result = 1;
        if (mApiService != null) {
            try {
                AliveLogger.debug(TAG, "setNearbyConnectionListenerConfig ");
                result = mApiService.setNearbyConnectionListenerConfig(
                        packageName, filterString);
            } catch (RemoteException e) {
                e.printStackTrace();
                AliveLogger.error(TAG, "Exception: " + e.toString());
                return false;
            }

            return result == 0;
        } else {
            return false;
        }
    }

    /**
     * 注册扫描监听，扫描结果在callback中返回。
     *
     * @param callback           扫描结果回调
     * @param scanPackageName    配置扫描包名
     * @param scanCustomFilterId 配置扫描过滤内容
     * @return 返回mApiService.setNearbyScanConfig()是否成功。
     */
    public boolean setNearbyScanConfig(
            NearbyScanCallback callback, String scanPackageName,
            String scanCustomFilterId) {
        boolean result = false;
        try {
            if (mApiService != null) {
                // The service receives the local stub, not the caller's callback. A state of 0
                // means success, and the status name is looked up only for the log.
                int state = mApiService.setNearbyScanConfig(mScanCallback,
                        scanPackageName, scanCustomFilterId);
                // Stored once the remote call returns, even when state is non-zero.
                mCallbackClient = callback;
                AliveLogger.debug(TAG, "setNearbyScanConfig  STATE: " + StatusCode.getStatusCode(state));
                return (state == 0);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            AliveLogger.error(TAG, "Exception: " + e.toString());
        }
        return result;
    }

    /**
     * Forwards scan status (scan start, scan stop and device found) to the
     * client's NearbyScanCallback.
     */

    public class ScanCallbackStub extends IMiuiNearbyScanCallback.Stub {
        /**
         * Incoming binder calls run on a binder thread, so the client callback is invoked off the
         * main thread. mCallbackClient is checked on every event because clearNearbyScanConfig can
         * null it at any time.
         */
        @Override
        public void onScanStart() throws RemoteException {
            AliveLogger.debug(TAG, "onScanStart ");
            if (mCallbackClient != null) {
                mCallbackClient.onScanStart();
            }
        }

        @Override
        public void onDeviceFound(BluetoothDevice device, int rssi,
                                  byte[] scanRecord) throws RemoteException {
            // Only rssi is logged; the device and the raw scanRecord bytes are passed on as
            // received.
            AliveLogger.debug(TAG, "onDeviceFound  rssi: " + rssi);
            if (mCallbackClient != null) {
                mCallbackClient.onDeviceFound(device, rssi,
                        scanRecord);
            }
        }

        @Override
        public void onScanStop() throws RemoteException {
            AliveLogger.debug(TAG, "onScanStop ");
            if (mCallbackClient != null) {
                mCallbackClient.onScanStop();
            }
        }

    }
}
