/*
 * Reassembles BLE response packets into whole messages and routes each one to a handler. onReceive
 * groups packets by the serial at bytes 4-5 and keeps partial messages in models. On a single
 * packet (0xA1) or a closing packet (0x01) it calls dispatchModel, which joins the fragments
 * behind the first packet's 12-byte header. dispatchModel compares the first byte with the code
 * each response class binds for the current GATT version and passes matches to their processors.
 * Any other code is paired with a pending SendRequest found by serial and sent to
 * BleResponseHandler, and exceptions that reach onReceive are logged there, not rethrown.
 */
package com.quariria.key.ble.receive;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleDebugInfoResponse;
import com.quariria.key.ble.bean.recv.BleInnerCalibrateResultResponse;
import com.quariria.key.ble.bean.recv.BlePKIInnerCalibrateResultResponse;
import com.quariria.key.ble.bean.recv.BleStbAuthInfoResponse;
import com.quariria.key.ble.bean.recv.BleVehicleChallengeInfoResponse;
import com.quariria.key.ble.bean.recv.BleVehicleInfoResponse;
import com.quariria.key.ble.bean.recv.BleVehicleParkInfoResponse;
import com.quariria.key.ble.bean.recv.BleVehicleUDPCiphertextResponse;
import com.quariria.key.ble.receive.code.CodeResolver;
import com.quariria.key.ble.receive2.ResponseDispatcher;
import com.quariria.key.ble.receive2.VehicleInfoProcessor;
import com.quariria.key.ble.receive2.VehicleUdpCiphertextProcessor;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.multi.business.slave.SlaveBusinessManager;
import com.quariria.key.park.internal.ble.ParkingBleManager;
import com.quariria.key.tools.ByteTools;

import java.util.HashMap;

/**
 * Data receiver.
 */
public final class BleDataReceiver {

    private static final String TAG = "BleDataReceiver";

    /**
     * Partial messages keyed only by the serial from bytes 4-5, so packets from different
     * deviceKeys that share a serial land in the same model; the stored vin is the deviceKey of
     * the packet that created it.
     */
    public HashMap<Short, BleReceiveModel> models = new HashMap<Short, BleReceiveModel>();

    // receiving model
    public BleReceiveModel currentModel;

    public byte ackCode = 0x04;

    /**
     * Filled once from ackCode when the object is constructed, so assigning ackCode afterwards
     * leaves this array holding 0x04.
     */
    public final byte[] acceptedCodes = {ackCode};

    /**
     * Linear scan of acceptedCodes; its answer decides whether dispatchModel gives the matched
     * request state 30 or 40.
     */
    private boolean isAcceptedCode(byte code) {
        for (byte supportedCode : acceptedCodes) {
            if (supportedCode == code) {
                return true;
            }
        }
        return false;
    }

    // 按当前GATT版本取出该响应类绑定的协议码，并与收到的码比较
    private static int payloadLength(BleReceiveModel model) {
        int sum = 0;
        for (byte[] temp : model.dataList) {
            sum += temp.length - 12;
        }
        return sum;
    }

    /**
     * Rejects a fragment whose payload would push the running total past the unsigned allLen and
     * drops the whole partial message; e.g. allLen 40 with 26 bytes stored accepts a 20-byte
     * packet (26 + 8 = 34) but not a 30-byte one (26 + 18 = 44).
     */
    private void appendFragment(short msgSerialCode, byte[] data) throws QuaririaException {
        if (payloadLength(currentModel) + data.length - 12 > (currentModel.allLen & 0xFFFF)) {
            models.remove(msgSerialCode);
            throw new QuaririaException("报文长度有误！！！");
        }
        currentModel.dataList.add(data);
    }

    /**
     * Compares against the code that the class's ProtocolBinding resolves to for the current GATT
     * version; a class without the annotation counts as code 0, so a first byte of 0 matches it.
     */
    private static boolean isResponseOf(byte code, Class<?> responseClz) {
        int gattVersion = SDKConfigManager.getGattVersion();
        ProtocolBinding binding = responseClz.getAnnotation(ProtocolBinding.class);
        return (binding == null ? (byte) 0 : CodeResolver.resolveCode(binding, gattVersion)) == code;
    }

