/*
 * Drives one BLE link to a peripheral from request to ready. startScan either connects straight to
 * a device the system already reports, or queues a scan target. A scan hit in onDeviceFound either
 * starts a GATT connect, when the device is already bonded, or starts OS bonding, whose broadcasts
 * reach onPairingEvent and then start the connect. After the secure connection, a chain of
 * callbacks runs the bond check, then opening notifications, then setting the MTU, and
 * connectPeripheral hands the device to the listener. The shared field bleState gates every
 * callback, so late or stray events are dropped, and failures end in abortWithCode or failIfIdle,
 * which disconnect and report a numeric code.
 */
package com.quariria.key.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quariria.ares.AnalyticsValue;
import com.quariria.key.ble.bond.BleBondStateChecker;
import com.quariria.key.ble.bond.BondStateCallback;
import com.quariria.key.ble.compat.BleCompatFactory;
import com.quariria.key.ble.mtu.BleMtuSetter;
import com.quariria.key.ble.mtu.MtuResultCallback;
import com.quariria.key.ble.mtu.MtuSetterFactory;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.ble.rssi.BleRssiReader;
import com.quariria.key.ble.scan2.BleConnectTarget;
import com.quariria.key.ble.scan2.BleTargetManager;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.WaitThread;
import com.quariria.key.business.vehicle.StepTimer;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.dependence.ble.BluetoothHelper;
import com.quariria.key.components.dependence.ble.callback.BleGattCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.compat.stone.business.ble.command.BleCommandStub;
import com.quariria.key.compat.stone.business.notify.NotifyOpener;
import com.quariria.key.compat.stone.business.notify.ResultCallback;
import com.quariria.key.compat.stone.business.listener.ScanCallback;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.multi.MultiConnect;
import com.quariria.key.multi.MultiConnectManger;
import com.quariria.key.multiton.Multiton;
import com.quariria.key.tools.DKString;
import com.quariria.key.ble.helper.BleDeviceMatcher;
import com.quariria.key.ble.pairing.PairingUtils;

/**
 * BLE连接协调器。
 * 职责：扫描设备、建立连接、管理配对、开启通知，完成连接的完整生命周期。
 */
public final class BleConnector {
    /**
     * Built anew by each accepted startScan and null before that; every per-target registry lookup
     * falls back to an empty id while it is null.
     */
    public BleConnectTarget target;
    /**
     * Security context of the peripheral being connected; it is replaced on each scan hit or
     * direct connect and used for the connect, disconnect, notify and MTU calls.
     */
    public BleSecurityContext scanDevice;
    public BleCommandStub listener;
    /**
     * Set when a pairing-request broadcast for the target arrives and cleared on each scan hit;
     * abortWithCode allows its single rescan only while this is false.
     */
    public boolean afterPairing = false;
    /**
     * Counts rescans made by abortWithCode. startScan resets it to 0, and a rescan needs a value
     * of at most 0, so each startScan gets one rescan.
     */
    public int retryTime = 0;
    /**
     * PIN taken from PairingUtils.dispatchPin on a scan hit, or 0 on the direct-connect path;
     * while it is 0, the bonded branch of onPairingEvent starts no connect.
     */
    public int pairingCode;
    /**
     * Started in connectPeripheral when the config enables it and stopped in cleanup.
     */
    public final BleRssiReader deviceCache = new BleRssiReader();
    /**
     * 是否已经尝试过自动配对
     */
    public boolean autoPairAttempted = false;
    /** GATT设备是否已经连接 */
    public boolean gattConnected = false;

    /**
     * Non-null while a failure report waits on its WaitThread; abortWithCode uses it to drop
     * repeat reports, and the thread's callback sets it back to null after reporting.
     */
    public WaitThread flow;

    /** 配对状态检测器 */
    public BleBondStateChecker pairingMonitor;

    /**
     * 蓝牙连接的状态枚举
     */
    public enum ConnectState {
        DISCONNECTED("disconnected"), SCANNING("scanning"),
        CONNECTING("connecting"), PAIRING("pairing"),
        /** 配对失败,此时只需等待GATT断开 */
        PAIR_FAILED("pair_failed"),
        /** GATT已经连接 */
        GATT_CONNECTED("gatt_connected");
        /**
         * Lower-case label passed to the constructor, used when logging a refused startScan.
         */
        public String stateName;
        ConnectState(String name) {
            this.stateName = name;
        }

