/*
 * Passes encrypted UDP-channel data received from a vehicle to KeyTaHelper and forwards the
 * resulting plain bytes to the app's connect listener. The vehicle's stored property decides which
 * helper call is used. Every failure ends in a single error log rather than being passed to the
 * caller.
 */
package com.quariria.key.ble.receive2;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleVehicleUDPCiphertextResponse;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.app.VehicleConnectDelegate;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;

/**
 * ble vehicle UDP ciphertext processor
 */
public final class VehicleUdpCiphertextProcessor {
    /**
     * ble vehicle UDP ciphertext process method
     */
    public static void process(String vin, BleWholeProtocol response) {
        try {

            BleVehicleUDPCiphertextResponse proto = (BleVehicleUDPCiphertextResponse) response.getProto();
            // Empty or missing ciphertext is logged and returns before any helper call is made.
            if (proto.getData() == null || proto.getData().length == 0) {
                LogUtils.e("BleVehicleUdpCiphertextProcessor", "VehicleUdpCiphertext is empty");
                return;
            }
            // Any exception from this lookup is caught below and logged like a decryption failure.
            QuaririaVehicleProperty quaririaVehicleProperty = VehicleConnectionPool.getInstance().get(vin).getVehicleProperty();
            // Only a secure key policy of exactly 2 selects requestRootAuth; a missing property or
            // any other value falls back to requestAuthData.
            boolean isRootAuth = quaririaVehicleProperty != null && 2 == quaririaVehicleProperty.getVehicleSecureKeyPolicy();

            Result result;
            if (isRootAuth) {
                result = KeyTaHelper.getInstance().requestRootAuth(vin, proto.getData());
            } else {
                result = KeyTaHelper.getInstance().requestAuthData(vin, proto.getData());
            }
            // Data reaches the listener only when the result succeeded and its payload is a byte
            // array; otherwise the exception thrown next carries the result's error message into
            // the log.
            if (result.isSuccess() && result.getData() instanceof byte[]) {
                VehicleConnectDelegate.getInstance().getConnectListener().onReceiveDataFromPeripheral(vin, (byte[]) result.getData());
            } else {
                throw new Exception("解密失败," + result.getErrorMessage());
            }

        } catch (Exception e) {
            LogUtils.e("BleVehicleUdpCiphertextProcessor", "处理车端UDP通道密文数据失败," + e.getMessage());
        }
    }

}
