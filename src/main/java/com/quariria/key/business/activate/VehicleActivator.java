/*
 * Runs one vehicle key activation at a time and owns the state that the callback classes in this
 * package share. An activation passes prechecks, sets the activating flag, and sets up a component
 * resolved at runtime. It then checks SDK configuration and network, obtains an activation key or
 * certificates, connects over BLE, and runs the bind and verify exchanges with the car and the
 * server. It ends in activateCallback, which clears the flag and notifies the caller's callback
 * held in callbackHolder; most failures reach it through failWith and reportFailure. Handler
 * messages run on the main looper.
 */
package com.quariria.key.business.activate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.quariria.ares.AnalyticsValue;
import com.quariria.key.business.BleMacFetcher;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.WaitThread;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.cert.DigitalKeyManager;
import com.quariria.key.business.cert.ResultCallback;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.cert.fetch.PKICertDownloader;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.callback.QuaririaKeyEnabledStateCallback;
import com.quariria.key.compat.stone.business.precheck.PreCheck;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.StateCheckRequest;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tahelper.security.SecurityChecker;
import com.quariria.key.tools.NetTool;
import com.resource.loader.ResourceBootstrap;

public final class VehicleActivator {
    private static final String TAG = "VehicleActivator";

    /**
     * Set in doActivate and cleared only by resetActivating, which runs inside activateCallback
     * and when the component setup in doActivate throws. Every other path that ends an activation
     * must reach activateCallback, or later calls fail with 3001.
     */
    public boolean activating = false;

    /**
     * Holds the caller's activation and key-state callbacks. A newly started activation or state
     * check replaces the previous one.
     */
    public final CallbackRegistry callbackHolder = new CallbackRegistry();
    /**
     * Runs the verifyActivation exchanges used for activate type 1 and for the final key download.
     */
    public final Activator activateHelper = new Activator();
    /**
     * Property of the current activation. It is assigned only after the component setup in
     * doActivate succeeds, so failures reported before that carry the previous activation's VIN,
     * or an empty string.
     */
    public QuaririaVehicleProperty vehicleProperty;

    /**
     * Wait thread created by BleListener for key policy 2; release wakes it and drops it.
     */
    public WaitThread bleConnection;

    public ActivateResultCallback bleListener = new BleListener(this);
    /**
     * Shared end point of every activation. Both methods clear the activating flag before they
     * notify the caller and track the outcome under event 001001001, with state 1 or 0.
     */
    public QuaririaCallback activateCallback = new QuaririaCallback() {
        @Override
        public void onSuccess() {
            resetActivating(VehicleActivator.this);
            callbackHolder.getInternalActivateCallback().onSuccess(getVin(VehicleActivator.this));
            AnalyticsManager.getInstance().track("001001001",
                    new AnalyticsValue().put("vehicle_id", getVin(VehicleActivator.this)).put("state", "1"));
        }

        @Override
        public void onError(QuaririaException exception) {
            resetActivating(VehicleActivator.this);
            callbackHolder.getInternalActivateCallback().onError(getVin(VehicleActivator.this), exception);
            AnalyticsManager.getInstance().track("001001001",
                    new AnalyticsValue().put("vehicle_id", getVin(VehicleActivator.this)).put("state", "0")
                            .put("error_code", String.valueOf(exception.getErrorCode())));
        }
    };

    /**
     * Bound to the main looper, so the delayed bind step 2050 runs on the main thread whatever
     * thread reported the connection.
     */
    public Handler handler =
            new ActivateHandler(this, Looper.getMainLooper());

    public VehicleActivator() {
    }

    public static WaitThread setBleConnection(VehicleActivator activator, WaitThread connection) {
        activator.bleConnection = connection;
        return connection;
    }

    public static QuaririaVehicleProperty getVehicleProperty(VehicleActivator activator) {
        return activator.vehicleProperty;
    }

    public static ActivateResultCallback getBleListener(VehicleActivator activator) {
        return activator.bleListener;
    }

    public static CallbackRegistry getCallbackHolder(VehicleActivator activator) {
        return activator.callbackHolder;
    }

    public static QuaririaCallback getActivateCallback(VehicleActivator activator) {
        return activator.activateCallback;
    }