        /**
         * 获取状态名称
         * @return String 状态名称
         */
        public final String getStateName() {
            return stateName;
        }
    }

    /** 记录当前的状态*/
    public ConnectState bleState = ConnectState.DISCONNECTED;

    /** 记录当前是否主动配对*/
    public boolean needsPairing = false;

    /**
     * 获取目标ID
     * @return String 设备ID
     */
    private String getTargetId() {
        // Gives an empty id before any target is built, so the analytics and listener calls need
        // no null check.
        return target == null ? "" :  target.getId();
    }

    /**
     * 配对码是否已在配对中状态下返回给上层
     **/
    public boolean pairingRequested = false;

    /**
     * 初始化BleConnector
     * @param context Context 应用上下文
     */
    public static void initialize(Context context) {
        // Must run before startScan, because the target manager and BluetoothHelper get their
        // context here.
        LogUtils.d("BleBizConnector", "");
        BleTargetManager.getInstance().setContext(context);
        BluetoothHelper.getInstance().init(context.getApplicationContext());
        // Sets the helper's scan timeout to 1000.
        BluetoothHelper.getInstance().setScanTimeout(1000L);
    }

    /**
     * 扫描结果回调
     */
    public final ScanCallback scanCallback = new ScanCallback() {

        @Override
        public void onScanResult(ScanResult result, String pin) {
            // Only the first result counts: onDeviceFound moves the state to CONNECTING, so later
            // results from the same scan are dropped here.
            if (bleState == ConnectState.SCANNING) {
                onDeviceFound(result, pin);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Maps the platform error to a connector code, for example 102 to 4001, with 4010 for
            // any unlisted value; failIfIdle decides whether the code reaches the listener.
            switch (errorCode) {
                case 101:
                    reportScanFailure(3000);
                    break;
                case 102:
                    reportScanFailure(4001);
                    break;
                case 103:
                    reportScanFailure(6002);
                    break;
                default:
                    reportScanFailure(4010);
                    break;
            }
        }
    };

    /**
     * 连接结果的统一出口函数
     * @param errorCode 错误码
     */
    private void notifyFailure(int errorCode) {
        // Notify and MTU failures go through abortWithCode, so they get the same disconnect and
        // delayed report as bond failures.
        abortWithCode(errorCode);
    }

    /**
     * GATT连接结果的回调
     */
    public BleGattCallback connectCallback = new BleGattCallback() {
        @Override
        public void onConnectStart() {
            LogUtils.d("BleBizConnector", "开始连接蓝牙设备");
        }

        @Override
        public void onConnectResult(boolean success, int status) {
            LogUtils.d("BleBizConnector", success + "，status = " + status + "，bleState = " + bleState);
            // The success flag is not checked here; handleGattDisconnect ignores the event while
            // the state is CONNECTING, DISCONNECTED or SCANNING, so only a result during pairing
            // or after the secure connection ends the session.
            onGattDisconnected(success, status);
        }

        @Override
        public void onConnectError(BleWriteError err) {
            LogUtils.d("BleBizConnector", err.toString());
            // The state is set before reportError, so the abortWithCode call inside it cannot take
            // the rescan branch, which needs PAIRING.
            bleState = ConnectState.DISCONNECTED;
            // Write-layer error 100 is reported as 4010; any other error is reported as 4009.
            int errorCode = err.getErrorCode() == 100 ? 4010 : 4009;
            reportError(new QuaririaException(errorCode, err.toString()));
        }

        @Override
        public void onSecureConnected(BleSecurityContext securityContext, BluetoothGatt bluetoothGatt) {
            // The secure connection, not the raw connect result, is what moves the flow on.
            onGattConnected(securityContext);
        }
    };

    /**
     * 报告扫描失败
     * @param errorCode 错误码
     */
    private void reportScanFailure(int errorCode) {
        failIfIdle(errorCode);
    }

    /**
     * 空闲或扫描状态下断开并通知上层失败
     * @param errorCode 错误码
     */
    private void failIfIdle(int errorCode) {
        // Acts only when no attempt is under way, so a scan failure that arrives after a device
        // was found (CONNECTING or later) cannot tear down the live attempt.
        if (bleState == ConnectState.DISCONNECTED || bleState == ConnectState.SCANNING) {
            disconnect();
            // Reported at once, without the WaitThread delay and onMessage call that abortWithCode
            // adds.
            getListener().onStatusChanged(errorCode);
        }
    }

    /**
     * 连接出错时移除目标、断开并上报
     * @param e 异常
     */
    private void reportError(QuaririaException e) {
        // The target leaves the scan manager before abortWithCode runs; the analytics event then
        // records state "0" with the error code and message.
        BleTargetManager.getInstance().removeTarget(target);
        abortWithCode(e.getErrorCode());
        AnalyticsManager.getInstance().report(
            "",
            new AnalyticsValue()
                .put("vehicle_id", getTargetId())
                .put("state", "0")
                .put("error_code", e.getErrorCode())
                .put("msg", e.getErrorMsg())
        );
    }

    /**
     * 发现了目标BLE设备之后的回调
     *
     * @param result 扫描结果信息
     * @param localName 广播包的名字
     */
    private void onDeviceFound(ScanResult result, String localName) {
        // Moving to CONNECTING at once blocks further scan results and makes startScan refuse new
        // requests.
        bleState = ConnectState.CONNECTING;
        ScanRecord scanRecord = result.getScanRecord();
        // A missing scan record becomes an empty array, so the context always gets non-null bytes.
        byte[] scanRecords = scanRecord == null ? new byte[0] : scanRecord.getBytes();
        scanDevice = new BleSecurityContext(result.getDevice(), result.getRssi(), scanRecords, System.currentTimeMillis());
        pairingCode = PairingUtils.dispatchPin(scanDevice, localName);

        // Registered before connecting or bonding, so the broadcasts that follow reach
        // onPairingEvent; cleanup unregisters it.
        BleBroadcastReceiverManager.getInstance().registerBondReceiver();
        // Cleared so the rescan check in abortWithCode sees only pairing requests from this
        // attempt.
        afterPairing = false;
        LogUtils.i(this, "enter on ble find, now rssi is " + result.getRssi());
        // An already bonded device is connected at once; otherwise the bond must complete first
        // and onPairingEvent starts the connect.
        if (scanDevice.isBonded()) {
            needsPairing = false;
            StepTimer.logElapsed("开始连接蓝牙");
            // Reset before every connect, so isGattConnected reads false until onGattConnected
            // runs.
            gattConnected = false;
            // 如果操作系统已经配对，则可以直接连接
            BluetoothHelper.getInstance().connect(scanDevice, this.connectCallback);
        } else {
            // Tells onPairingEvent that GATT is not yet connected and must be started once the
            // bond completes.
            needsPairing = true;
            StepTimer.logElapsed("开始配对蓝牙");
            LogUtils.d("BleBizConnector", "");

            // 如果操作系统未配对
            bleState = ConnectState.PAIRING;

            // Returns only whether the bond request started; the outcome arrives later as an
            // ACTION_BOND_STATE_CHANGED broadcast.
            boolean result1 = scanDevice.getDevice().createBond();

            LogUtils.d("BleBizConnector", "创建配对申请结果为:" + result1 + "" + pairingCode);
            if (!result1) {
                // failIfIdle acts only in DISCONNECTED or SCANNING, so without this change from
                // PAIRING the failure would not be reported.
                bleState = ConnectState.DISCONNECTED;
                failIfIdle(1032);
            }
        }

        // 上报Ares事件
        AnalyticsManager.getInstance().reportStart(
            "",
            new AnalyticsValue()
                .put("connect_id", AnalyticsManager.getInstance().getConnectId())
                .put("vehicle_id", getTargetId())
                .put("time", AnalyticsManager.getInstance().elapsedSinceScan())
        );
    }

    /**
     * ================================ GATT回调处理区域 ================================
     */

    /**
     * 蓝牙连接之后的处理
     *
     * @param securityContext 安全上下文
     */
    private void onGattConnected(BleSecurityContext securityContext) {
        // After a failed bond (PAIR_FAILED), a late connection starts no bond check; the code
        // waits for a disconnect or for a bond started by the peripheral.
        if (bleState != ConnectState.PAIR_FAILED) {
            bleState = ConnectState.GATT_CONNECTED;
            gattConnected = true;
            LogUtils.d("BleBizConnector", "蓝牙GATT连接成功，开始检测配对状态");
            // A new checker for each connection; its result returns through pairCallback, which
            // opens notifications.
            this.pairingMonitor = new BleBondStateChecker(securityContext, this.pairCallback);
            this.pairingMonitor.readBondState();
        } else {
            LogUtils.d("BleBizConnector", "配对失败时蓝牙GATT连接成功，此时手机含有配对记录或已经被系统清除，等待蓝牙断开连接或者板子发起配对, isBonded：" + securityContext.isBonded());
        }
        // 上报Ares事件
        AnalyticsManager.getInstance().report(
            "",
            new AnalyticsValue()
                .put("vehicle_id", getTargetId())
                .put("state", "1")
                .put("time", AnalyticsManager.getInstance().elapsedSinceConnect())
        );
    }

    /**
     * 蓝牙断开之后的处理
     *
     * @param status  连接状态
     */
    private void handleGattDisconnect(int status) {
        // Only PAIRING, PAIR_FAILED and GATT_CONNECTED pass this check, so only a disconnect
        // during bonding or after the secure connection ends the session.
        if (bleState == ConnectState.CONNECTING
                || bleState == ConnectState.DISCONNECTED
                || bleState == ConnectState.SCANNING) {
            LogUtils.i(this, "收到GATT断开的消息，此消息为不合理消息，此处不执行后续流程，当前状态是：" + bleState);
            return;
        }
        // The state changes before cleanup, so any callback that re-enters during teardown sees
        // DISCONNECTED.
        bleState = ConnectState.DISCONNECTED;
        gattConnected = false;
        cleanup();

        // 清理多外设连接和数据发送相关资源
        if (SDKConfigManager.isMultiPeripheralMultiConnect()) {
            // The per-target multi-connection is closed only in multi-peripheral mode.
            Multiton multiMultiton = MultiConnectManger.getInstance();
            ((MultiConnect) multiMultiton.get(target == null ? "" : target.getId())).disConnect();
        }
        // The target's data sender is destroyed and the device released on every accepted
        // disconnect, and the listener then gets the raw status through onProgress.
        Multiton senderMultiton = ConnectionRegistry.getInstance();
        ((BleDataSender) senderMultiton.get(target == null ? "" : target.getId())).destroy();
        BleDeviceReleaser.release(target == null ? "" : target.getId());
        getListener().onProgress(getTargetId(), status);
    }

    /**
     * BLE断开时清理资源
     */
    private void cleanup() {
        // Shared by disconnect and handleGattDisconnect; it does not change bleState.
        deviceCache.stopReading();
        BleTargetManager.getInstance().removeTarget(target);
        BleBroadcastReceiverManager.getInstance().unregisterBondReceiver();
        // Notifications are stopped through the per-target NotifyOpener, looked up by id.
        Multiton multiton = BleCompatFactory.getInstance();
        ((NotifyOpener) multiton.get(target == null ? "" : target.getId())).stopNotify(scanDevice);
    }

    /**
     * 由GATT连接线程调用，表示连接结果
     *
     * @param success 连接是否成功
     * @param status 连接状态码
     */
    private void onGattDisconnected(boolean success, int status) {
        // Only the status is passed on; handleGattDisconnect decides from bleState whether the
        // event counts.
        handleGattDisconnect(status);
    }

    /**
     * 配对检测完成后打开通知
     */
    private void onBleConnected() {
        // The target leaves the scan manager now that the link is up, so no later scan acts on it.
        BleTargetManager.getInstance().removeTarget(target);

        LogUtils.d("BleBizConnector", "蓝牙连接成功，准备打开通知");

        // The outcome comes back in notifyCallback, which goes on to set the MTU.
        Multiton multiton = BleCompatFactory.getInstance();
        ((NotifyOpener) multiton.get(target == null ? "" : target.getId())).openNotify(scanDevice, getTargetId(), this.notifyCallback);
    }

    /**
     * -----------------------------  配对相关代码 ---------------------------------
     */

    /** 配对状态监听器*/
    public final BondStateCallback pairCallback = new BondStateCallback() {

        @Override
        public void onResult(int code) {
            // 蓝牙配对完成，上报时延
            AnalyticsManager.getInstance().report(
                "",
                new AnalyticsValue()
                    .put("vehicle_id", getTargetId())
                    .put("time", AnalyticsManager.getInstance().elapsedSinceStart())
            );
            // Only codes 129 and 0 go on to onBleConnected; any other code from the checker is
            // reported to analytics and nothing more.
            if (code == 129 || code == 0) {
                if (code == 129) {
                    LogUtils.i(this, "已经配对完成，可以执行需要建立加密连接之后的操作");
                } else {
                    LogUtils.i(this, "未定义状态，不知道有没有配对，执行配对成功之后的流程，如果确实未配对会通过其他异常触发连接失败");
                }
                // The qualified this is needed because the code runs inside the anonymous
                // callback.
                BleConnector.this.onBleConnected();
            }
        }
    };

    /**
     * 配对状态广播处理
     *
     * @param receiver 广播接收器
     * @param device 蓝牙配对设备
     * @param action 接受到的广播Action
     * @param intent 广播Intent
     */
    public final void onPairingEvent(BroadcastReceiver receiver, BluetoothDevice device, String action, Intent intent) {
        LogUtils.d("BleBizConnector", "发现蓝牙配对的广播:" + action + "" + device.getName());
        // Broadcasts for other devices are ignored; matching uses the target's id and MAC, both
        // empty when there is no target.
        if (!BleDeviceMatcher.matchDevice(target == null ? "" : target.getId(), target == null ? "" : target.getMac(), device)) {
            return;
        }

        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            LogUtils.d("BleBizConnector", device.getBondState() + "");
            switch (device.getBondState()) {
                case BluetoothDevice.BOND_BONDING:
                    LogUtils.d("BleBizConnector", "");
                    if (Build.BRAND.equals("")) {
                        this.pairingRequested = true;
                        LogUtils.d("BleBizConnector", "中信手机BUG,无法发起配对请求,在这返回配对码，正在配对");
                        this.getListener().onCommandResult(target == null ? "" : target.getId(),String.valueOf(pairingCode));
                    }
                    break;
                case BluetoothDevice.BOND_BONDED:
                    LogUtils.d("BleBizConnector", "");
                    // Cleared on BONDED and on NONE, so the next pairing request is handled in
                    // full again.
                    this.pairingRequested = false;
                    // A pairingCode of 0 comes from the direct-connect path, where GATT is already
                    // being connected, so nothing more happens here.
                    if (pairingCode != 0) {
                        LogUtils.d("BleBizConnector", "蓝牙配对成功");
                        autoPairAttempted = false;
                        this.getListener().onMessage(target == null ? "" : target.getId());
                        // needsPairing separates the unbonded scan path, where GATT is not yet
                        // connected, from a bond the peripheral starts after GATT is up.
                        if (needsPairing) {
                            // The device from the broadcast replaces the one in the context before
                            // the connect.
                            this.scanDevice.setDevice(device);
                            StepTimer.logElapsed("开始连接蓝牙");
                            gattConnected = false;
                            BluetoothHelper.getInstance().connect(this.scanDevice, this.connectCallback);
                        } else {
                            LogUtils.i(this, "GATT连接成功之后板子端建立加密连接触发了配对，因为GATT已经连接成功不需要再次调用startConnect");
                        }
                    } else {
                        LogUtils.i(this, "当前配对码是空的");
                    }
                    break;
                case BluetoothDevice.BOND_NONE:
                    pairingRequested = false;
                    // Example: in PAIRING with no pairing request seen and retryTime 0,
                    // abortWithCode resets the target, rescans, sets retryTime to 1 and moves to
                    // SCANNING; a second 1032 sets PAIR_FAILED and disconnects.
                    abortWithCode(1032);
                    break;
                default:
                    break;
            }
        } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
            LogUtils.d("BleBizConnector", "配对请求, " + "当前配对状态：" + device.getBondState());
            // Records that the system really asked for a PIN, which rules out the one rescan in
            // abortWithCode.
            this.afterPairing = true;
            if (BluetoothDevice.BOND_BONDING == device.getBondState()) {
                // If the BOND_BONDING branch has already given the PIN to the listener, this
                // request is left to the system.
                if (pairingRequested) {
                   return;
                }
                // When auto pairing is on and a PIN is known, setPin is tried once and only for
                // the PIN variant; in every other case with a PIN, the PIN goes to the listener
                // through onCommandResult.
                if (QuaririaSdkConfig.supportAutoPair()) {
                    if (pairingCode != 0) {
                        int pairingVariant = -1;
                        if (null != intent) {
                            // With no intent, the variant stays -1, so setPin is not tried.
                            pairingVariant = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, -1);
                            if (pairingVariant == BluetoothDevice.PAIRING_VARIANT_PIN) {
                                LogUtils.i(this, "当前配对可以自动配对");
                            }
                            LogUtils.i(this, pairingVariant + "");
                        }
                        if (!autoPairAttempted ) {
                            // Set before the attempt, so a second request in the same pairing goes
                            // to the listener; it is cleared when the bond completes.
                            autoPairAttempted = true;
                            if (pairingVariant == BluetoothDevice.PAIRING_VARIANT_PIN) {
                                // The PIN is the decimal text of pairingCode, so 123456 is sent as
                                // the bytes of "123456".
                                boolean result = scanDevice.getDevice().setPin(String.valueOf(pairingCode).getBytes());
                                LogUtils.d("BleBizConnector", "自动配对结果为：" + result);
                                if (result) {
                                    // Aborting the ordered broadcast keeps lower-priority
                                    // receivers from getting this pairing request.
                                    receiver.abortBroadcast();
                                } else {
                                    // 自动配对失败，将配对码交给上层
                                    this.getListener().onCommandResult(target == null ? "" : target.getId(),String.valueOf(pairingCode));
                                }
                            } else {
                                // 配对类型不支持自动配对，将配对码交给上层
                                this.getListener().onCommandResult(target == null ? "" : target.getId(),String.valueOf(pairingCode));
                            }
                        } else {
                            // 已尝试过自动配对，将配对码交给上层
                            this.getListener().onCommandResult(target == null ? "" : target.getId(),String.valueOf(pairingCode));
                        }
                    } else {
                        LogUtils.i(this, "没有配对记录的时候，通过设置一个错误的配对码，触发配对失败");
                        scanDevice.getDevice().setPin(new byte[]{0, 0, 0, 0, 0, 0});
                        receiver.abortBroadcast();
                    }
                } else {
                    // 不支持自动配对，将配对码交给上层
                    this.getListener().onCommandResult(target == null ? "" : target.getId(),String.valueOf(pairingCode));
                }
            }
        }
    }

    /**
     * 蓝牙配对/连接失败时的处理：断开连接并通知上层
     * @param code 失败原因code
     */
    private void abortWithCode(final int code) {
        // Logged first, with the state the decision below depends on.
        LogUtils.e(this, "disconnect and then callback with code:" + code
                    + ", isAfterPairing:" + afterPairing + ", bleState:" + bleState + ", retryTime:" + retryTime);
        // 配对中失败且未收到配对请求时，重新扫描一次
        if (code == 1032
                && !this.afterPairing
                && bleState == ConnectState.PAIRING && retryTime <= 0) {
            // With no target there is nothing to rescan, so the failure falls through to the
            // normal report.
            if (target != null) {
                // The target is reset and queued again, and the method returns before
                // disconnecting, so the listener hears nothing of this first failure.
                target.reset();
                BleTargetManager.getInstance().addTargetAndScan(target);
                this.retryTime++;
                bleState = BleConnector.ConnectState.SCANNING;
                return;
            }
        }
        if (code == 1032) {
            // PAIR_FAILED makes onGattConnected ignore a connection that arrives after the bond
            // failed.
            bleState = ConnectState.PAIR_FAILED;
        }

        // 防止快速重复调用
        if (flow != null) {
            // While a report is pending, later calls may change the state but neither disconnect
            // nor report again.
            return;
        }

        // Disconnects now; the listener gets onMessage and then onStatusChanged with the code when
        // the WaitThread calls onReady.
        disconnect();
        flow = new WaitThread();
        flow.setCallback(new WaitThread.ReadyCallback() {
            @Override
            public void onReady() {
                getListener().onMessage(getTargetId());
                getListener().onStatusChanged(code);
                // Cleared only after reporting, so the next failure can report again.
                flow = null;
            }
        });
        flow.start();
    }

    /**
     * 唤醒等待中的失败回调流程
     */
    public final void cancelFlow() {
        if (flow != null) {
            // Does nothing when no failure report is pending.
            flow.wakeWaiter();
        }
    }

    /**
     * MTU设置成功后通知连接成功
     */
    private void connectPeripheral() {
        // Reading starts only when the config enables it; cleanup stops it.
        if (SDKConfigManager.isEnableReadBleDevice()) {
            deviceCache.startReading(target == null ? "" : target.getId(), scanDevice);
        }

        BleCommandStub stub = getListener();
        // The context is held locally, and the listener gets this same object after its GATT is
        // closed.
        BleSecurityContext device = scanDevice;
        String targetId = target == null ? "" : target.getId();

        if (null != scanDevice) {
            // bleState stays GATT_CONNECTED here, so startScan keeps refusing until a disconnect
            // resets the state.
            scanDevice.closeGatt();
        }

        stub.notifyStatus(device, targetId);

        // In multi-peripheral mode the per-target connection then starts with the app context.
        if (SDKConfigManager.isMultiPeripheralMultiConnect()) {
            Multiton multiMultiton = MultiConnectManger.getInstance();
            ((MultiConnect) multiMultiton.get(target == null ? "" : target.getId())).startConnect(InitBusiness.getAppContext(), target == null ? "" : target.getId());
        }
    }

    public final ResultCallback notifyCallback = new ResultCallback() {
        @Override
        public void onResult(boolean isOpenSuc, QuaririaException err) {
            // err is read only on failure; on success the message adds nothing.
            LogUtils.d("BleBizConnector", "openNotify:" + isOpenSuc + (isOpenSuc ? "" : err.toString()));
            // 此处调用MTU设置
            if (isOpenSuc) {
                // On success the MTU is set through the per-target setter, and the result returns
                // in secureCallback.
                StepTimer.logElapsed("");
                ((BleMtuSetter) MtuSetterFactory.getInstance().get(getTargetId())).setMtu(getScanDevice(), secureCallback);
            } else {
                notifyFailure(err.getErrorCode());
            }
        }
    };

    /**
     * MTU设置完成后的回调
     */
    public final MtuResultCallback secureCallback = new MtuResultCallback() {
        @Override
        public void onResult(boolean isSecureBleOpen, QuaririaException err) {
            // The analytics event is sent whether or not the MTU step succeeded.
            LogUtils.d("BleBizConnector", isSecureBleOpen + "");
            // 上报Ares事件
            AnalyticsManager.getInstance().report(
                "",
                new AnalyticsValue()
                    .put("vehicle_id", getTargetId())
                    .put("time", AnalyticsManager.getInstance().elapsedSinceMtu())
            );

            // Success ends the chain in connectPeripheral; failure goes through notifyFailure like
            // a notify failure.
            if (isSecureBleOpen) {
                BleConnector.this.connectPeripheral();
            } else {
                notifyFailure(err.getErrorCode());
            }
        }
    };

    /**
     * ================================ 公开API接口 ================================
     */

    public final void setListener(BleCommandStub stub) {
        this.listener = stub;
    }

    public final BleCommandStub getListener() {
        // With no listener set, each call returns a new stub, so callers never get null.
        return this.listener == null ? new BleCommandStub() : this.listener;
    }

    /**
     * 开启BLE扫描的起点函数
     * @param mac 设备MAC地址
     * @param vin 车辆VIN
     */
    public final void startScan(final String mac, final String vin) {
        // Requests are accepted only in DISCONNECTED, SCANNING or PAIR_FAILED; in SCANNING a new
        // target replaces the old one.
        if (bleState == ConnectState.CONNECTING
                || bleState == ConnectState.PAIRING
                || bleState == ConnectState.GATT_CONNECTED) {
            LogUtils.i(this, "连接请求被中止，当前bleState = " + bleState.getStateName());
            return;
        }
        StepTimer.logElapsed("开始扫描蓝牙");
        LogUtils.d("BleBizConnector", "startScanBle() vin:" + DKString.captchaString(vin) + "" + mac);

        // 重置计时器
        AnalyticsManager.getInstance().resetTiming();

        // The MAC is used only if DKString.isMacAddress accepts it; otherwise the target has an
        // empty MAC.
        target = new BleConnectTarget.BleTargetBuilder()
                .withPrefix(SDKConfigManager.getBlePeripheralPrefix())
                .withVin(vin)
                .withDefaults()
                .withMac(DKString.isMacAddress(mac) ? mac : "")
                .withScanCallback(scanCallback)
                .build();
        bleState = ConnectState.SCANNING;
        // Reset so each new request gets its own single rescan.
        retryTime = 0;

        StepTimer.reset("");
        //判断系统连接状态
        if (QuaririaSdkConfig.supportDirectConnect()) {
            BluetoothDevice result = BleDeviceFinder.findDevice(
                    InitBusiness.getAppContext(),
                    target.getId(),
                    target.getMac());

            if (result != null) {
                LogUtils.d("BleBizConnector", "发现已连接设备，直接连接！！" + result);
                BleBroadcastReceiverManager.getInstance().registerBondReceiver();

                // pairingCode 0 makes the bonded branch of onPairingEvent skip its own connect.
                pairingCode = 0;
                bleState = ConnectState.CONNECTING;
                // With no scan result, RSSI 0 and an empty record are used.
                scanDevice = new BleSecurityContext(result, 0, new byte[0], System.currentTimeMillis());
                gattConnected = false;
                BluetoothHelper.getInstance().connect(scanDevice, BleConnector.this.connectCallback);

                // 上报Ares事件
                AnalyticsManager.getInstance().reportStart(
                    "",
                    new AnalyticsValue()
                        .put("connect_id", AnalyticsManager.getInstance().getConnectId())
                        .put("vehicle_id", getTargetId())
                        .put("time", 0)
                );
                return;
            }
        }

        // 系统连接状态为未连接，执行扫描
        LogUtils.d("BleBizConnector", "执行扫描连接！！");
        // Results come back through the scanCallback given to the target.
        BleTargetManager.getInstance().addTargetAndScan(target);
    }

    /** 获取用于连接的安全上下文*/
    public final BleSecurityContext getScanDevice() {
        return scanDevice;
    }

    /**
     * 收到断开蓝牙请求，释放资源并断开底层连接
     */
    public final void disconnect() {
        // Cleanup always runs; the low-level disconnect runs only when the helper reports
        // STATE_CONNECTED. bleState is left to the caller, and handleGattDisconnect checks it when
        // the disconnect event arrives.
        LogUtils.d("BleBizConnector", "收到断开蓝牙请求");
        // 释放资源
        cleanup();

        boolean isConnected = BluetoothHelper.getInstance().getConnectionState(scanDevice)
                == BluetoothProfile.STATE_CONNECTED;
        if (isConnected) {
            LogUtils.d("BleBizConnector", "调用BleManager断开连接设备");
            BluetoothHelper.getInstance().disconnect(scanDevice);
        }
    }

    /**
     * GATT断开后关闭并释放GATT
     */
    public final void close() {
        // Does nothing until a device has been found or directly connected.
        if (scanDevice != null) {
            scanDevice.closeGatt();
        }
    }

    /**
     * 用于查询GATT是否已经连接
     * @return GATT连接状态
     */
    public final boolean isGattConnected() {
        // True from onGattConnected until a disconnect is handled or a new connect begins.
        return this.gattConnected;
    }

    /**
     * 蓝牙关闭的回调
     */
    public final void onBluetoothOff() {
        LogUtils.d(this, "on bletooth off");
        // 收到Bletooth关闭广播
        BluetoothHelper.getInstance().onAdapterOff();
        // 如果是正在扫描的状态，那么就继续保持
        if (this.bleState == ConnectState.SCANNING) {
            // A scan in progress is kept.
            return;
        } else if (this.bleState == ConnectState.CONNECTING || this.bleState == ConnectState.PAIRING) {
            // 如果是正在连接或者正在配对的状态，那么就通知上层失败
            bleState = ConnectState.DISCONNECTED;
            // CONNECTING and PAIRING report 4001 at once; every other state goes to
            // handleGattDisconnect with status 0, which ignores DISCONNECTED.
            getListener().onStatusChanged(4001);
        } else {
            handleGattDisconnect(0);
        }
    }
}
