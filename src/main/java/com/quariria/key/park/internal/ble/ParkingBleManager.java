/*
 * Routes incoming BLE frames for a vehicle to the RPA or AVP business object registered for that
 * VIN, and notifies them and the data sender when the vehicle disconnects. onDataReceive first
 * drops the frame if nothing is registered or the connection pool reports a state other than 0. It
 * then classifies the frame by bytes 0 and 6 using the checks inherited from BaseBleParking,
 * parses it into a response object and calls the matching business callback. AVP parking-info
 * frames are delivered through MainHandler; every other callback runs on the caller's thread.
 */
package com.quariria.key.park.internal.ble;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleVehicleChallengeInfoResponse;
import com.quariria.key.ble.bean.recv.BleVehicleParkInfoResponse;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.MainHandler;

/**
 * 业务类
 *
 */
public class ParkingBleManager extends BaseBleParking {
    /**
     * Holder is initialised by the JVM on first access, so the single instance is built lazily and
     * only once.
     */
    public static class Holder {
        public static final ParkingBleManager holder = new ParkingBleManager();
    }

    public static ParkingBleManager getInstance() {
        return Holder.holder;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private ParkingBleManager() {

    }

    /**
     * 收到车辆响应
     *
     * @param vin  VIN
     * @param data byte[]
     */
    public void onDataReceive(final String vin, final byte[] data) {
        if (!canReceiveData()) {
            return;
        }
        // Only connection state 0 lets a frame through; any other value drops it silently.
        if (VehicleConnectionPool.getInstance().get(vin).getConnectState(vin) != 0) {
            return;
        }
        // The classifiers read data[0] and data[6], so data needs at least 7 bytes. Each byte pair
        // tested below is different, so a frame matches at most one branch. Parse errors in
        // getParsedResponse are only printed, and the instanceof test then rejects a null or other
        // result.
        if (isRpaParkingInfo(data)) {
            IBaseProtocol response = getParsedResponse(data, BleVehicleParkInfoResponse.class, vin);
            if (response instanceof BleVehicleParkInfoResponse && getRpaBusiness(vin) != null) {
                getRpaBusiness(vin).onReceiveVehicleInfo((BleVehicleParkInfoResponse) response, vin);
            }
        }
        // 车端挑战码
        if (isRpaChallenge(data)) {
            BleWholeProtocol wholeProtocol = new BleWholeProtocol();
            try {
                // A BleErrorInfo thrown here skips the rest of this branch and is only printed.
                wholeProtocol.byte2proto(data, BleVehicleChallengeInfoResponse.class, vin);
                if (getRpaBusiness(vin) != null) {
                    byte[] vehicleChallenge = ((BleVehicleChallengeInfoResponse) wholeProtocol.getProto()).getData();
                    // A challenge shorter than 8 bytes is logged and the frame is dropped.
                    if (vehicleChallenge == null || vehicleChallenge.length < 8) {
                        LogUtils.i(this, "车端挑战码信息不正确");
                        return;
                    }
                    // The message id and serial code of the parsed frame are handed over together
                    // with the challenge.
                    byte msgId = wholeProtocol.getMsgId();
                    short msgSerialCode = wholeProtocol.getMsgSerialCode();
                    getRpaBusiness(vin).onReceiveVehicleChallengeInfo(msgId, msgSerialCode, vehicleChallenge);
                }
            } catch (BleErrorInfo e) {
                e.printStackTrace();
            }
        }
        // 接收路径
        if (isAvpParkingPath(data)) {
            // Path frames parse into the same response type as parking info; only the data payload
            // is passed to AVP.
            IBaseProtocol response = getParsedResponse(data, BleVehicleParkInfoResponse.class, vin);
            if (response instanceof BleVehicleParkInfoResponse && getAvpBusiness(vin) != null) {
                getAvpBusiness(vin).onReceiveParkingRoute(((BleVehicleParkInfoResponse) response).getData());
            }
        }
        // 接收泊车信息
        if (isAvpParkingInfo(data)) {
            final IBaseProtocol response = getParsedResponse(data, BleVehicleParkInfoResponse.class, vin);
            if (response instanceof BleVehicleParkInfoResponse) {
                // Posted to the main thread; the AVP business is looked up when the task runs, not
                // when the frame arrives, so nothing is called if none is registered by then.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getAvpBusiness(vin) != null) {
                            getAvpBusiness(vin).onReceiveParkingInfo(((BleVehicleParkInfoResponse) response).getData());
                        }
                    }
                });

            }
        }
        // 车端挑战码
        if (isAvpChallenge(data)) {
            BleWholeProtocol wholeProtocol = new BleWholeProtocol();
            try {
                wholeProtocol.byte2proto(data, BleVehicleChallengeInfoResponse.class, vin);
                // Without an AVP business the method returns; this is the last branch, so nothing
                // else is skipped.
                if (getAvpBusiness(vin) == null) {
                    return;
                }
                byte[] vehicleChallenge = ((BleVehicleChallengeInfoResponse) wholeProtocol.getProto()).getData();
                if (vehicleChallenge == null || vehicleChallenge.length < 8) {
                    LogUtils.i(this, "车端挑战码信息不正确");
                    return;
                }
                byte msgId = wholeProtocol.getMsgId();
                short msgSerialCode = wholeProtocol.getMsgSerialCode();
                getAvpBusiness(vin).onReceiveVehicleChallengeInfo(msgId, msgSerialCode, vehicleChallenge);
            } catch (BleErrorInfo e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 车辆连接断开
     *
     * @param vin VIN
     */
    public void onVehicleDisconnect(String vin) {
        // Each registered business is told separately, then the sender is reset; a missing entry
        // is simply skipped.
        if (getRpaBusiness(vin) != null) {
            getRpaBusiness(vin).onVehicleDisConnected();
        }
        if (getAvpBusiness(vin) != null) {
            getAvpBusiness(vin).onVehicleDisConnected();
        }
        if (getDataSender(vin) != null) {
            LogUtils.i(this, "receive disconnect for data sender");
            getDataSender(vin).reset();
        }
    }
}
