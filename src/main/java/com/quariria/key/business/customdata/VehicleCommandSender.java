/*
 * Sends vehicle commands and plaintext UDP payloads to a connected vehicle over BLE after
 * precondition checks, and routes the results to the listener that is set. sendCommand checks
 * account and BLE prerequisites, connection state and command validity, then runs a reflectively
 * loaded checker and reads the vehicle's key policy. It then hands the command to a separate
 * sender, whose callbacks arrive in internalListener. internalListener forwards each result to
 * stoneListener first, then commandSendListener, then commandListener, and records analytics for
 * failures and plain successes. The two UDP methods share the checks but report differently: one
 * calls back through WriteResultCallback, and the other returns a code and only logs the write
 * outcome.
 */
package com.quariria.key.business.customdata;

import android.content.Context;
import android.graphics.PointF;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.resource.loader.ResourceBootstrap;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.ble.BleConnector;
import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.ble.bean.send.BleUDPPlaintextRequest;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.compat.stone.business.bean.VckCommandBean;
import com.quariria.key.compat.stone.business.listener.ScanCallback;
import com.quariria.key.compat.stone.business.listener.VehicleCommandWarningListener;
import com.quariria.key.compat.stone.business.precheck.PreCheck;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.vehiclecommand.CommandTool;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.listener.VehicleCommandListener;
import com.quariria.key.listener.VehicleCommandSendListener;
import com.quariria.key.multiton.Multiton;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tahelper.security.SecurityChecker;
import com.quariria.key.tools.ByteTools;

import java.util.ArrayList;

public class VehicleCommandSender {
    /**
     * Created eagerly and returned by getInstance; the constructor is also public, and each
     * instance keeps its own listener fields.
     */
    public static VehicleCommandSender instance = new VehicleCommandSender();

    /**
     * 发送指令的回调
     */
    public VehicleCommandSendListener commandSendListener;

    /**
     * 接收指令的回调
     */
    public VehicleCommandListener commandListener;

    public VehicleCommandSender() {
    }

    public static VehicleCommandSender getInstance() {
        return instance;
    }

    /**
     * When non-null, every internalListener callback takes this branch: the response goes through
     * toVckCommandBean, and neither commandSendListener nor commandListener is called. Nothing in
     * this class assigns it.
     */
    public ScanCallback stoneListener = null;

