/*
 * Holds one VehicleConnector per vin in a lazily created singleton Multiton, with generate
 * supplying new connectors. releaseAll force-disconnects every connector. updateAliveState turns
 * Bluetooth receivers, advertising and the shared KeepAliveTimer on or off depending on whether
 * any connector is connected, and VehicleConnectHelper calls it after each connection failure.
 */
package com.quariria.key.business.vehicle;

import android.content.Context;

import com.quariria.key.alive.KeepAliveTimer;
import com.quariria.key.ble.BleBroadcastReceiverManager;
import com.quariria.key.ble.advertising.AdvertisingStarter;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.multiton.Multiton;

import java.util.Map;

public class VehicleConnectionPool extends Multiton<VehicleConnector> {

    public KeepAliveTimer aliveManager = new KeepAliveTimer();

    public static volatile VehicleConnectionPool instance;

    /**
     * Double-checked locking on the volatile field lets only one instance be created and published
     * across threads.
     */
    public static VehicleConnectionPool getInstance() {
        if (instance == null) {
            synchronized (VehicleConnectionPool.class) {
                if (instance == null) {
                    instance = new VehicleConnectionPool();
                }
            }
        }
        return instance;
    }

    @Override
    public VehicleConnector generate() {
        return new VehicleConnector();
    }

    public final void releaseAll() {

        for (Map.Entry<String, VehicleConnector> entry : getMultitonPool().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof VehicleConnector) {
                ((VehicleConnector) value).forceDisconnect(entry.getKey());
            }
        }
        // The account cache update and save run after all disconnects; an exception there is only
        // logged, so the disconnects already done stand.
        try {
            AccountCache.getInstance().refresh(InitBusiness.getAppContext()).update("")
                .onSave(InitBusiness.getAppContext());
        } catch (Exception e) {
            LogUtils.d(e.toString());

        }

    }

    public final void updateAliveState() {
        int count = 0;
        for (Map.Entry<String, VehicleConnector> entry : getMultitonPool().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof VehicleConnector) {
                boolean connected = ((VehicleConnector) value).isConnected();
                if (connected) {
                    count++;
                }
            }
        }

        // With no connected vehicle, both broadcast receivers, advertising and the timer are
        // stopped. With at least one, the timer is started with the app context, falling back to
        // the context cached in AppStateCache.
        if (count == 0) {

            BleBroadcastReceiverManager.getInstance().unregisterBondReceiver();

            BleBroadcastReceiverManager.getInstance().unregisterSwitchReceiver();

            AdvertisingStarter.getInstance().stopAdvertise();
            aliveManager.stopTimer();

        } else {
            Context context = InitBusiness.getAppContext() != null ? InitBusiness.getAppContext()
                : AppStateCache.getInstance().getContext();
            aliveManager.start(context);
        }
    }
}
