/*
 * Implements KeyApi on top of the secure-key manager: it initializes and configures the SDK,
 * connects to the session's vehicle over BLE, enables, removes, shares and calibrates keys, and
 * sends vehicle commands. One integer, bluetoothState, is changed within this class only through
 * updateState or setState, filtered by canTransition, and reported to a single KeyEventListener,
 * while errorMessage holds the latest user-facing failure text. The usual path runs from queryKeys
 * or initialize into SdkInitializer.init, then configureSdk, then checkStateAndConnect, which
 * reads the key's enabled state and the connection status and may post connectRetryTask to call
 * connect. Connection events that change state are posted to a main-looper Handler and ignored
 * unless their VIN matches the session's; command results are posted there too. A sent command is
 * tracked in controlType until its result or a 15-second timeout is reported to the
 * KeyStateListener.
 */
package app.quariria.bluetooth;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.business.bean.QuaririaBleDevice;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.business.bean.QuaririaSharedSecureKey;
import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.init.QuaririaInitConfiguration;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.callback.QuaririaGetProfilesCallback;
import com.quariria.key.callback.QuaririaKeyEnabledStateCallback;
import com.quariria.key.callback.QuaririaKeysCallback;
import com.quariria.key.config.ble.BlePeripheralProperty;
import com.quariria.key.config.log.QuaririaLogListener;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.listener.VehicleCommandListener;
import com.quariria.key.listener.VehicleConnectListener;
import com.tencent.mars.xlog.Log;

import app.vehicle.key.AppSession;
import app.vehicle.key.KeyApi;
import app.vehicle.key.KeyEventListener;
import app.vehicle.key.KeyOperationCallback;
import app.vehicle.key.KeyStateListener;
import app.vehicle.key.KeyStatusCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

public class BluetoothServiceImpl implements KeyApi {
    /**
     * Receives every accepted state change from updateState and setState, plus the
     * calibration-request and leave-car warning events; only one listener is held, and a later add
     * replaces it.
     */
    public KeyEventListener stateListener;
    /**
     * Receives the command lifecycle: onKeyStateChanged when sendCommand runs, onLoginResult on
     * execute success, and onNetworkState on send failure, execute failure or timeout.
     */
    public KeyStateListener controlListener;

    public AppSession session;
    /**
     * Stays -1 only until the constructor sets 1 or 4; after that, updateState and setState change
     * it only when canTransition accepts the new value.
     */
    public int bluetoothState = -1;
    public SdkInitializer initializer;
    /**
     * Set from toUserMessage (or a fixed text) on failures and set to null by clearErrorMessage
     * before most successful state changes; getStateInfo returns it as is.
     */
    public String errorMessage;

    private static final int CONTROL_NOT_SET = -1;

    /**
     * The command in flight, or CONTROL_NOT_SET when there is none; the timeout and the result
     * callbacks clear it only inside their controlListener null checks.
     */
    public int controlType = CONTROL_NOT_SET;

    /**
     * Bound to the main looper, so posted runnables and the timeout and retry tasks run on the
     * main thread whatever thread the SDK calls back on.
     */
    public Handler handler;

    /**
     * Written by onConnected before its VIN filter, so it holds the VIN of the last connect event
     * of any vehicle; initialize disconnects this VIN.
     */
    public String connectedVin;

    /**
     * 车辆控制命令超时任务
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Runs 15000 ms after sendCommand unless a result callback removed it first, and
            // reports the command the same way a send or execute failure does.
            Log.d("QuaririaBluetoothServiceImpl", "timeout controlType: " + controlType);
            if (controlListener != null) {
                controlListener.onNetworkState(controlType);
                // The reset sits inside the null check, so with no controlListener
                // getPendingCommand keeps returning the timed-out command.
                controlType = CONTROL_NOT_SET;
            }
        }
    };

    /**
     * 重新连接车辆任务
     */
    public Runnable connectRetryTask = new Runnable() {
        @Override
        public void run() {
            // Posted by checkStateAndConnect when the connection status is neither 0 nor 3001, and
            // by onConnectFail on error 4010; connect itself removes any queued copy.
            connect();
        }
    };