    public static Handler getHandler(VehicleActivator activator) {
        return activator.handler;
    }

    public static WaitThread getBleConnection(VehicleActivator activator) {
        return activator.bleConnection;
    }

    public static void resetActivating(VehicleActivator activator) {
        activator.activating = false;
    }

    /**
     * Removes any pending bind step; it does not end the activation or clear the activating flag.
     */
    public void cancelBindActivate() {
        if (handler == null) {
            return;
        }
        if (handler.hasMessages(2050)) {
            handler.removeMessages(2050);
        }
    }

    /**
     * Used by the callback classes to end an activation with an error.
     */
    public static void failWith(VehicleActivator activator, QuaririaException exception) {
        activator.reportFailure(exception);
    }

    /**
     * Returns the first missing setting as an error code, checked in this order: activate type 0
     * gives 6303, an empty BLE name prefix gives 6301, and BLE name type 0 gives 6302. 0 means all
     * three are set.
     */
    public static int checkConfig() {
        if (SDKConfigManager.getActivateType() == 0) {
            LogUtils.e(TAG, "未设置车辆激活方式");
            return 6303;
        }
        if (TextUtils.isEmpty(SDKConfigManager.getBlePeripheralPrefix())) {
            LogUtils.e(TAG, "未设置车辆蓝牙设备名称前缀");
            return 6301;
        }
        if (SDKConfigManager.getBleNameType() == 0) {
            LogUtils.e(TAG,"未设置蓝牙设备名称的类型");
            return 6302;
        }

        return 0;
    }

    public boolean isActivating() {
        return activating;
    }

    /**
     * Reports whether the key for vin is enabled. A failed VIN and account precheck reports an
     * error, and no network falls back to whether the locally stored key is usable. Otherwise the
     * server is asked through StateCheckRequest.
     */
    public void checkActivationState(String vin, QuaririaKeyEnabledStateCallback keyEnabledStateCallback) {
        if (keyEnabledStateCallback == null) {
            throw new IllegalArgumentException("You must set enabledStateCallback");
        }
        // Stored before any check, because EnabledStateCallback reads it back from callbackHolder
        // for every outcome.
        this.callbackHolder.setKeyEnabledStateCallback(keyEnabledStateCallback);
        EnabledStateCallback enabledStateCallback = new EnabledStateCallback(this);
        PreCheck preCheck = new PreCheck()
                .withVin(vin).requireAccount();
        QuaririaException quaririaException = preCheck.check(InitBusiness.getAppContext());
        if (quaririaException != null) {
            enabledStateCallback.onStatusResult(false, false, quaririaException);
            return;
        }
        if (!NetTool.isNetOK(InitBusiness.getAppContext())) {
            // Offline answers count as successful, so a usable key reaches the caller as 0.
            enabledStateCallback.onStatusResult(true,
                    DigitalKeyManager.isKeyUsable(vin), new QuaririaException());
            return;
        }

        StateCheckRequest request = new StateCheckRequest(vin);
        RequestCenter.requestActState(request, new ActivateStatusListener(enabledStateCallback, vin));

    }

    public void activate(String bleId, String vin, String ven,
                         QuaririaCallback activateCallback) {
        QuaririaVehicleProperty vehicleProperty = new QuaririaVehicleProperty()
                .setVin(vin)
                .setBleId(bleId)
                .setVen(ven);

        LogUtils.i(this, "enter key activate");
        // A rejected call gets 3001 on its own callback rather than through activateCallback, so
        // the running activation keeps its flag and its registered callback.
        if (this.activating) {
            LogUtils.e(TAG, "激活正在进行中...");
            if (activateCallback != null) {
                activateCallback.onError(new QuaririaException(3001));
            }
            return;
        }
        this.callbackHolder.setCallback(activateCallback);
        doActivate(vehicleProperty);
    }