    /**
     * Discards all partial messages, so later fragments of an interrupted message fail the
     * first-packet check until a new opening packet arrives.
     */
    public final void reset() {
        models.clear();
        currentModel = null;
    }

    /**
     * 接受蓝牙端的数据包
     */
    public final synchronized void onReceive(byte[] data, String deviceKey) {
        LogUtils.v(TAG, deviceKey + " receive data : " + ByteTools.hexBytes2String(data));
        try {
            if (null == data || data.length > 3000) {
                throw new QuaririaException("数据长度为空或者太长(>3000)");
            }
            // At least 12 bytes are required because the header fields at offsets 1-5 and the
            // 12-byte header copy in dispatchModel assume them.
            if (data.length < 12) {
                throw new QuaririaException("数据长度不足(<12)");
            }
            short msgSerialCode = ByteTools.getShort(data, 4);
            // Packet type byte, read unsigned (0-255): 0xA1 is a complete single packet, above
            // 0xF0 opens a fragmented message, 0x01 closes it, and any other value is a middle
            // fragment.
            short now = (short) (data[1] & 0x00FF);
            BleReceiveModel findModel = models.get(msgSerialCode);
            if (findModel != null) {
                currentModel = findModel;
            } else {
                // With no stored model, only a single packet or an opening fragment may start a
                // message; a stray middle or closing fragment is rejected and logged.
                if (0xA1 != now && now <= 0xF0) {
                    throw new QuaririaException("未找到该报文的首包");
                }
                // 新建
                currentModel = new BleReceiveModel();
                currentModel.vin = deviceKey;
                currentModel.msgSerialCode = msgSerialCode;
                models.put(msgSerialCode, currentModel);
            }

            // 报文数据长度
            short allLen = ByteTools.getShort(data, 2);
            // For a single packet the length field must equal the packet size minus 6; e.g. a
            // 30-byte packet needs allLen 24.
            short dataLen = (short) (data.length - 6);
            if (0xA1 == now) {
                if (allLen != dataLen) {
                    throw new QuaririaException("报文长度有误！！！");
                }
                currentModel.allLen = allLen;
                currentModel.dataList.clear();
                currentModel.dataList.add(data);

                // Removed before dispatch, so a later packet with the same serial starts fresh
                // even if dispatch fails.
                models.remove(msgSerialCode);
                dispatchModel(deviceKey, currentModel);
            } else if (now > 0xF0) { // 发现新包
                // A repeated opening fragment for a known serial throws away what was collected
                // and restarts; its allLen bounds the payload of every fragment that follows.
                currentModel.allLen = allLen;
                currentModel.dataList.clear();
                appendFragment(msgSerialCode, data);
            } else if (now == 0x01) { // 所有包接收到

                appendFragment(msgSerialCode, data);

                LogUtils.i(TAG, "----所有包接收完成，开始处理-----" + now);

                models.remove(msgSerialCode);
                dispatchModel(deviceKey, currentModel);
            } else { // 中间包
                appendFragment(msgSerialCode, data);

                LogUtils.i(TAG, "----等待下一包数据-----" + now);
            }
        } catch (Exception e) {
            // Every failure ends here, including the length checks above and exceptions escaping
            // dispatchModel; a model that was not yet removed stays in models.
            LogUtils.e(TAG, "接受数据时发生异常：" + e.getCause());
        }
    }