    /**
     * Passed to the delegate sender in sendCommand; all send and execution results for that
     * command come back through these methods.
     */
    public VehicleCommandWarningListener internalListener = new VehicleCommandWarningListener() {
        @Override
        public void onSendFail(QuaririaVehicleCommandResponse response, QuaririaException ex) {
            // An event id is looked up only for positive command codes. A code of 0 leaves eventId
            // empty, so isEmpty is true and no event is tracked.
            String eventId = "";
            if (response.getCommandCode() > 0) {
                eventId = CommandTool.getEventId(response.getCommandCode());
            }

            if (!TextUtils.isEmpty(eventId)) {
                // Failure events carry state "0" and the exception's error code; the key id is
                // looked up by the response's VIN.
                AnalyticsManager.getInstance().trackEvent(eventId, new AnalyticsValue()
                        .put("vehicle_id", response.getVin())
                        .put("state", "0")
                        .put("key_id", KeyTaHelper.getInstance().getKeyId(response.getVin()))
                        .put("error_code", ex.getErrorCode()));
            }

            if (stoneListener != null) {
                toVckCommandBean(response);
                ex.toVckException();
            } else {
                // Send-phase failures prefer the per-call listener stored by sendCommand and fall
                // back to the long-lived commandListener.
                if (commandSendListener != null) {
                    commandSendListener.onSendFail(response, ex);
                } else {
                    commandListener.onSendFail(response, ex);
                }
            }
        }

        @Override
        public void onSendSuccess(QuaririaVehicleCommandResponse response) {
            if (stoneListener != null) {
                toVckCommandBean(response);
            } else {
                if (commandSendListener != null) {
                    commandSendListener.onSendSuccess(response);
                } else {
                    commandListener.onSendSuccess(response);
                }
            }
        }

        @Override
        public boolean isEnableCommandRawDataReturn() {
            // Raw data is reported only when no stone listener is set, a commandListener exists
            // and that listener opts in; every other case answers false.
            if (stoneListener != null) {
                return false;
            } else {
                if (commandListener != null) {
                    return commandListener.isEnableCommandRawDataReturn();
                }
            }
            return false;
        }

        @Override
        public void onReceiveCommandRawData(byte[] data, QuaririaException ex) {
            if (stoneListener != null) {
                // Raw bytes are dropped when a stone listener is set.
                return;
            }

            if (commandListener != null) {
                commandListener.onReceiveCommandRawData(data, ex);
            }
        }

        @Override
        public void onExecuting(QuaririaVehicleCommandResponse response) {
            // Execution callbacks skip commandSendListener and go straight to commandListener.
            if (stoneListener != null) {
                toVckCommandBean(response);
            } else {
                commandListener.onExecuting(response);
            }
        }

        @Override
        public void onExecuteSuccess(QuaririaVehicleCommandResponse response) {
            String eventId = "";
            if (response.getCommandCode() > 0) {
                eventId = CommandTool.getEventId(response.getCommandCode());
            }

            if (!TextUtils.isEmpty(eventId)) {
                // Success events record state "1" and a null error code.
                AnalyticsManager.getInstance().trackEvent(eventId, new AnalyticsValue()
                        .put("vehicle_id", response.getVin())
                        .put("state", "1")
                        .put("key_id", KeyTaHelper.getInstance().getKeyId(response.getVin()))
                        .put("error_code", null));
            }

            if (stoneListener != null) {
                toVckCommandBean(response);
                new ArrayList<Integer>();
            } else {
                commandListener.onExecuteSuccess(response);
            }
        }

        @Override
        public void onExecuteSuccessWithWarnings(QuaririaVehicleCommandResponse response, ArrayList<Integer> warnings) {
            // No analytics event is tracked here. The warning list is not forwarded:
            // commandListener receives the same onExecuteSuccess call as for a plain success.
            if (stoneListener != null) {
                toVckCommandBean(response);
            } else {
                commandListener.onExecuteSuccess(response);
            }
        }

        @Override
        public void onExecuteFail(QuaririaVehicleCommandResponse response, QuaririaException ex) {
            String eventId = "";
            if (response.getCommandCode() > 0) {
                eventId = CommandTool.getEventId(response.getCommandCode());
            }

            if (!TextUtils.isEmpty(eventId)) {
                AnalyticsManager.getInstance().trackEvent(eventId, new AnalyticsValue()
                        .put("vehicle_id", response.getVin())
                        .put("state", "0")
                        .put("key_id", KeyTaHelper.getInstance().getKeyId(response.getVin()))
                        .put("error_code", ex.getErrorCode()));
            }

            if (stoneListener != null) {
                toVckCommandBean(response);
                ex.toVckException();
            } else {
                commandListener.onExecuteFail(response, ex);
            }
        }
    };

    /**
     * Copies only the VIN and the command code into a new bean; no other field of the response is
     * carried over.
     */
    public static VckCommandBean toVckCommandBean(QuaririaVehicleCommandResponse response){
        VckCommandBean bean = new VckCommandBean();

        bean.setVin(response.getVin());
        bean.setCommand(response.getCommandCode());

        return bean;
    }

    /**
     * Replaces any previous listener. This one receives all execution callbacks and is the
     * fallback for send callbacks.
     */
    public final void setCommandListener(VehicleCommandListener itemListener) {
        this.commandListener = itemListener;
    }

