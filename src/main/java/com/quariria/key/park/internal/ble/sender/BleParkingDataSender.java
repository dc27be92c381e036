package com.quariria.key.park.internal.ble.sender;

import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.connection.ConnectionRegistry;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Queues parking requests for a vehicle and sends them over BLE one at a time.
 */
public class BleParkingDataSender {

    /**
     * Pending requests in arrival order; at most one is in flight, the rest wait here until its
     * result arrives.
     */
    public final Queue<ParkingSendModel<?>> sendQueue;
    /**
     * True from the moment a request is handed to the BLE sender until its first write or response
     * callback fires.
     */
    public boolean isSendingState;
    public final String connectVin;
    private ParkingSendModel<?> inFlightModel;

    /**
     * Instantiates a new parking data sender.
     *
     * @param connectVin the connect vin
     */
    public BleParkingDataSender(String connectVin) {
        this.connectVin = connectVin;
        isSendingState = false;
        sendQueue = new ArrayDeque<>(5);
    }

    /**
     * 获取当前连接设备
     *
     * @return 当前连接设备 connect device
     */
    private BleSecurityContext getConnectDevice() {
        // Yields null when no receiver is registered for this vin, and that null device is passed
        // straight to the sender.
        return BleReceiverMultiton.getInstance().get(connectVin) == null
                ? null
                : BleReceiverMultiton.getInstance().get(connectVin).getScanDevice();
    }

    /**
     * 处理数据发送成功，或失败的情况
     */
    private void handleSendResult() {
        // Clears the busy flag before draining so the next queued request can start, even on
        // failure.
        isSendingState = false;
        preSend();
    }

    private void handleSendResult(ParkingSendModel<?> model) {
        if (model == inFlightModel) {
            inFlightModel = null;
            handleSendResult();
        }
    }

    private void preSend() {
        // Serializes sends: a request queued while another is in flight waits for the current
        // one's result.
        if (isSendingState) {
            LogUtils.v(this, "当前有数据正在发送");
            return;
        }
        ParkingSendModel<?> model = sendQueue.poll();
        if (model == null) {
            return;
        }
        realSend(model);
    }

    /**
     * The first of the four callbacks to fire frees the slot and pulls the next request before notifying
     * the caller, so a caller that sends from inside its callback queues behind the request
     * already started.
     */
    private <T> void realSend(final ParkingSendModel<T> sendModel) {
        isSendingState = true;
        inFlightModel = sendModel;
        BleDataSender bleDataSender = ConnectionRegistry.getInstance().get(connectVin);
        bleDataSender.sendRequest(getConnectDevice(), sendModel.getRequest(), new BleWriteCallback() {
            @Override
            public void onWriteFailure(BleWriteError exception) {
                handleSendResult(sendModel);
                sendModel.getWriteCallback().onWriteFailure(exception);
            }

            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                // Only the first of success, failure, response and error triggers a drain, so a
                // request that gets both a write result and a response advances the queue once.
                handleSendResult(sendModel);
                sendModel.getWriteCallback().onWriteSuccess(current, total, justWrite);
            }
        }, new BleResponseCallback<T>() {
            @Override
            public void onFail(BleErrorInfo error) {
                handleSendResult(sendModel);
                sendModel.getReceiveCallback().onFail(error);
            }

            @Override
            public void onReceive(T data, BleWholeProtocol wholeProtocol) {
                handleSendResult(sendModel);
                sendModel.getReceiveCallback().onReceive(data, wholeProtocol);
            }
        });
    }

    /**
     * Reset.
     */
    public void reset() {
        // Drops waiting requests without notifying their callbacks; a request already in flight
        // can still call back and restart draining.
        sendQueue.clear();
        isSendingState = false;
    }

    /**
     * Send.
     *
     * @param <T>             the type parameter
     * @param request         the request to send
     * @param writeCallback   the write call back
     * @param receiveCallback the receive call back
     */
    public <T> void send(IBaseProtocol request, BleWriteCallback writeCallback, BleResponseCallback<T> receiveCallback) {
        ParkingSendModel<T> model = new ParkingSendModel<>();
        model.setRequest(request);
        model.setWriteCallback(writeCallback);
        model.setReceiveCallback(receiveCallback);
        // Enqueue first, then try to drain; if nothing is in flight this request is sent at once.
        sendQueue.add(model);
        preSend();
    }


    /**
     * 模型体
     *
     * @param <T> 泛型
     */
    public static class ParkingSendModel<T> {
        public IBaseProtocol request;
        public BleWriteCallback writeCallback;
        public BleResponseCallback<T> receiveCallback;

        public BleResponseCallback<T> getReceiveCallback() {
            return receiveCallback;
        }

        public IBaseProtocol getRequest() {
            return request;
        }

        public BleWriteCallback getWriteCallback() {
            return writeCallback;
        }

        public void setReceiveCallback(BleResponseCallback<T> receiveCallback) {
            this.receiveCallback = receiveCallback;
        }

        public void setRequest(IBaseProtocol request) {
            this.request = request;
        }

        public void setWriteCallback(BleWriteCallback writeCallback) {
            this.writeCallback = writeCallback;
        }
    }
}
