/*
 * Binds to the vivo wallet car key service and runs requests on it, returning each reply as a
 * VivoWalletResponse. sendRequest first calls bindWalletService. That method uses
 * checkWalletVersion to confirm the wallet package is installed and new enough, then binds and
 * waits on LOCK until the connection callback stores the binder. The request itself runs on a
 * WalletRequestThread, which fills in the response object it shares with sendRequest and then
 * notifies a monitor created for that call. sendRequest waits on that monitor for up to 41
 * seconds. Codes 999, 1403 and 998 mark a wallet that is not installed, a wallet that is too old,
 * and a failed bind.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.quariria.key.app.SdkInitProvider;
import com.quariria.key.components.implementation.log.LogUtils;
import com.strings.decode.DecodeState;

import vivo.wallet.aidl.ICarKeyService;

import java.util.List;
import java.util.Map;

public class VivoWalletClient {
    public static final String TAG = VivoWalletClient.class.getSimpleName();
    /**
     * Set once a package scan completes, so later checks reuse walletInstalled and walletVersion.
     * After a scan that threw it stays false, and the next call scans again.
     */
    public boolean initialized = false;
    public boolean walletInstalled = false;
    public long walletVersion = 0;
    /**
     * Binder proxy set by the connection callback and cleared on disconnect. While it is null,
     * each request binds again.
     */
    public ICarKeyService service;
    public static VivoWalletClient instance = null;
    /**
     * Monitor shared by bindWalletService and onServiceConnected to hand over the bound service.
     */
    public static final Object LOCK = new Object();

    /**
     * Creates the client lazily and checks again under the class lock, so two threads that race
     * here don't both construct one.
     */
    public static VivoWalletClient getInstance() {
        if (null == instance) {
            synchronized (VivoWalletClient.class) {
                if (null == instance) {
                    instance = new VivoWalletClient();
                }
            }
        }
        return instance;
    }

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The proxy is stored before notifyAll, so the waiting thread sees it non-null when it
            // wakes.
            setService(VivoWalletClient.this, ICarKeyService.Stub.asInterface(service));
            synchronized (getLock()) {
                getLock().notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the proxy makes the next request bind again.
            setService(VivoWalletClient.this, null);
        }
    };

    /**
     * Returns the version check's failure unchanged. Otherwise it binds when no service is held
     * and waits for the connection, turning a refused bind, a timeout or an interrupt into code
     * 998. If a service is already held, the success response passes through untouched.
     */
    private <T> VivoWalletResponse<T> bindWalletService() {
        VivoWalletResponse<T> response = checkWalletVersion();
        if (!response.isSuccess()) {
            return response;
        }
        if (service == null) {
            // BIND_AUTO_CREATE starts the wallet service if it is not already running.
            boolean isBinding = SdkInitProvider.getAppContext().bindService(createBindIntent(), connection, Context.BIND_AUTO_CREATE);
            if (!isBinding) {
                LogUtils.e(TAG, "Bind wallet aidl sevices fail");
                response = new VivoWalletResponse<T>(998);
            } else {
                synchronized (getLock()) {
                    try {
                        // Skipped when the service connected before the lock was taken; bounded
                        // because the connect callback comes on the main thread, which may be
                        // this one.
                        if (service == null) getLock().wait(10000);
                        // Checked again because the wait can also end by its 10-second timeout.
                        if (service != null) {
                            LogUtils.d(TAG, "Nfc vivo bind service success!!");
                        } else {
                            LogUtils.e(TAG, "Nfc vivo bind service failed: Service is null!");
                            response = new VivoWalletResponse<T>(998);
                        }
                    } catch (InterruptedException e) {
                        LogUtils.e(VivoWalletClient.class.getSimpleName(), e.toString());
                        response = new VivoWalletResponse<T>(998);
                    }
                }
            }
        }
        return response;
    }

    public static Object getLock() {
        return LOCK;
    }

    public static ICarKeyService getService(VivoWalletClient vivoWalletClient) {
        return vivoWalletClient.service;
    }

    public static ICarKeyService setService(VivoWalletClient vivoWalletClient, ICarKeyService service) {
        vivoWalletClient.service = service;
        return service;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * An explicit intent naming the wallet's package, service class and action, since binding to
     * another app's service needs an explicit intent on current Android.
     */
    public static Intent createBindIntent() {
        Intent intent = new Intent();
        intent.setClassName("com.vivo.wallet", "com.vivo.pay.base.openapi.service.VivoOpenApiService");
        intent.setAction("com.vivo.openapi.carkey.RemoteService");
        intent.setPackage("com.vivo.wallet");
        return intent;
    }

    /**
     * Synchronized so concurrent first calls don't scan packages twice. Result: 999 if the wallet
     * is absent or the scan threw, 1403 if its version is below 22510, else 0. For example,
     * version 22509 gives 1403.
     */
    private synchronized <T> VivoWalletResponse<T> checkWalletVersion() {
        // Cached path: answers from the earlier scan without querying the package manager.
        if (initialized) {
            initialized = true;
            if (!walletInstalled) {
                return new VivoWalletResponse<T>(999);
            } else if (walletVersion < 22510L) {
                return new VivoWalletResponse<T>(1403);
            }
            return new VivoWalletResponse<T>(0);
        }
        try {
            List<PackageInfo> packageInfos = SdkInitProvider.getAppContext().getPackageManager().getInstalledPackages(0);
            if (packageInfos != null) {
                for (Object packageInfo : packageInfos) {
                    // Reads a field from each package entry by reflection, with class and field
                    // names produced by decode. The value, lowercased, is compared with the wallet
                    // package name.
                    if(((String) Class.forName(decode("", 55579 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern()).getField(decode("", 46703 - ExpandableListView.getPackedPositionGroup(0L)).intern()).get(packageInfo)).toLowerCase().equals("com.vivo.wallet")) {
                        walletInstalled = true;
                        // Takes the wallet version from another reflected int field of the
                        // matching entry.
                        walletVersion = Class.forName(decode("", TextUtils.lastIndexOf("", '0', 0) + 55580).intern()).getField(decode("", 57571 - (Process.myTid() >> 22)).intern()).getInt(packageInfo);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(VivoWalletClient.class.getSimpleName(), e.toString());
            // initialized stays false on this path, so the next call rescans.
            return new VivoWalletResponse<>(999);
        }
        initialized = true;
        if (!walletInstalled) {
            return new VivoWalletResponse<T>(999);
        } else if (walletVersion < 22510L) {
            return new VivoWalletResponse<T>(1403);
        }
        return new VivoWalletResponse<T>(0);
    }

    /**
     * Runs operation with params on a worker thread and blocks the caller for up to 41 seconds
     * while it runs.
     */
    public final <T> VivoWalletResponse<T> sendRequest(String operation, Map<String, String> params) {
        VivoWalletResponse<T> response = bindWalletService();
        LogUtils.i(this, "enter access wallet api, the operation is " + operation);
        // A fresh monitor for each call, so one request's worker wakes only its own caller.
        Object object = new Object();
        if (!response.isSuccess()) {
            return response;
        }
        // Preset to 997, so a reply that never arrives, or a call that throws, leaves a failure
        // code. The worker overwrites it after a successful parse.
        response.setCode(997);
        WalletRequestThread<T> worker = new WalletRequestThread<T>(this, operation, params, response, object);
        // The worker is started while this thread holds the monitor, so its notifyAll cannot run
        // before wait releases the monitor, and the signal isn't lost.
        synchronized (object) {
            worker.start();
            try {
                // The wait ends on notify, timeout or interrupt. In each case the shared response
                // is returned as it stands.
                object.wait(41000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * Key mixed into every character that decode produces.
     */
    public static long xorKey;
    public static int counter = 1;
    public static int cursor;

    public static void initKey() {
        xorKey = -51007730340518010L;
    }

    static {
        initKey();
        int i = counter + 87;
        cursor = i % 128;
    }

    // XOR-decodes an obfuscated string with the given seed and the shared key
    public static String decode(String str, int seed) {
        char[] chars = str != null ? str.toCharArray() : null;
        synchronized (DecodeState.lock) {
            DecodeState.seed = seed;
            char[] decoded = new char[chars.length];
            DecodeState.index = 0;
            while (DecodeState.index < chars.length) {
                // seed * index is int arithmetic and can wrap. XOR with the long key widens the
                // result, and the char cast keeps only its low 16 bits.
                decoded[DecodeState.index] = (char) ((chars[DecodeState.index] ^ (DecodeState.seed * DecodeState.index)) ^ xorKey);
                DecodeState.index++;
            }
            return new String(decoded);
        }
    }
}