    /**
     * 通过车辆底盘号发送命令
     *
     * @param command 车辆控制对象
     */
    public final void sendCommand(QuaririaVehicleCommand command, VehicleCommandSendListener sendListener) {
        // Any throwable raised inside, checked ones included, is rethrown unchanged through
        // sneakyThrow at the end, so the method needs no throws clause.
        try {
            // Returns the first failed prerequisite as an exception, or null when the account and
            // BLE requirements are met.
            QuaririaException preError = new PreCheck().requireAccount()
                    .requireBle()
                    .check(InitBusiness.getAppContext());
            // Stored before the precheck result is examined, so even a precheck failure reaches
            // this call's sendListener through internalListener.onSendFail.
            commandSendListener = sendListener;

            if (preError != null) {
                internalListener.onSendFail(
                        new QuaririaVehicleCommandResponse().init(command), preError);
                return;
            }

            String vin = command.getVin();
            // The pool entry for this VIN must report connected; otherwise the send fails with
            // code 4006 before any validity or security step.
            if (!VehicleConnectionPool.getInstance().get(vin).isConnected()) {
                LogUtils.i(VehicleCommandSender.class, "发送车控失败，车辆未连接");
                internalListener.onSendFail(new QuaririaVehicleCommandResponse().init(command),
                        new QuaririaException(4006));
                return;
            }

            // Validity is checked only after the connection check; an unsupported command fails
            // with code 3000 and a message.
            if (command == null
                    || !command.isValid()) {
                LogUtils.e(VehicleCommandSender.class, "当前车控不支持");
                internalListener.onSendFail(new QuaririaVehicleCommandResponse().init(command),
                        new QuaririaException(3000, "当前车控不支持，请检查后再发送"));
                return;
            }

            // Stays false unless the vehicle property below reports secure key policy 2.
            boolean isPKIEnable = false;

            // 反射创建实例，并以当前Context调用其O000000o方法
            Object checker;
            // The class comes from ResourceBootstrap.load with three arguments computed from
            // platform calls, and is instantiated through its no-argument constructor.
            try {
                int i = 27 - View.combineMeasuredStates(0, 0);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                checker = ((Class) ResourceBootstrap.load(i, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1116,
                        (char) ((decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1) + 11211)))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e1) {
                // Reflection wraps errors, so the underlying cause is rethrown when there is one,
                // otherwise the throwable itself; either way the command is not sent.
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            // Falls back to AppStateCache's context when InitBusiness has none; getInstance runs
            // before the static getContext read.
            Context context = InitBusiness.getAppContext();
            if (context == null) {
                AppStateCache.getInstance();
                context = AppStateCache.getContext();
            }
            try {
                // The method is found by its (Context, CheckCallback) signature and invoked on the
                // new instance with the context and a null callback; any throw from it ends the
                // send here.
                Object[] args = new Object[2];
                args[1] = null;
                args[0] = context;
                ((Class) ResourceBootstrap.load(26 - (byte) KeyEvent.getModifierMetaStateMask(), MotionEvent.axisFromString("") + 1118,
                        (char) (KeyEvent.keyCodeFromString("") + 11211)))
                        .getMethod("O000000o", Context.class, SecurityChecker.CheckCallback.class).invoke(checker, args);
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }

            // Reads the property from the same pool entry that was checked for connection; a null
            // property leaves PKI disabled.
            QuaririaVehicleProperty property = VehicleConnectionPool.getInstance().get(vin).getVehicleProperty();

            if (property != null && property.getVehicleSecureKeyPolicy() == 2) {
                isPKIEnable = true;
            }

            // A separate class with the same simple name performs the actual send. Its results
            // come back through internalListener.
            new com.quariria.key.compat.stone.business.command.VehicleCommandSender()
                    .setPkiEnabled(isPKIEnable)
                    .setCommand(command)
                    .setListener(internalListener)
                    .send();
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw before it only satisfies the compiler's
            // flow analysis.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 发送UDP明文数据，结果通过回调返回
     */
    public final void sendUdpData(String vin, byte[] udpData, final QuaririaCallback callback) {
        try {
            // A null or empty payload fails with code 3000 before any account or connection check.
            if (udpData == null || udpData.length == 0) {
                LogUtils.d(VehicleCommandSender.class, "发送UDP数据失败，数据不合法");
                callback.onError(new QuaririaException(3000));
                return;
            }

            // Only the account prerequisite is checked here; unlike sendCommand, BLE availability
            // is not.
            QuaririaException accountError = new PreCheck().requireAccount()
                    .check(InitBusiness.getAppContext());
            if (accountError != null) {
                LogUtils.d(VehicleCommandSender.class, "发送UDP数据失败，未安全初始化");
                // Only the error code is carried into the new exception passed to the callback.
                callback.onError(new QuaririaException(accountError.getErrorCode()));
                return;
            }

            if (!VehicleConnectionPool.getInstance().get(vin).isConnected()) {
                LogUtils.d(VehicleCommandSender.class, "发送UDP数据失败，车辆未连接");
                callback.onError(new QuaririaException(4006));
                return;
            }

            // 反射创建实例，并以当前Context调用其O000000o方法
            BleSecurityContext securityContext;
            Object checker;
            // Same load-and-instantiate step as in sendCommand, with its arguments computed from
            // different platform calls.
            try {
                int i = TextUtils.indexOf("", "", 0) + 27;
                float complexToFloat = TypedValue.complexToFloat(0);
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                Class checkerClass = (Class) ResourceBootstrap.load(i, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1117,
                        (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 11211));
                // Left null; it becomes the send target only when the VIN is empty.
                securityContext = null;
                checker = checkerClass.getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            Context context = InitBusiness.getAppContext();
            if (context == null) {
                AppStateCache.getInstance();
                context = AppStateCache.getContext();
            }
            try {
                // Invokes the loaded instance's check method with the app context and a null
                // callback, as in sendCommand; a throw stops the send.
                Object[] args = new Object[2];
                args[1] = null;
                args[0] = context;
                ((Class) ResourceBootstrap.load(27 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        TextUtils.indexOf("", "") + 1117, (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 11211)))
                        .getMethod("O000000o", Context.class, SecurityChecker.CheckCallback.class).invoke(checker, args);
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }

            BleUDPPlaintextRequest pRequest = new BleUDPPlaintextRequest();
            pRequest.setData(udpData);

            // Logs the whole payload as hex before it is sent.
            LogUtils.i(this, "发送明文数据：" + ByteTools.hexBytes2String(udpData));
            // The sender is looked up by VIN in ConnectionRegistry, while the target device comes
            // from the BleConnector held in BleReceiverMultiton for the same VIN.
            BleDataSender sender = ConnectionRegistry.getInstance().get(vin);
            Multiton receivers = BleReceiverMultiton.getInstance();
            // A non-empty VIN targets that connector's scan device, and an empty VIN passes the
            // null securityContext. The write result reaches the caller through
            // WriteResultCallback, and any response is ignored by noOpCallback.
            sender.sendRequest(!TextUtils.isEmpty(vin) ? ((BleConnector) receivers.get(vin)).getScanDevice() : securityContext,
                    pRequest,
                    new WriteResultCallback(callback),
                    noOpCallback);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 发送UDP明文数据，返回错误码，0表示已发出
     */
    public final int sendUdpDataWithResult(String vin, byte[] udpData) {
        try {
            // Returns error codes instead of calling back: 3000 for an empty or null payload, the
            // precheck's own code, or 4006 when not connected.
            if (udpData == null || udpData.length == 0) {
                LogUtils.d(VehicleCommandSender.class, "发送UDP数据失败，数据不合法");
                return 3000;
            }

            QuaririaException accountError = new PreCheck().requireAccount()
                    .check(InitBusiness.getAppContext());
            if (accountError != null) {
                LogUtils.d(VehicleCommandSender.class, "发送UDP数据失败，未安全初始化");
                return accountError.getErrorCode();
            }

            if (!VehicleConnectionPool.getInstance().get(vin).isConnected()) {
                LogUtils.d(VehicleCommandSender.class, "发送UDP数据失败，车辆未连接");
                return 4006;
            }

            // 反射创建实例，并以当前Context调用其O000000o方法
            BleSecurityContext securityContext;
            Object checker;
            try {
                // Same load-and-instantiate step as in the other senders, with its arguments
                // computed from different platform calls.
                int i = 27 - TextUtils.getCapsMode("", 0, 0);
                float length = PointF.length(0.0F, 0.0F);
                Class checkerClass = (Class) ResourceBootstrap.load(i, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1117,
                        (char) (11211 - TextUtils.indexOf("", "", 0, 0)));
                securityContext = null;
                checker = checkerClass.getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            Context context = InitBusiness.getAppContext();
            if (context == null) {
                AppStateCache.getInstance();
                context = AppStateCache.getContext();
            }
            try {
                // Runs the loaded check with the app context and a null callback before anything
                // is sent; a throw propagates to the caller.
                Object[] args = new Object[2];
                args[1] = null;
                args[0] = context;
                ((Class) ResourceBootstrap.load(27 - (ViewConfiguration.getScrollBarSize() >> 8),
                        1117 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 11211)))
                        .getMethod("O000000o", Context.class, SecurityChecker.CheckCallback.class).invoke(checker, args);
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }

            BleUDPPlaintextRequest pRequest = new BleUDPPlaintextRequest();
            pRequest.setData(udpData);

            LogUtils.i(this, "发送明文数据：" + ByteTools.hexBytes2String(udpData));
            BleDataSender sender = ConnectionRegistry.getInstance().get(vin);
            Multiton receivers = BleReceiverMultiton.getInstance();
            // The write result only goes to the log through logWriteCallback, so the caller never
            // learns whether the write itself succeeded.
            sender.sendRequest(!TextUtils.isEmpty(vin) ? ((BleConnector) receivers.get(vin)).getScanDevice() : securityContext,
                    pRequest,
                    logWriteCallback,
                    noOpCallback);
            // 0 means the request was handed to the sender, not that the write completed.
            return 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 开发调试日志, 无需回调处理，只判断数据是否发送成功
     */
    public BleWriteCallback logWriteCallback = new WriteLogCallback();

    /**
     * 明文数据发送结果回调
     */
    public BleResponseCallback noOpCallback = new NoOpBleCallback();

    /**
     * The unchecked cast lets T be inferred as an unchecked type at the call site, so any
     * Throwable is thrown without being declared; the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