    /**
     * Returns 0 once key material is being obtained, 1 when a failure has already been reported,
     * and 3001 on a repeat call; the rest of the activation continues asynchronously. Throwables
     * from the component setup, unwrapped to their cause when there is one, propagate to the
     * caller through sneakyThrow, and no callback is invoked for them.
     */
    private int doActivate(final QuaririaVehicleProperty vehicleProperty) {
        try {
            AnalyticsManager.getInstance().onActivateStart();
            LogUtils.d(TAG, vehicleProperty.getDescription());
            PreCheck preCheck = new PreCheck()
                    .withVin(vehicleProperty.getVin())
                    .requireAccount()
                    .requireNetwork()
                    .requireBle()
                    .requireBleEnabled()
                    .requirePermission();

            // Checks VIN, account, network, BLE support and state, and permissions. A failure is
            // tracked and reported before activating is set.
            QuaririaException quaririaException = preCheck.check(InitBusiness.getAppContext());
            if (quaririaException != null) {
                AnalyticsManager.getInstance().trackResult(
                        "001001001",
                        vehicleProperty.getVin(),
                        "0", String.valueOf(quaririaException.getErrorCode()),
                        quaririaException.getErrorMsg());

                reportFailure(quaririaException);
                return 1;
            }
            // An empty VIN is reported straight to the caller's callback with VIN "" and code
            // 3000, bypassing activateCallback; the flag is not yet set, so nothing needs
            // clearing.
            if (vehicleProperty == null || TextUtils.isEmpty(vehicleProperty.getVin())) {
                this.callbackHolder.getInternalActivateCallback()
                        .onError("", new QuaririaException(3000,
                                "车辆信息传输有误"));
                return 1;
            }
            if (this.activating) {
                LogUtils.e(TAG, "激活正在进行中...");
                reportFailure(
                        new QuaririaException(3001));
                return 3001;
            }
            // From here on, every exit must clear this flag, either through activateCallback or
            // through resetActivating in the catch blocks below.
            this.activating = true;

            // The component class is resolved at runtime and initialized with the context below.
            Object component;
            // A class is resolved through ResourceBootstrap from three computed arguments and
            // created with its no-argument constructor.
            try {
                int resourceId = TextUtils.lastIndexOf("", '0', 0) + 28;
                float complexValue = TypedValue.complexToFloat(0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                component = ((Class) ResourceBootstrap.resolve(resourceId,
                        (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 1117,
                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 11210)))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable throwable) {
                resetActivating(this);
                // Reflective calls wrap the real error, so its cause is rethrown when present.
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
            Context context = InitBusiness.getAppContext();
            // When InitBusiness has no application context, the context cached in AppStateCache is
            // loaded and used instead.
            if (context == null) {
                AppStateCache.load();
                context = AppStateCache.getContext();
            }
            // Calls O000000o, looked up on a second resolved class, on the component with the
            // context and a null SecurityChecker.CheckCallback.
            try {
                Object[] arguments = new Object[2];
                arguments[1] = null;
                arguments[0] = context;
                int resourceId = 27 - (ViewConfiguration.getLongPressTimeout() >> 16);
                int resourceOffset = 1117 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                ((Class) ResourceBootstrap.resolve(resourceId, resourceOffset,
                        (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 11211)))
                        .getMethod("O000000o", Context.class, SecurityChecker.CheckCallback.class)
                        .invoke(component, arguments);
            } catch (Throwable throwable) {
                resetActivating(this);
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
            // Stored only now, so getVin and connectForActivate see this vehicle from here on.
            this.vehicleProperty = vehicleProperty;

            // Configuration and network are checked after the flag is set, so their failures go
            // through reportFailure, which clears it.
            int configResult = checkConfig();
            if (configResult != 0) {
                reportFailure(new QuaririaException(configResult));
                return 1;
            }

            if (!NetTool.isNetOK(InitBusiness.getAppContext())) {
                reportFailure(new QuaririaException(4000));
                return 1;
            }
            LogUtils.d("激活获取车辆信息！");

            startKeyDownload(vehicleProperty);

            return 0;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static String getVin(VehicleActivator activator) {
        return activator.vehicleProperty != null ? activator.vehicleProperty.getVin() : "";
    }

    /**
     * Maps error code 102 to 4009, then passes the failure to activateCallback, which also clears
     * the activating flag.
     */
    private void reportFailure(QuaririaException exception) {
        LogUtils.d(TAG, "actVehicleFail() errorCode:" + exception.getErrorCode() + ",errorMsg:" + exception.getErrorMsg());
        int errorCode = exception.getErrorCode();
        if (102 == errorCode) {
            exception = new QuaririaException(4009);
        }
        activateCallback.onError(exception);
    }

    /**
     * Chooses how to obtain activation material. For a null property or any key policy other than
     * 2, activate type 1 goes straight to server verification with an empty signature and
     * KeyDownloadCallback. Other types download an activation key through DigitalKeyManager and
     * then connect. Key policy 2 prepares PKI certificates for the VIN and then connects.
     */
    private void startKeyDownload(final QuaririaVehicleProperty element) {

        if (element == null || element.getVehicleSecureKeyPolicy() != 2) {
            if (SDKConfigManager.getActivateType() == 1) {
                QuaririaVehicleProperty property = vehicleProperty;
                String vin = property != null ? property.getVin() : "";
                activateHelper.verifyActivation(vin,
                        "", new KeyDownloadCallback(this, vin));
                return;
            }

            DigitalKeyManager.activateKey(
                    vehicleProperty != null ? vehicleProperty.getVin() : "",
                    vehicleProperty != null ? vehicleProperty.getVen() : "",
                    new ResultCallback() {
                        @Override
                        public void onFailure(boolean result, QuaririaException exception) {

                            AnalyticsManager.getInstance().trackResult(
                                    "001014001", getVin(VehicleActivator.this), result ? "1" : "0",
                                    result ? "" : String.valueOf(exception.getErrorCode()),
                                    result ? "下载激活钥匙成功" : exception.getErrorMsg());
                            if (result) {
                                connectForActivate(VehicleActivator.this);
                            } else {
                                failWith(VehicleActivator.this, exception);
                            }
                        }
                    });
            return;
        }

        String vin = element.getVin();
        PKICertDownloader exchangeCaller = new PKICertDownloader();
        exchangeCaller.prepareCerts(vin, new QuaririaCallback() {
            @Override
            public void onSuccess() {
                connectForActivate(VehicleActivator.this);
            }

            @Override
            public void onError(QuaririaException exception) {
                failWith(VehicleActivator.this, exception);
            }
        });
    }


    /**
     * Like activate, but takes a ready property and returns doActivate's code, or 3001 when an
     * activation is already running.
     */
    public int activateWithCallback(QuaririaVehicleProperty vehicleProperty,
                                    QuaririaCallback callback) {

        LogUtils.i(this, "enter key activate");
        if (this.activating) {
            LogUtils.e(TAG, "激活正在进行中...");
            if (callback != null) {
                callback.onError(new QuaririaException(3001));
            }
            return 3001;
        }
        this.callbackHolder.setCallback(callback);
        return doActivate(vehicleProperty);

    }

    /**
     * Wakes the waiter of a pending key-policy-2 wait and forgets the thread.
     */
    public void release() {
        if (bleConnection != null) {
            bleConnection.wakeWaiter();
            bleConnection = null;
        }
    }

    /**
     * For BLE name types 2 and 3 with no BLE id, the MAC is fetched by VIN first, and
     * ConnectCallback connects afterwards. Otherwise the pooled connector for the VIN connects at
     * once, with bleListener receiving the result. vehicleProperty must already be set.
     */
    public static void connectForActivate(VehicleActivator activator) {
        if ((SDKConfigManager.getBleNameType() == 2
                || SDKConfigManager.getBleNameType() == 3)
                && TextUtils.isEmpty(activator.vehicleProperty.getBleId())){
            BleMacFetcher.getMacByVin(activator.vehicleProperty.getVin(), new ConnectCallback(activator));
            return;
        }
        String vin = activator.vehicleProperty.getVin();
        LogUtils.d(TAG, String.valueOf(VehicleConnectionPool.getInstance().get(vin)
                .connectForActivate(activator.vehicleProperty, activator.bleListener)));
    }

    /**
     * Last step of the bind flow: verifies with the signature from the car and hands the result to
     * KeyDownloadCallback.
     */
    public static void startVerify(VehicleActivator activator, String vin, String signature) {
        activator.activateHelper.verifyActivation(vin, signature, new KeyDownloadCallback(activator, vin));
    }

    /**
     * Throws any throwable without declaring it. The RuntimeException return type only lets
     * callers write throw sneakyThrow(...); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
