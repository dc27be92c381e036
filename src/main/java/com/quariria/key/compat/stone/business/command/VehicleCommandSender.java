/*
 * Sends one vehicle control command over BLE and turns every outcome into calls on a warning
 * listener. The caller sets the command, listener and PKI flag through chained setters and then
 * calls send(), which builds a plain or PKI request, re-arms a main-thread timeout keyed by the
 * command tag, and hands the request to the connection registered for the VIN. Write failures,
 * response failures, decoded responses and the timeout each end either as raw data, when the
 * listener asks for it, or as send or execute success and failure events. lastResult, written on
 * each response and read by the timeout task, decides whether a timeout counts as a send or an
 * execute failure.
 */
package com.quariria.key.compat.stone.business.command;

import android.os.SystemClock;
import android.text.TextUtils;

import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.ResultCode;
import com.quariria.key.ble.bean.recv.BleBaseResponse;
import com.quariria.key.ble.bean.recv.BlePKIVehicleControlResponse;
import com.quariria.key.ble.bean.recv.BleVehicleControlResponse;
import com.quariria.key.ble.bean.send.BlePKIVehicleControlRequest;
import com.quariria.key.ble.bean.send.BleVehicleControlRequest;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.compat.stone.business.listener.VehicleCommandWarningListener;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKDate;
import com.quariria.key.tools.MainHandler;

/**
 * describe: 控制指令发送器
 */
public class VehicleCommandSender {

    /**
     * Must be set before send(); the timeout, response and raw-data helpers all dereference it
     * without a null check.
     */
    public QuaririaVehicleCommand command;

    public VehicleCommandWarningListener listener;

    public boolean pkiEnabled;

    /**
     * -1 means no response has arrived since the last send(). It is volatile so a value written in
     * one thread is seen by a read in another, such as the timeout task.
     */
    private volatile byte lastResult = -1;

    /**
     * Each setter returns this so a sender can be configured in one chained expression before
     * send().
     */
    public final VehicleCommandSender setCommand(QuaririaVehicleCommand command) {
        this.command = command;
        return this;
    }

    public final VehicleCommandSender setListener(VehicleCommandWarningListener listener) {
        this.listener = listener;
        return this;
    }

    public final VehicleCommandSender setPkiEnabled(boolean pkiEnable) {
        this.pkiEnabled = pkiEnable;
        return this;
    }

    /**
     * 硬件写出状态回调
     */
    public BleWriteCallback writeCallback = new BleWriteCallback() {
        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
            LogUtils.i(VehicleCommandSender.class, "writeCmd onWriteSuccess");
        }

