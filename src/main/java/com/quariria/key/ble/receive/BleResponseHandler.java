/*
 * Turns a parsed response into the outcome of its SendRequest. dispatchResult first calls the
 * request's callback, then sets the request state from the response's result byte, and
 * vehicle-control responses use their own result table. handleReceiveException is the
 * parse-failure path and only remembers the last res byte.
 */
package com.quariria.key.ble.receive;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleBaseResponse;
import com.quariria.key.ble.bean.recv.BleVehicleControlResponse;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;

/**
 * Handle response.
 */

public class BleResponseHandler {

    /**
     * Created eagerly; getInstance builds a new one only if this public field has been set to
     * null.
     */
    public static BleResponseHandler instance = new BleResponseHandler();

    public static BleResponseHandler getInstance() {
        if (instance == null) {
            instance = new BleResponseHandler();
        }
        return instance;
    }

    /**
     * Does nothing unless the proto is a BleBaseResponse; then its res byte replaces the shared
     * static BleBaseResponse.lastRes.
     */
    public static void handleReceiveException(BleWholeProtocol protocol) {
        IBaseProtocol proto = protocol.getProto();
        if (null == proto) {
            LogUtils.e(BleResponseHandler.class, "handlerBaseReceiveException IBaseProtocol is " +
                    "null");
            return;
        }
        Class<? extends IBaseProtocol> focusClz = BleBaseResponse.class;
        if (!focusClz.isAssignableFrom(proto.getClass())) {
            return;
        }

        BleBaseResponse base = (BleBaseResponse) proto;
        final byte receiver = base.getRes();

        final byte prevReceiver = BleBaseResponse.lastRes;
        BleBaseResponse.lastRes = receiver;
    }

    /**
     * 将解析结果交给发送请求的回调，并设置其结果码
     */
    public final synchronized void dispatchResult(BleWholeProtocol protocol, SendRequest sendRequest) {

        // Any exception, including one thrown by a callback, is printed and swallowed, so the
        // state may stay as dispatchModel set it.
        try{

            IBaseProtocol proto = protocol.getProto();

            // A null proto with a callback fails that callback with error 301; a null proto
            // without a callback falls through and stops at the BleBaseResponse check below.
            if (proto == null) {
                if(sendRequest != null && sendRequest.responseCallback != null){
                    LogUtils.e(BleResponseHandler.class, "PROTO IS NULL : " + protocol);
                    sendRequest.responseCallback.onFail(new BleErrorInfo(301));
                    return;
                }
            }

            if (sendRequest != null && sendRequest.responseCallback != null) {
                // The callback sees the response before the state below is set.
                sendRequest.responseCallback.onReceive(proto, protocol);
            }

            if (BleVehicleControlResponse.class.isInstance(proto)) {
                final BleVehicleControlResponse resp = (BleVehicleControlResponse) proto;
                if (sendRequest == null || resp == null) {
                    LogUtils.d(BleResponseHandler.this, "找不到车控返回结果对应的sendModel");
                    return;
                }
                // Only results 4 and 6 give state 30; 0-3, 5 and every other value give 40.
                switch (resp.getResult()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    default:
                        sendRequest.setState(40);
                        break;

                    case 6:
                    case 4:
                        sendRequest.setState(30);
                        break;
                }
                return;
            }

            if (sendRequest == null) {
                LogUtils.d(BleResponseHandler.this, "找不到非车控和车辆信息的返回结果对应的sendModel");
                return;
            }

            if (!(proto instanceof BleBaseResponse)) {
                LogUtils.d(BleResponseHandler.this, "非车控和车辆信息的返回结果，没有继承BleBaseResponse");
                return;
            }

            byte res = ((BleBaseResponse) proto).getResult();

            // Generic results 0x04, 0x06 and 90 give state 30 and all others give 40; e.g. a
            // result of 0x05 gives 40.
            if (res == 0x04 || res == 0x06 || res == 90) {
                sendRequest.setState(30);
            } else {
                sendRequest.setState(40);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