    public BluetoothServiceImpl(AppSession session) {
        this.session = session;
        initializer = new SdkInitializer();
        handler = new Handler(Looper.getMainLooper());

        // The log listener is set before any other manager call in the constructor, so SDK log
        // lines go through logListener from the start.
        QuaririaSecureKeyManager.setLogListener(logListener);
        QuaririaSecureKeyManager.enableLog(false);

        // Because bluetoothState is still -1 here, canTransition accepts either value: a non-zero
        // initialization status gives 1, from which only 2, 3 and 4 are accepted later, and zero
        // gives 4.
        if (QuaririaSecureKeyManager.getInitializationStatus() != 0) {
            updateState(1);
        } else {
            updateState(4);
        }
        // Instance field initializers run before the constructor body, so connectListener,
        // vehicleCommandListener and logListener are already built when they are registered here.
        QuaririaSecureKeyManager.setVehicleConnectListener(connectListener);
        QuaririaSecureKeyManager.setVehicleCommandListener(vehicleCommandListener);
    }

    @Override
    public String getStateInfo() {
        return errorMessage;
    }

    @Override
    public void initialize(String vin) {
        // A non-zero initialization status starts queryKeys with an empty callback, so the outcome
        // is seen only through state events; a zero status re-checks the connection instead.
        if (QuaririaSecureKeyManager.getInitializationStatus() != 0) {
            queryKeys(new KeyOperationCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String errorMessage) {

                }
            });
        } else {
            // 已连接时先断开再重新检查连接
            if (bluetoothState == 204) {
                // Disconnects connectedVin, the VIN of the last onConnected, which may differ from
                // the session's VIN if the session switched vehicles.
                QuaririaSecureKeyManager.disconnectVehicle(connectedVin);
            }
            // Removing the queued retry first keeps an older connect from running alongside the
            // re-check, which may post a fresh retry itself.
            handler.removeCallbacks(connectRetryTask);
            checkStateAndConnect();
        }
    }

    /**
     * 连接车辆
     */
    @Override
    public void connect() {
        // Uses the session's VIN and BLE id with peripheral type 1 and key policy 1; the request
        // is sent even when the following updateState(201) is rejected, as it is from states 100,
        // 1 and 3.
        QuaririaSecureKeyManager.connectVehicle(new QuaririaVehicleProperty()
                .setVin(session.getVin())
                .setBleId(session.getBleId())
                .setPeripheralType(1)
                .setVehicleSecureKeyPolicy(1));
        clearErrorMessage();
        updateState(201);
        // Removing the retry here means a direct call to connect also cancels a retry that is
        // still queued.
        handler.removeCallbacks(connectRetryTask);
    }

    @Override
    public void disconnect() {
        QuaririaSecureKeyManager.disconnectVehicle(session.getVin());
    }

    @Override
    public void queryKeys(final KeyOperationCallback callback) {
        // When the session is not logged in, this returns without ever calling the callback.
        if (!session.isLoggedIn()) {
            return;
        }
        clearErrorMessage();
        // State 2 is accepted even from 1 or 3, which is how a failed or uninitialized service
        // re-enters initialization; init then reports through the callback.
        updateState(2);
        initializer.init(callback);
    }

    @Override
    public void reset() {
        // After logout the state becomes 1 (accepted from any state, including 100), so afterwards
        // only 2, 3 or 4 are accepted until queryKeys runs.
        QuaririaSecureKeyManager.logout();
        clearErrorMessage();
        updateState(1);
    }

    @Override
    public int getConnectState() {
        return bluetoothState;
    }

    @Override
    public void addKeyEventListener(KeyEventListener listener) {
        this.stateListener = listener;
    }

    /**
     * 设置车辆控制结果回调
     */
    @Override
    public void addKeyStateListener(KeyStateListener listener) {
        this.controlListener = listener;
    }

    @Override
    public void activateKey(KeyOperationCallback callback) {
        clearErrorMessage();
        // Sets 102 before the asynchronous enabled-state query; EnableKeyStateCallback then either
        // moves to 101 or enables the key first.
        updateState(102);
        final String vin = session.getVin();
        QuaririaSecureKeyManager.getSecureKeyEnabledState(vin, new EnableKeyStateCallback(this, vin, callback));
    }

    @Override
    public void cancelRequest(final KeyOperationCallback callback) {
        // Both session checks return without calling the callback; only a logged-in session
        // reaches init.
        if (session.isLoggedOut()) {
            return;
        }
        if (!session.isLoggedIn()) {
            return;
        }
        initializer.init(new KeyOperationCallback() {
            @Override
            public void onSuccess() {
                // init has already run checkStateAndConnect on success, which may itself post a
                // retry; connect here issues another connect request directly and cancels that
                // queued retry.
                connect();
                callback.onSuccess();
            }

            @Override
            public void onFailure(String errorMessage) {
                callback.onFailure(errorMessage);
            }
        });
    }

    @Override
    public void sendCommand(int scanMode) {
        // CONTROL_NOT_SET is ignored so it can never become the pending command.
        if (scanMode == CONTROL_NOT_SET) {
            return;
        }
        // A later call replaces controlType, and any result or timeout is reported with whatever
        // controlType holds when it runs.
        controlType = scanMode;
        if (controlListener != null) {
            controlListener.onKeyStateChanged(controlType);
        }

        // 按控制类型选择命令数据
        String command = "010101";
        // Mode 1 selects "010100", mode 2 selects "020101", and every other mode keeps "010101";
        // for example sendCommand(2) sends the three bytes 02 01 01.
        if (scanMode == 1) {
            command = "010100";
        } else if (scanMode == 2) {
            command = "020101";
        }

        QuaririaVehicleCommand.Builder builder = new QuaririaVehicleCommand.Builder();
        builder.setVin(session.getVin())
                // data 为待透传数据
                .initWithData(ByteUtils.fromHexString(command));
        QuaririaSecureKeyManager.sendVehicleCommand(builder.create());

        // 设置 15s 超时
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 15000);
    }

    @Override
    public int getPendingCommand() {
        // Returns -1 when no command is pending.
        return controlType;
    }

    /**
     * 检查当前车辆的钥匙是否已开启
     */
    @Override
    public void queryKeyStatus(String rvin, final KeyOperationCallback callback) {
        // Queries the session's VIN; a status of 0 calls onSuccess and any other value calls
        // onFailure.
        QuaririaSecureKeyManager.getSecureKeyEnabledState(session.getVin(), new QuaririaKeyEnabledStateCallback() {

            @Override
            public void onSuccess(int enabledStatus) {
                if (enabledStatus != 0) {
                    // A non-zero status fails with an empty message, while an SDK error fails with
                    // toUserMessage text, so callers can tell the two apart.
                    callback.onFailure("");
                    return;
                } else {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(QuaririaException exception) {
                callback.onFailure(toUserMessage(exception));
            }

        });
    }

    @Override
    public void removeKey(final String rvin, final KeyOperationCallback callback) {
        // On success the state becomes 100, after which canTransition rejects 200 to 205 until
        // some other state is entered.
        QuaririaSecureKeyManager.disableSecureKey(rvin, new QuaririaCallback() {
            @Override
            public void onSuccess() {
                updateState(100);
                callback.onSuccess();
            }

            @Override
            public void onError(QuaririaException exception) {
                callback.onFailure(toUserMessage(exception));
            }
        });
    }

    /**
     * 单蓝牙校准，mode 为 2 或 3 时使用对应校准类型，其他取 1
     */
    @Override
    public void calibrate(String vin, int mode, final KeyOperationCallback callback) {
        // Modes 2 and 3 pass through unchanged; any other mode, for example 0 or 7, becomes
        // calibration type 1.
        int calibrationType = 1;
        if (mode == 2) {
            calibrationType = 2;
        } else if (mode == 3) {
            calibrationType = 3;
        }
        QuaririaSecureKeyManager.calibrateWithSingleBle(vin, calibrationType, new QuaririaCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(QuaririaException exception) {
                callback.onFailure(toUserMessage(exception));
            }
        });
    }

    @Override
    public void updateKeySwitches(String vin, boolean lock, boolean autoLock, final KeyOperationCallback callback) {
        // Profile slots 1 and 2 both follow lock, slot 5 follows autoLock, and slots 0, 3 and 4
        // are always false. queryKeyStatus reads lock back from slot 1 and autoLock from slot 5.
        Map<Integer, Boolean> map = new HashMap<>();
        map.put(0, false);
        map.put(1, lock);
        map.put(2, lock);
        map.put(3, false);
        map.put(4, false);
        map.put(5, autoLock);
        // Only the callback reports the result; bluetoothState and errorMessage are left
        // unchanged.
        QuaririaSecureKeyManager.setProfile(vin, map, new QuaririaCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(QuaririaException exception) {
                callback.onFailure(toUserMessage(exception));
            }
        });
    }

    @Override
    public void queryKeyStatus(String rvin, final KeyStatusCallback callback) {
        // Reads slot 1 as lock and slot 5 as autoLock, the slots updateKeySwitches writes; for
        // example profiles {1: true, 5: false} gives onStatusChanged(true, false).
        QuaririaSecureKeyManager.queryProfiles(rvin, new QuaririaGetProfilesCallback() {
            @Override
            public void onSuccess(Map<Integer, Boolean> profiles) {
                boolean lock = profiles.get(1);
                boolean autoLock = profiles.get(5);
                callback.onStatusChanged(lock, autoLock);
            }

            @Override
            public void onError(QuaririaException exception) {
                callback.onStatusError(toUserMessage(exception));
            }
        });
    }

    @Override
    public void shareKey(String rvin, String mobile, long startTimestamp, long endTimestamp, String extra, final KeyOperationCallback callback) {
        // Builds the shared key from the receiver's mobile number, the given time window and extra
        // data; the timestamps are passed on without checks here.
        QuaririaSharedSecureKey secureKey = new QuaririaSharedSecureKey();
        secureKey.setVin(rvin);
        secureKey.setReceiverMobile(mobile);
        secureKey.setStyle(2);
        secureKey.setStartTimestamp(startTimestamp);
        secureKey.setEndTimestamp(endTimestamp);
        secureKey.setExt(extra);
        QuaririaSecureKeyManager.shareSecureKey(secureKey, new QuaririaCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(QuaririaException exception) {
                callback.onFailure(toUserMessage(exception));
            }
        });
    }

    // 查询分享钥匙
    @Override
    public void listSecureKeys(String rvin, final QuaririaKeysCallback listener) {
        // Queries the given VIN's keys with style 2, which matches the style used in shareKey,
        // and status 6.
        HashMap<String, Object> params = new HashMap<>();
        // The VIN list holds the single given VIN.
        List<String> vinList = new ArrayList<>();
        vinList.add(rvin);
        params.put("vinList", vinList);
        params.put("keyStyle", 2);
        params.put("keyStatus", 6);
        QuaririaSecureKeyManager.getSharedSecureKeys(params, new QuaririaKeysCallback() {
            @Override
            public void onSuccess(List<QuaririaSecureKey> secureKeyList, boolean hasMore) {
                listener.onSuccess(secureKeyList, hasMore);
            }

            @Override
            public void onError(QuaririaException exception) {
                // The exception's message is replaced in place, so for codes 3002 and 4000 the
                // listener sees the network message, not the SDK's text.
                exception.setErrorMsg(toUserMessage(exception));
                listener.onError(exception);
            }
        });
    }

    // 撤销分享钥匙
    @Override
    public void revokeShare(String rvin, String mobile, final KeyOperationCallback callback) {
        // Revokes by VIN and receiver mobile; only the callback reports the outcome, with no state
        // change.
        QuaririaSecureKeyManager.revokeSharedSecureKey(rvin, mobile, new QuaririaCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(QuaririaException exception) {
                callback.onFailure(toUserMessage(exception));
            }
        });
    }

    /**
     * 判断是否为当前会话的VIN
     *
     * @return true：相同VIN，false：不相同
     */
    public final boolean isCurrentVin(String vin) {
        // TextUtils.equals also treats two nulls as equal; connection and key-state callbacks use
        // this to drop results for a VIN that is no longer the session's.
        return TextUtils.equals(session.getVin(), vin);
    }

    /**
     * A repeated state returns before logging; otherwise the new state is logged even when
     * canTransition then rejects it. With state 100, updateState(204) leaves the state at 100 and
     * sends no event.
     */
    public final void updateState(int state, String... arguments) {
        if (bluetoothState == state) {
            return;
        }
        Log.d("QuaririaBluetoothServiceImpl", "BluetoothState changed: " + bluetoothState + " to " + state);
        if (!canTransition(state)) {
            return;
        }
        bluetoothState = state;
        if (stateListener != null) {
            // The varargs array reaches the listener as is: empty for most calls, and one element
            // holding the pair code from onReceivePairCode.
            stateListener.onMessageEvent(state, arguments);
        }
    }

    /**
     * Follows the same rules as updateState but sends an empty argument array every time.
     */
    public void setState(int state) {
        if (bluetoothState == state) {
            return;
        }
        Log.d("QuaririaBluetoothServiceImpl", "BluetoothState changed: " + bluetoothState + " to " + state);
        if (!canTransition(state)) {
            return;
        }
        bluetoothState = state;
        if (stateListener != null) {
            stateListener.onMessageEvent(state, new String[0]);
        }
    }

    /**
     * From 100, states 200 to 205 are rejected; from 1 or 3, only 2, 3 and 4 are accepted; from
     * any other state, everything is accepted. For example, from 3, updateState(0) is rejected and
     * updateState(4) succeeds.
     */
    public final boolean canTransition(int state) {
        if (bluetoothState == 100) {
            if (state == 200 ||
                    state == 201 ||
                    state == 202 ||
                    state == 203 ||
                    state == 204 ||
                    state == 205) {
                return false;
            }
        } else if (bluetoothState == 1 ||
                bluetoothState == 3) {
            if (state != 4
                    && state != 2
                    && state != 3) {
                return false;
            }
        }
        return true;
    }

    // 初始化并配置SDK
    public class SdkInitializer {

        /**
         * An already-initialized SDK skips configuration, so configureSdk runs only on the path
         * that calls initSecureKey.
         */
        public void init(final KeyOperationCallback callback) {

            if (QuaririaSecureKeyManager.getInitializationStatus() == 0) {
                clearErrorMessage();
                updateState(4);
                checkStateAndConnect();
                callback.onSuccess();
                return;
            }

            // The token, mobile and user id are read from the session at the moment init runs;
            // onSuccess compares that user id with the session's again.
            QuaririaInitConfiguration configuration = new QuaririaInitConfiguration.Builder()
                    .setAppId("YOUR_APP_ID")
                    .setAppToken(session.getAppToken())
                    .setCompanyId("1")
                    .setSession("0000")
                    // The system property app.key.baseUrl points runs and tests at another server.
                    .setBaseUrl(System.getProperty("app.key.baseUrl", "https://key-service.example"))
                    .setPath("/sdk/apis/v3/business/operation")
                    .setMobile(session.getMobile())
                    .setUserId(session.getUserId())
                    .build();

            QuaririaSecureKeyManager.initSecureKey(session.getContext(), configuration, new QuaririaCallback() {
                @Override
                public void onSuccess() {
                    // If the session's user changed while initialization was running, the service
                    // logs out and, unless the session is logged out, queryKeys restarts init for
                    // the new user; the original callback is never called on this path.
                    if (!TextUtils.equals(session.getUserId(), configuration.getUserId())) {
                        reset();
                        if (!session.isLoggedOut()) {
                            queryKeys(new KeyOperationCallback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFailure(String errorMessage) {

                                }
                            });
                        }
                        return;
                    }

                    // A false result from configureSdk sets state 3 with a fixed message and fails
                    // the callback without trying to connect.
                    if (!configureSdk()) {
                        errorMessage = "配置SDK失败，请检查相关代码";
                        updateState(3);
                        callback.onFailure(errorMessage);
                        return;
                    }
                    clearErrorMessage();
                    updateState(4);
                    checkStateAndConnect();
                    callback.onSuccess();
                }

                @Override
                public void onError(QuaririaException exception) {
                    // After an init error the state is 3, so connection events are ignored until
                    // queryKeys moves the state to 2.
                    errorMessage = toUserMessage(exception);
                    updateState(3);
                    callback.onFailure(errorMessage);
                }
            });
        }

        /**
         * 该段代码在SDK初始化成功后执行
         */
        public final boolean configureSdk() {
            //设置个性化蓝牙信息
            QuaririaSecureKeyManager.setBlePeripheralProperty(new BlePeripheralProperty.Builder()
                    .setBleNamePrefix("EVE")
                    .setBleNameType(2)
                    .setBleAdvertisingType(1)
                    .setLocationType(2)
                    .setBleMtuSize(200)
                    .build());
            //开启策略设置
            QuaririaSecureKeyManager.enableProfileSetting(true);
            QuaririaSecureKeyManager.setGattVersion(1);

            QuaririaSecureKeyManager.setVehicleActivationType(1);

            QuaririaSecureKeyManager.setRtcCalibrationType(3);

            //设置分享钥匙离线有效次数
            QuaririaSecureKeyManager.setShareKeyOfflineUsageTime(10);

            //设置SDK是否支持自动配对
            QuaririaSecureKeyManager.supportAutoPair(true);
            // Runs inside init's success callback before state 4 and checkStateAndConnect, so the
            // BLE and profile settings are applied before the first connect attempt.
            return true;
        }
    }

    public final String toUserMessage(QuaririaException exception) {
        // Codes 3002 and 4000 both map to the fixed network message; any other code passes the
        // SDK's own message through, for example code 4010 returns getErrorMsg unchanged.
        if (exception.getErrorCode() == 3002 || exception.getErrorCode() == 4000) {
            return "网络异常，请检查网络状态";
        } else {
            return exception.getErrorMsg();
        }
    }

    /**
     * Each event is logged on the calling thread; state-changing work is posted to the handler,
     * and the VIN check happens inside the posted runnable.
     */
    public VehicleConnectListener connectListener = new VehicleConnectListener() {
        /**
         * 钥匙连接成功
         */
        @Override
        public void onConnected(String vin) {
            Log.d("QuaririaBluetoothServiceImpl", "onConnected: " + vin);
            handler.post(() -> {
                connectedVin = vin;
                if (!isCurrentVin(vin)) {
                    return;
                }
                clearErrorMessage();
                // Connected state 204 is rejected while the state is 100, 1 or 3.
                updateState(204);
            });
        }

        /**
         * 设备和手机之间的连接断开
         */
        @Override
        public void onDisconnect(String vin) {
            Log.d("QuaririaBluetoothServiceImpl", "onDisconnect: " + vin);
            handler.post(() -> {
                if (!isCurrentVin(vin)) {
                    return;
                }
                clearErrorMessage();
                updateState(200);
            });
        }

        /**
         * 钥匙配对完成
         */
        @Override
        public void onPairCompleted(String vin) {
            Log.d("QuaririaBluetoothServiceImpl", "onPairCompleted: " + vin);
            handler.post(() -> {
                if (!isCurrentVin(vin)) {
                    return;
                }
                clearErrorMessage();
                updateState(203);
            });
        }

        /**
         * 连接失败状态的监听回调
         *
         * @param vin               VIN码编号
         * @param exception         错误码，异常对象
         * @see QuaririaSecureKeyManager
         */
        @Override
        public void onConnectFail(String vin, QuaririaException exception) {
            Log.d("QuaririaBluetoothServiceImpl", "onConnectFail: " + vin + ", " + exception.getErrorCode() + ", " + exception.getErrorMsg());
            handler.post(() -> {
                if (!isCurrentVin(vin)) {
                    return;
                }
                // The message is stored even if canTransition rejects 205. Error 4010 goes 205
                // then retries, so connect moves the state to 201; otherwise a message containing
                // "2017" moves from 205 to 100.
                errorMessage = toUserMessage(exception);
                updateState(205);
                // 错误码 4010 时立即重新连车
                if (exception.getErrorCode() == 4010) {
                    // Posting runs the retry after this runnable finishes; connect then removes
                    // any other queued retry.
                    handler.post(connectRetryTask);
                } else if (exception.getErrorMsg().contains("2017")) {
                    clearErrorMessage();
                    updateState(100);
                }
            });
        }

        /**
         * 接收到车辆返回的配对码
         *
         * @param vin
         * @param pairCode 配对码
         */
        @Override
        public void onReceivePairCode(String vin, String pairCode) {
            Log.d("QuaririaBluetoothServiceImpl", "onReceivePairCode: " + vin);
            handler.post(() -> {
                if (!isCurrentVin(vin)) {
                    return;
                }
                clearErrorMessage();
                // The pair code reaches the listener as the single event argument.
                updateState(202, pairCode);
            });
        }

        /**
         * 钥匙校准触发
         */
        @Override
        public void onCalibrateRequest(String vin) {
            Log.d("QuaririaBluetoothServiceImpl", "onCalibrateRequest: " + vin);
            handler.post(() -> {
                if (!isCurrentVin(vin)) {
                    return;
                }
                // Forwards the request as onDisconnected without changing bluetoothState.
                if (stateListener != null) {
                    stateListener.onDisconnected();
                }
            });
        }

        @Override
        public void onReadBleDevice(String vin, QuaririaBleDevice bleDevice) {
            // Logged only, on the calling thread, with no VIN filter or state change.
            Log.d("QuaririaBluetoothServiceImpl", "onReadBleDevice bleName: " + bleDevice.getBleName() + ", bleRssi: " + bleDevice.getBleRssi());
        }

        @Override
        public void onReceivePilotedParking(String vin, byte[] bytes) {

        }

        @Override
        public void onReceiveVehicleStatus(String vin, byte[] bytes) {
            // Logged as lowercase hex through toHex; nothing else uses the status bytes.
            Log.d("QuaririaBluetoothServiceImpl", "onReceiveVehicleStatus: " + toHex(bytes));
        }

        /**
         * 离车时收到的告警信息
         *
         * @param vin
         * @param warningList
         */
        @Override
        public void onReceiveWarningsWhenLeaveCar(String vin, List<Integer> warningList) {
            Log.d("QuaririaBluetoothServiceImpl", "onReceiveWarningsWhenLeaveCar: " + warningList.toString());
            handler.post(() -> {
                if (!isCurrentVin(vin)) {
                    return;
                }
                if (stateListener != null) {
                    // The warning list is passed to the listener unchanged, on the main thread.
                    stateListener.onIdsReceived(warningList);
                }
            });
        }

        @Override
        public void onReceiveDataFromPeripheral(String vin, byte[] bytes) {

        }
    };

    public VehicleCommandListener vehicleCommandListener = new VehicleCommandListener() {
        /***
         * 车辆控制回调是否开启raw data
         */
        @Override
        public boolean isEnableCommandRawDataReturn(String vin) {
            return super.isEnableCommandRawDataReturn(vin);
        }

        @Override
        public void onSendSuccess(QuaririaVehicleCommandResponse response) {
            // Logging only; the timeout stays armed until an execute result arrives.
            Log.d("QuaririaBluetoothServiceImpl", "onSendSuccess: " + response.getCommandCode());
        }

        @Override
        public void onSendFail(QuaririaVehicleCommandResponse response, QuaririaException exception) {
            Log.d("QuaririaBluetoothServiceImpl", "onSendFail: " + response.getCommandCode() + " errorMsg: " + exception.getErrorMsg() + " errorCode: " + exception.getErrorCode());
            // Every result callback cancels the timeout before posting, so a command is reported
            // only once, either as a result or as a timeout. The reset happens on the main thread,
            // together with sendCommand.
            handler.removeCallbacks(timeoutTask);
            handler.post(() -> {
                if (controlListener != null) {
                    controlListener.onNetworkState(controlType);
                    controlType = CONTROL_NOT_SET;
                }
            });
        }

        @Override
        public void onExecuteSuccess(QuaririaVehicleCommandResponse response) {
            Log.d("QuaririaBluetoothServiceImpl", "onExecuteSuccess: " + response.getCommandCode() + ", result: " + response.getResult() + ", reason: " +
                    response.getReason());
            // The timeout is removed on the callback thread before posting, so it cannot also fire
            // for this command once removed.
            handler.removeCallbacks(timeoutTask);
            handler.post(() -> {
                if (controlListener != null) {
                    // Success is reported through onLoginResult with the pending command type,
                    // which is then cleared.
                    controlListener.onLoginResult(controlType);
                    controlType = CONTROL_NOT_SET;
                }
            });
        }

        @Override
        public void onExecuting(QuaririaVehicleCommandResponse response) {
            // Logging only; a command still executing after 15 seconds is reported through the
            // timeout.
            Log.d("QuaririaBluetoothServiceImpl", "onExecuting: " + response.getCommandCode());
        }

        @Override
        public void onExecuteFail(QuaririaVehicleCommandResponse response, QuaririaException expcetion) {
            Log.d("QuaririaBluetoothServiceImpl", "onExecuteFail: " + response.getCommandCode() + ", result: " + response.getResult() + ", reason: " +
                    response.getReason());
            // Handled the same way as a send failure: the timeout is cancelled and onNetworkState
            // reports the command.
            handler.removeCallbacks(timeoutTask);
            handler.post(() -> {
                if (controlListener != null) {
                    controlListener.onNetworkState(controlType);
                    controlType = CONTROL_NOT_SET;
                }
            });
        }

        @Override
        public void onReceiveCommandRawData(String vin, byte[] data, QuaririaException exception) {

        }
    };

    public final void clearErrorMessage() {
        // After this, getStateInfo returns null until the next failure sets a message.
        errorMessage = null;
    }

    /**
     * Forwards each SDK log level to the matching level of the app's logger, keeping the SDK's
     * tag.
     */
    public QuaririaLogListener logListener = new QuaririaLogListener() {
        @Override
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            Log.w(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }

        @Override
        public void f(String tag, String msg) {
            Log.f(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void v(String tag, String msg) {
            Log.v(tag, msg);
        }
    };

    /**
     * 检查钥匙开启状态和车辆连接状态，未连接时重新连接
     */
    public final void checkStateAndConnect() {
        // 账户已注销时不检查
        if (session.isLoggedOut()) {
            // A logged-out session neither changes state nor queries the SDK.
            return;
        }

        Log.d("QuaririaBluetoothServiceImpl", "checkStateAndTryConnect, last BluetoothState: " + bluetoothState);

        // State 0 marks a check in progress; it is rejected from 1 or 3, but init and
        // EnableKeyStateCallback set 4 or 101 first, so their calls get through.
        updateState(0);
        // The VIN is captured before the asynchronous query so its result can be dropped if the
        // session changes vehicles meanwhile.
        final String vin = session.getVin();

        QuaririaSecureKeyManager.getSecureKeyEnabledState(vin, new QuaririaKeyEnabledStateCallback() {
            @Override
            public void onSuccess(int pEnabledState) {
                if (!isCurrentVin(vin)) {
                    return;
                }
                // A non-zero enabled state means the key is not usable, so the state becomes 100
                // and no connect is attempted.
                if (pEnabledState != 0) {
                    updateState(100);
                } else {
                    int status = QuaririaSecureKeyManager.getVehicleConnectionStatus(session.getVin());
                    // Status 0 gives 204, 3001 gives 201 without a new request, and any other
                    // value gives 200 plus a posted retry; for example status 3002 leads to 200
                    // and then connect moves the state to 201.
                    if (status == 0) {
                        clearErrorMessage();
                        updateState(204);
                    } else if (status == 3001) {
                        clearErrorMessage();
                        updateState(201);
                    } else {
                        clearErrorMessage();
                        updateState(200);
                        handler.post(connectRetryTask);
                    }
                }
            }

            @Override
            public void onError(QuaririaException exception) {
                if (!isCurrentVin(vin)) {
                    return;
                }
                // Query errors also end in state 100, with the message kept for getStateInfo.
                errorMessage = toUserMessage(exception);
                updateState(100);
            }
        });
    }

    public final String toHex(byte[] bytes) {
        // Two characters per byte; masking with 0xff keeps negative bytes from sign-extending, so
        // byte -1 gives "ff", byte 10 gives "0a", and an empty array gives "".
        StringBuilder hex = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * 查询钥匙开启状态的回调，未开启时开启钥匙
     */
    class EnableKeyStateCallback implements QuaririaKeyEnabledStateCallback {
        /**
         * Holds the service, VIN and caller's callback so EnableKeyCallback can reach them through
         * its parent.
         */
        private final BluetoothServiceImpl service;
        private final String vin;
        private final KeyOperationCallback callback;

        public EnableKeyStateCallback(BluetoothServiceImpl service, String vin, KeyOperationCallback callback) {
            this.service = service;
            this.vin = vin;
            this.callback = callback;
        }

        @Override
        public void onSuccess(int pSecureState) {
            if (!isCurrentVin(vin)) {
                return;
            }
            // State 0 counts as already enabled: 101, a connection check, then success; any other
            // value first enables the key, and EnableKeyCallback finishes the flow.
            if (pSecureState == 0) {
                clearErrorMessage();
                updateState(101);
                checkStateAndConnect();
                callback.onSuccess();
            } else {
                // 钥匙未开启，先开启钥匙
                QuaririaVehicleProperty property = new QuaririaVehicleProperty()
                        .setVin(session.getVin())
                        .setBleId(session.getBleId())
                        .setVehicleSecureKeyPolicy(1);
                // This local shadows the field and holds the session's VIN at this moment, the VIN
                // that EnableKeyCallback checks.
                String vin = property.getVin();
                QuaririaSecureKeyManager.enableSecureKey(property,
                        new EnableKeyCallback(this, vin));
            }
        }

        @Override
        public void onError(QuaririaException exception) {
            if (!isCurrentVin(vin)) {
                return;
            }
            // A query error ends in state 100 and fails the caller with the same message stored in
            // errorMessage.
            errorMessage = toUserMessage(exception);
            updateState(100);
            callback.onFailure(errorMessage);
        }
    }

    /**
     * Finishes activateKey after enableSecureKey: success mirrors the already-enabled path with
     * 101, a connection check and the parent's callback, and failure mirrors the query-error path
     * with 100.
     */
    class EnableKeyCallback implements QuaririaCallback {
        private final EnableKeyStateCallback parent;
        private final String vin;

        public EnableKeyCallback(EnableKeyStateCallback parent, String vin) {
            this.parent = parent;
            this.vin = vin;
        }

        @Override
        public void onSuccess() {
            if (!isCurrentVin(vin)) {
                return;
            }
            clearErrorMessage();
            // parent.service is the instance activateKey passed in, so these updates change the
            // same bluetoothState that getConnectState returns.
            parent.service.updateState(101);
            parent.service.checkStateAndConnect();
            parent.callback.onSuccess();
        }

        @Override
        public void onError(QuaririaException exception) {
            if (!isCurrentVin(vin)) {
                return;
            }
            parent.service.errorMessage = toUserMessage(exception);
            parent.service.updateState(100);
            parent.callback.onFailure(parent.service.errorMessage);
        }
    }
}