        // Cancels the pending timeout first so a failed write is not reported a second time by
        // timeoutTask, then reports error 4006 either as raw data with null payload or as a send
        // failure.
        @Override
        public void onWriteFailure(BleWriteError exception) {
            LogUtils.i(VehicleCommandSender.class, "writeCmd onWriteFailure " + exception.toString());
            clearTimeout();

            if (checkRawDataEnabled()) {
                dispatchRawData(null, new QuaririaException(4006));
            } else {
                getListenerOrDefault().onSendFail(createResponse(), new QuaririaException(4006));
            }
        }
    };


    /**
     * 车控指令发送 返回指令接收情况回调
     */
    public BleResponseCallback<BleVehicleControlResponse> vehicleControlCallback = new BleResponseCallback<BleVehicleControlResponse>() {
        @Override
        public void onReceive(BleVehicleControlResponse response, BleWholeProtocol wholeData) {
            LogUtils.i(VehicleCommandSender.class, "writeCmd onReceive " + response.toString() + " , bean: " + command);
            handleResponse(response, wholeData);
        }

        @Override
        public void onFail(BleErrorInfo error) {
            LogUtils.i(VehicleCommandSender.class, "writeCmd onFail " + error.toString());

            clearTimeout();
            if (checkRawDataEnabled()) {
                dispatchRawData(null, new QuaririaException(error));
                return;
            }
            // The null check guards the cast, which unboxes the value. Error values 6 and 3 are
            // both reported as 5008; any other value wraps the BLE error as it is.
            if (error.getValue() != null && ((byte) error.getValue() == 6 || (byte) error.getValue() == 3)) {
                getListenerOrDefault().onSendFail(createResponse(), new QuaririaException(5008));
                return;
            }
            getListenerOrDefault().onSendFail(createResponse(), new QuaririaException(error));
        }
    };

    /**
     * Mirrors vehicleControlCallback for the PKI response type; both feed the same handleResponse
     * and failure mapping.
     */
    public final BleResponseCallback<BlePKIVehicleControlResponse> pkiControlCallback = new BleResponseCallback<BlePKIVehicleControlResponse>() {
        @Override
        public void onReceive(BlePKIVehicleControlResponse response, BleWholeProtocol wholeData) {
            LogUtils.i(VehicleCommandSender.class, "writeCmd onReceive " + response.toString() + " , bean: " + command);
            handleResponse(response, wholeData);
        }

        @Override
        public void onFail(BleErrorInfo error) {
            LogUtils.i(VehicleCommandSender.class, "writeCmd onFail " + error.toString());

            clearTimeout();
            if (checkRawDataEnabled()) {
                dispatchRawData(null, new QuaririaException(error));
                return;
            }
            if (error.getValue() != null && ((byte) error.getValue() == 6 || (byte) error.getValue() == 3)) {
                getListenerOrDefault().onSendFail(createResponse(), new QuaririaException(5008));
                return;
            }
            getListenerOrDefault().onSendFail(createResponse(), new QuaririaException(error));
        }
    };

    /**
     * With no listener set, a new default instance is built on every call, so nothing is kept on
     * it between calls.
     */
    private VehicleCommandWarningListener getListenerOrDefault() {
        return listener == null ? new VehicleCommandWarningListener() : listener;
    }

    private void clearTimeout() {
        // try remove timeout event
        LogUtils.d(VehicleCommandSender.class, "尝试移除车控指令的超时回调", Byte.toString(command.getCommandTag()));
        // The command tag is the token send() passes to postAtTime, so this drops the pending
        // timeoutTask for this command, along with anything else posted on the shared handler with
        // the same tag.
        MainHandler.getInstance().removeCallbacksAndMessages(command.getCommandTag());
    }

    /**
     * 构建并发送车控指令，超时时间大于0时注册超时回调
     */
    public final void send() {
        // Precondition: without a command no request, tag or VIN exists.
        if (command == null) {
            throw new IllegalArgumentException("You must set one command");
        }

        // The plain request is always built and then replaced when PKI is on; both carry the same
        // VIN and command value.
        IBaseProtocol protocol = new BleVehicleControlRequest(command.getVin(), command.getValue());
        if (pkiEnabled) {
            protocol = new BlePKIVehicleControlRequest(command.getVin(), command.getValue());
        }

        // 移除该指令已有的超时回调
        clearTimeout();
        // Reset after clearing the old timer so a result left from an earlier send cannot make the
        // new timeout count as an execute failure.
        lastResult = -1;

        // 注册车控指令超时回调
        byte tag = command.getCommandTag();
        int timeout = command.getTimeout();
        //如果超时时间大于0，则添加超时定时器
        if (timeout > 0) {
            // postAtTime expects a time on the uptime clock and timeout is in seconds; with uptime
            // 50,000 ms and timeout 10 the task runs at 60,000 ms. The product is computed in int,
            // so it holds for timeouts up to 2,147,483 seconds.
            long delayMillis = SystemClock.uptimeMillis() + timeout * 1000;
            MainHandler.getInstance().postAtTime(timeoutTask, tag, delayMillis);
            LogUtils.i(VehicleCommandSender.class, "启动超时监听:",
                    "命令tag:" + tag,
                    "当前时间:" + DKDate.formatTime("yyyy-MM-dd HH:mm:ss", delayMillis - timeout * 1000),
                    "回调时间:" + DKDate.formatTime("yyyy-MM-dd HH:mm:ss", delayMillis));
        }
        // 发送数据
        String vin = command.getVin();
        // The branches differ only in the response callback, which must match the request type so
        // the reply is decoded as the right response class. An empty VIN passes a null scan device
        // but still looks the connection up by that VIN.
        if (!pkiEnabled) {
            ConnectionRegistry
                    .getConnections()
                    .get(vin)
                    .sendRequest(
                            TextUtils.isEmpty(vin) ? null : BleReceiverMultiton.getInstance().get(vin).getScanDevice(),
                            protocol,
                            writeCallback,
                            vehicleControlCallback);
        } else {
            ConnectionRegistry
                    .getConnections()
                    .get(vin)
                    .sendRequest(
                            TextUtils.isEmpty(vin) ? null : BleReceiverMultiton.getInstance().get(vin).getScanDevice(),
                            protocol,
                            writeCallback,
                            pkiControlCallback);
        }
    }

    /**
     * Posted by send() with the command tag as token and removed by clearTimeout() on final
     * results or failures. A last result of 4 (reported as sent) or 6 (reported as executing)
     * means the vehicle accepted the command, so the timeout becomes an execute failure; anything
     * else, including -1, becomes a send failure, all with code 3002.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            LogUtils.i(VehicleCommandSender.class, "车控超时 ： " + command);

            // 判断是不是请求走裸数据通道
            if (checkRawDataEnabled()) {
                dispatchRawData(null, new QuaririaException(3002));
                return;
            }
            // 执行中则表示执行超时；其他情况则表示发送超时
            if (lastResult == 4 || lastResult == 6) {
                getListenerOrDefault().onExecuteFail(createResponse(), new QuaririaException(3002));
            } else {
                getListenerOrDefault().onSendFail(createResponse(), new QuaririaException(3002));
            }

        }
    };

    /**
     * 返回给app默认初始化的消息结果
     */
    private QuaririaVehicleCommandResponse createResponse() {
        // Carries only the command's own fields and no result or reason; used on the failure paths
        // where no response was decoded.
        return new QuaririaVehicleCommandResponse().init(command);
    }

    /**
     * Any other response type keeps result 0, reason 0 and empty data. lastResult is stored before
     * the raw-data branch so a later timeout still sees it.
     */
    private void handleResponse(BleBaseResponse response, BleWholeProtocol wholeData) {
        byte resultCode = 0;
        byte reason = 0;
        byte[] responseData = new byte[0];
        // 解析车控结果、原因及原始数据
        if (response instanceof BlePKIVehicleControlResponse) {
            resultCode = response.getResult();
            reason = ((BlePKIVehicleControlResponse) response).getReason();
            responseData = ((BlePKIVehicleControlResponse) response).getData();
        } else if (response instanceof BleVehicleControlResponse) {
            resultCode = response.getResult();
            reason = ((BleVehicleControlResponse) response).getReason();
            responseData = ((BleVehicleControlResponse) response).getData();
        }
        lastResult = resultCode;
        boolean defaultReturnRaw = false;
        // A response not on the 90 message id is always passed on as raw data, whatever the
        // listener prefers.
        if (wholeData != null && !wholeData.is90MsgId()) {
            LogUtils.v("CommandSender", "非90通道返回车控结果数据");
            defaultReturnRaw = true;
        }

        if (defaultReturnRaw || checkRawDataEnabled()) {
            clearTimeout();

            dispatchRawData(responseData, null);
            return;
        }

        LogUtils.i(VehicleCommandSender.class,
                "返回状态:" + ResultCode.VehicleCommandResult.getStatusStr(response.getResult()),
                "对应车控指令:" + command);
        LogUtils.i(VehicleCommandSender.class, "车控指令返回结果" + "result: " + ByteTools.hexBytes2String(new byte[]{resultCode}) + "," + "reason:" + ByteTools.hexBytes2String(new byte[]{reason}) + "," + " 完整数据： " + ByteTools.hexBytes2String(responseData));
        // try remove timeout event
        if (response.getResult() == 0
                || 1 == response.getResult()
                || 2 == response.getResult()
                || 3 == response.getResult()
                || 5 == response.getResult()) {
            // Results 0, 1, 2, 3 and 5 end the command, so the timer stops. For 4 and 6 it keeps
            // running, so either a later response or the timeout still follows.
            clearTimeout();
        }

        QuaririaVehicleCommandResponse commandResponse = new QuaririaVehicleCommandResponse().init(command);
        commandResponse.setResult(resultCode);
        commandResponse.setReason(reason);
        int errCode = 0;
        // For example, result 4 calls onSendSuccess with the timer still armed; a later result 0
        // clears it and calls onExecuteSuccess. Any value not listed, such as 2, is an execute
        // failure with 5007.
        switch (resultCode) {
            case 0:
            case 1:
            case 5:
                getListenerOrDefault().onExecuteSuccess(commandResponse);
                LogUtils.i(VehicleCommandSender.class, "车控成功 ：" + command);
                break;
            case 4:
                getListenerOrDefault().onSendSuccess(commandResponse);
                break;
            case 6:
                // 执行中
                getListenerOrDefault().onExecuting(commandResponse);
                break;
            default:
                errCode = 5007;
                clearTimeout();
                QuaririaException exception = new QuaririaException(5007);
                exception.setErrorMsg("车控指令执行失败");
                getListenerOrDefault().onExecuteFail(commandResponse, exception);
                break;
        }

        // errCode stays 0 except in the failure branch.
        LogUtils.i(VehicleCommandSender.class, "车控结果: " + resultCode
                + ", errCode : " + errCode
                + ", reason : " + reason
                + ", description : " + QuaririaErrorCode.getErrorCodeDes(errCode));
    }

    /**
     * Both overloads are called each time, first without and then with the VIN. On the failure
     * paths data is null and the exception is set; for a response the data is set and the
     * exception is null.
     */
    private void dispatchRawData(byte[] data, QuaririaException exception) {
        getListenerOrDefault().onReceiveCommandRawData(data, exception);
        // 同时回调带车辆vin的接口
        getListenerOrDefault().onReceiveCommandRawData(command.getVin(), data, exception);
    }

    /**
     * The VIN-specific switch is asked first, then the global one; either one returning true sends
     * the whole outcome down the raw-data path.
     */
    private boolean checkRawDataEnabled() {
        if (getListenerOrDefault().isEnableCommandRawDataReturn(command.getVin())) {
            LogUtils.v("CommandSender", "App要求走裸数据通道");
            return true;
        }

        if (getListenerOrDefault().isEnableCommandRawDataReturn()) {
            LogUtils.v("CommandSender", "App要求走裸数据通道");
            return true;
        }
        return false;
    }
}
