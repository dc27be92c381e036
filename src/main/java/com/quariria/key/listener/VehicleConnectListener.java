/*
 * Callback base class for vehicle connection events with empty default bodies, so a subclass
 * overrides only the events it needs. Several events come in pairs: a deprecated form without a
 * vehicle id and a current form that takes one, which lets one listener tell several vehicles
 * apart.
 */
package com.quariria.key.listener;

import com.quariria.key.business.bean.QuaririaBleDevice;
import com.quariria.key.compat.stone.business.error.ConnectErrorInfo;
import com.quariria.key.exception.QuaririaException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleConnectListener {
    @Deprecated
    public void onCalibrateRequest() {
    }

    public void onCalibrateRequest(String vehicleId) {
    }

    public void onConnectFail(String vehicleId, QuaririaException exception) {
    }

    /**
     * This deprecated failure callback takes ConnectErrorInfo, whereas onConnectFail carries a
     * QuaririaException.
     */
    @Deprecated
    public void onConnectFailure(String vehicleId, ConnectErrorInfo connectErrorInfo) {
    }

    public void onConnected(String vehicleId) {
    }

    public void onDisconnect(String vehicleId) {
    }

    /**
     * This overload covers disconnects that come with an error; the single-argument form carries
     * none.
     */
    public void onDisconnect(String vehicleId, QuaririaException exception) {
    }

    /**
     * onReceivePairCode takes the same arguments.
     */
    @Deprecated
    public void onPairCode(String vehicleId, String pairCode) {
    }

    @Deprecated
    public void onPairCompleted() {
    }

    public void onPairCompleted(String vehicleId) {
    }

    @Deprecated
    public void onReadBleDevice(QuaririaBleDevice device) {
    }

    public void onReadBleDevice(String vehicleId, QuaririaBleDevice device) {
    }

    public void onReceiveDataFromPeripheral(String vehicleId, byte[] data) {
    }

    public void onReceivePairCode(String vehicleId, String pairCode) {
    }

    @Deprecated
    public void onReceivePilotedParking(byte[] data) {
    }

    public void onReceivePilotedParking(String vehicleId, byte[] data) {
    }

    /**
     * There are two vehicle-info overloads: one takes a flat string map and the other a nested map
     * of maps.
     */
    public void onReceiveVehicleInfo(String vehicleId, HashMap<String, String> info) {
    }

    public void onReceiveVehicleInfo(String vehicleId, Map<String, Map<String, Object>> info) {
    }

    @Deprecated
    public void onReceiveVehicleStatus(byte[] status) {
    }

    public void onReceiveVehicleStatus(String vehicleId, byte[] status) {
    }

    @Deprecated
    public void onReceiveWarningsWhenLeaveCar(List<Integer> warnings) {
    }

    public void onReceiveWarningsWhenLeaveCar(String vehicleId, List<Integer> warnings) {
    }
}
