/*
 * Serialises BLE requests for one VIN. send() wraps the device, the request and the caller's two
 * callbacks in a ParkingSendModel and queues it, and preSend starts a model only when nothing is
 * in flight. realSend marks the helper busy, records the model as inFlightModel and passes it,
 * with wrapped callbacks, to the sender registered for connectVin. When the in-flight model's
 * first result arrives, the helper clears the busy flag and starts the next queued model before
 * forwarding the result. Callers therefore receive their result after the next request has already
 * been passed to the sender.
 */
package com.quariria.key.park.business.send;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.c.O00000Oo;
import com.quariria.key.ble.c.O00000o0;
import com.quariria.key.components.dependence.a.a.c.O00000o;
import com.quariria.key.components.dependence.a.a.d.O0000Oo0;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.h.O000000o;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * <p>
 * 事件描述：泊车数据的串行发送队列
 * <P>
 */
public class ParkingSenderHelper {

    /**
     * True from realSend until the in-flight model's first result. While it is true, preSend
     * leaves new models in the queue.
     */
    public boolean isSendingState = false;
    public Queue<ParkingSendModel> sendQueue;
    public String connectVin;
    /**
     * Identifies the one model whose result may free the queue. Results from any other model are
     * still forwarded but start nothing.
     */
    private ParkingSendModel inFlightModel;

    public ParkingSenderHelper(String connectVin) {
        isSendingState = false;
        // 5 is only the starting capacity. ArrayDeque grows as needed, so the queue has no fixed
        // bound.
        sendQueue = new ArrayDeque<>(5);
        this.connectVin = connectVin;
    }

    /**
     * Clears only the busy flag, not the queue or inFlightModel. The next send starts at once, and
     * once it replaces inFlightModel, a late result from the old model no longer frees the queue.
     */
    public void reset() {
        isSendingState = false;
    }

    public <T> void send(com.quariria.key.components.dependence.a.a.e.O00000o0 connectDevice, IBaseProtocol bleDTO,
                         O0000Oo0 writeCallback, O00000o0<T> sendCallback) {
        ParkingSendModel<T> dataModel = new ParkingSendModel<>();
        dataModel.setConnectDevice(connectDevice);
        dataModel.setRequest(bleDTO);
        dataModel.setWriteCallback(writeCallback);
        dataModel.setReceiveCallback(sendCallback);
        // 入队，等待发送
        sendQueue.add(dataModel);
        // Starts the model at once if the helper is idle. Otherwise the model waits until the
        // in-flight result calls preSend.
        preSend();
    }

    private void handleSendResult() {
        isSendingState = false;
        preSend();
    }

    /**
     * Compares by identity, so only a result that belongs to the current inFlightModel advances
     * the queue.
     */
    private void handleSendResult(ParkingSendModel model) {
        if (model == inFlightModel) {
            inFlightModel = null;
            handleSendResult();
        }
    }

    private void preSend() {
        if (isSendingState) {
            LogUtils.v(this, "当前有数据正在发送");
            return;
        }

        // poll returns null on an empty queue, which leaves the helper idle until the next send().
        ParkingSendModel model = sendQueue.poll();
        if (model != null) {
            realSend(model);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void realSend(final ParkingSendModel<T> sendModel) {
        isSendingState = true;
        inFlightModel = sendModel;
        // The sender is looked up on every send, so each frame goes to whichever sender is
        // registered for the VIN at that moment.
        O00000Oo bleSender = O000000o.O00000o0().get(connectVin);
        bleSender.O00000o(sendModel.getConnectDevice(), sendModel.getRequest(), new O0000Oo0() {

            // Only the first of the write and receive results frees the queue, so a request that
            // gets a write result and also a receive result frees it once.
            @Override
            public void onWriteFailure(O00000o failure) {
                // The queue advances before the caller's callback runs, so any follow-up send the
                // caller makes is queued behind frames already waiting.
                handleSendResult(sendModel);
                sendModel.getWriteCallback().onWriteFailure(failure);
            }

            @Override
            public void onWriteSuccess(int requestID, int status, byte[] value) {
                handleSendResult(sendModel);
                sendModel.getWriteCallback().onWriteSuccess(requestID, status, value);
            }

        }, new O00000o0<T>() {

            @Override
            public void onReceive(T data, BleWholeProtocol bleDTO) {
                handleSendResult(sendModel);
                sendModel.getReceiveCallback().onReceive(data, bleDTO);
            }

            @Override
            public void onFail(com.quariria.key.components.dependence.a.b.O00000o0 model) {
                handleSendResult(sendModel);
                sendModel.getReceiveCallback().onFail(model);
            }
        });
    }

    /**
     * Holds one queued request: the target device, the request, and the caller's write and receive
     * callbacks, which realSend reads back through the getters.
     */
    public static class ParkingSendModel<R> {

        public com.quariria.key.components.dependence.a.a.e.O00000o0 connectDevice;

        public IBaseProtocol request;

        public O0000Oo0 writeCallback;

        public O00000o0<R> receiveCallback;

        public com.quariria.key.components.dependence.a.a.e.O00000o0 getConnectDevice() {
            return connectDevice;
        }

        public void setConnectDevice(com.quariria.key.components.dependence.a.a.e.O00000o0 connectDevice) {
            this.connectDevice = connectDevice;
        }

        public O00000o0<R> getReceiveCallback() {
            return receiveCallback;
        }

        public void setReceiveCallback(
                O00000o0<R> receiveCallback) {
            this.receiveCallback = receiveCallback;
        }

        public IBaseProtocol getRequest() {
            return request;
        }

        public void setRequest(IBaseProtocol request) {
            this.request = request;
        }

        public O0000Oo0 getWriteCallback() {
            return writeCallback;
        }

        public void setWriteCallback(O0000Oo0 writeCallback) {
            this.writeCallback = writeCallback;
        }
    }
}