    /**
     * Rebuilds the message and routes it. Example: fragments of 30 and 20 bytes give lenSum 18 + 8
     * = 26 and a 38-byte buffer; bytes 12 onward of each fragment fill offsets 12-29 and 30-37,
     * then the first fragment's first 12 bytes fill 0-11. A lone 0xA1 packet is copied unchanged.
     */
    private void dispatchModel(String deviceKey, BleReceiveModel model) {
        byte[] dstData;
        int index = 12;
        int lenSum = 0;
        // 某些包太长，需要重新组装：把每个包去掉前12字节后拼接
        for (byte[] temp : model.dataList) {
            lenSum += (temp.length - 6 - 6);
        }
        // 前12字节留给数据通信头
        dstData = new byte[lenSum + 12];
        for (byte[] temp : model.dataList) {
            System.arraycopy(temp, 12, dstData, index, temp.length -
                    12);
            index += (temp.length - 12);
        }

        // 数据通信头取自第一个包
        System.arraycopy(model.dataList.get(0), 0, dstData, 0, 12);
        // The first header byte selects the handler; the class checks below run in order and the
        // first match returns.
        byte responseCode = dstData[0];
        boolean responseNow = isResponseOf(responseCode,
                BleVehicleInfoResponse.class);

        String vin;
        BleWholeProtocol protocol;
        if (responseNow) {
            vin = model.vin;
            protocol = new BleWholeProtocol();
            try {
                protocol.byte2proto(dstData, BleVehicleInfoResponse.class, vin);
                VehicleInfoProcessor.process(vin, protocol);
            } catch (BleErrorInfo e) {
                LogUtils.e(TAG, "parse vehicle info error..." + e);
            }
            return;
        }

        responseNow = isResponseOf(responseCode,
                BleDebugInfoResponse.class);
        if (responseNow) {
            vin = model.vin;
            protocol = new BleWholeProtocol();
            try {
                protocol.byte2proto(dstData, BleDebugInfoResponse.class, vin);
                ResponseDispatcher.dispatch(vin, protocol);
            } catch (BleErrorInfo e) {
                LogUtils.e(TAG, "onReceiveDebugInfoPack error : " + e);
            }
            return;
        }
        
        responseNow = isResponseOf(responseCode,
                BleInnerCalibrateResultResponse.class);
        if (responseNow) {
            vin = model.vin;
            protocol = new BleWholeProtocol();
            try {

                // A policy value of 2 in the connected vehicle's property selects the PKI response
                // class; exceptions other than BleErrorInfo are not caught here and reach
                // onReceive's catch.
                VehicleConnector connector =
                        VehicleConnectionPool.getInstance().get(vin);
                boolean pkiCalibrate = false;
                QuaririaVehicleProperty property = connector.getVehicleProperty();
                if (property != null) {
                    pkiCalibrate = property.getVehicleSecureKeyPolicy() == 2;
                }

                Class<? extends IBaseProtocol> protoClz = pkiCalibrate
                        ? BlePKIInnerCalibrateResultResponse.class :
                        BleInnerCalibrateResultResponse.class;
                protocol.byte2proto(dstData, protoClz, vin);
                ResponseDispatcher.dispatch(vin, protocol);
            } catch (BleErrorInfo e) {
                LogUtils.e(TAG, "onReceiveInnerCalibrateInfoPack error : " + e.toString());
            }
            return;
        }

        responseNow = isResponseOf(responseCode,
                BleVehicleParkInfoResponse.class);
        // park
        if (responseNow) {
            vin = model.vin;
            protocol = new BleWholeProtocol();
            try {
                // The connector gets the message without its first 6 bytes, while
                // ParkingBleManager gets the full buffer including the header.
                byte[] parkData = new byte[dstData.length - 6];
                System.arraycopy(dstData, 6, parkData, 0, parkData.length);
                VehicleConnector connector =
                        VehicleConnectionPool.getInstance().get(vin);
                connector.onReceivePilotedParking(vin, parkData);

                protocol.byte2proto(dstData, BleVehicleParkInfoResponse.class, vin);
                ParkingBleManager.getInstance().onDataReceive(vin, dstData);
            } catch (BleErrorInfo e) {
                e.printStackTrace();
            }

            return;
        }

        responseNow = isResponseOf(responseCode,
                BleVehicleUDPCiphertextResponse.class);
        if (responseNow) {
            vin = model.vin;
            protocol = new BleWholeProtocol();
            try {
                protocol.byte2proto(dstData, BleVehicleUDPCiphertextResponse.class, vin);
                VehicleUdpCiphertextProcessor.process(vin, protocol);
            } catch (BleErrorInfo e) {
                e.printStackTrace();
            }
            return;
        }

        responseNow = isResponseOf(responseCode,
                BleVehicleChallengeInfoResponse.class);
        if (responseNow) {
            vin = model.vin;
            // Challenge responses are not parsed; the raw reassembled buffer goes straight to
            // ParkingBleManager.
            ParkingBleManager.getInstance().onDataReceive(vin, dstData);
            return;
        }

        responseNow = isResponseOf(responseCode,
                BleStbAuthInfoResponse.class);
        if (responseNow) {
            vin = model.vin;
            protocol = new BleWholeProtocol();
            try {
                protocol.byte2proto(dstData, BleStbAuthInfoResponse.class, vin);
                SlaveBusinessManager.getInstance().get(vin).onReceiveAuthInfo(protocol);
            } catch (BleErrorInfo e) {
                LogUtils.e(BleDataReceiver.this, "onReceiveInnerCalibrateInfoPack error : "
                        + e.toString());
            }
            return;
        }

        // 解析数据包
        protocol = new BleWholeProtocol();
        // Fallback for request/response traffic: the reply is matched to the SendRequest that
        // carries the same serial.
        SendRequest sendRequest = null;
        boolean parseError = false;
        try {
            // 当前报文序号
            short currentMsgSerialCode = ByteTools.getShort(dstData,
                    6);

            // This serial is read from bytes 6-7 of the reassembled header, not from bytes 4-5,
            // which grouped the fragments.
            sendRequest = ConnectionRegistry.getInstance()
                    .get(deviceKey).findBySerial(currentMsgSerialCode);

            if (sendRequest == null) {
                LogUtils.e(TAG, "未找到发送结构体，当前数据不做解析");
                return;
            }

            if (sendRequest != null && sendRequest.protocol != null) {

                Class<?> clz = sendRequest.protocol.getClass();

                ProtocolBinding protocolBinding = clz.getAnnotation(ProtocolBinding.class);

                // A request class without ProtocolBinding yields code 0, which is not in
                // acceptedCodes, so it gets state 40; dispatchResult may overwrite the state
                // later.
                byte code = protocolBinding != null ? CodeResolver.resolveCode(protocolBinding,
                        SDKConfigManager
                                .getGattVersion()) :
                        0x00;

                // 根据发送请求的协议码设置结果码
                if (isAcceptedCode(code)) {
                    sendRequest.setState(30);
                } else {
                    sendRequest.setState(40);
                }
            }

            // Parsed with the response class recorded on the request, not with a class chosen by
            // the response code.
            protocol.byte2proto(dstData, sendRequest.responseClass, model.vin);
        } catch (BleErrorInfo e) {
            parseError = true;
            LogUtils.e(this, new Throwable("解析数据包时发生异常：", e.getCause()));

            if (sendRequest.responseCallback != null) {
                sendRequest.responseCallback.onFail(e);
            }
        } finally {
            // The finally block also runs after the early return for an unknown serial, so that
            // case is logged and the model is still cleared.
            if (sendRequest != null) {
                LogUtils.v(TAG, "完整数据链:\n" + sendRequest
                        .describe() + "\n" + protocol);
                // A successful parse goes to dispatchResult; a failed one, after the callback was
                // told through onFail, only records the response's res byte through
                // handleReceiveException.
                if (!parseError) {
                    BleResponseHandler.getInstance().dispatchResult(protocol, sendRequest);
                } else {
                    LogUtils.e(TAG, "解析失败，不处理 " + model);
                    BleResponseHandler.getInstance().handleReceiveException(protocol);
                }
            } else {
                LogUtils.e(TAG, "找不到发送结构体 ： " + protocol);
            }

            models.remove(model.msgSerialCode);
        }
    }

}
