/*
 * Clears retry and progress state kept for one vehicle in four registries, all keyed by the same
 * car string: notify opening, MTU setting, authentication and activation.
 */
package com.quariria.key.ble;

import com.quariria.key.ble.compat.BleCompatFactory;
import com.quariria.key.ble.mtu.BleMtuSetter;
import com.quariria.key.ble.mtu.MtuSetterFactory;
import com.quariria.key.business.auth.AuthBusiness;
import com.quariria.key.business.auth.AuthRegistry;
import com.quariria.key.business.activate.ActivateComponent;
import com.quariria.key.business.activate.VehicleActivator;
import com.quariria.key.compat.stone.business.notify.NotifyOpener;

public final class BleDeviceReleaser {

    // Resets the per-vehicle BLE and business state held for the given vehicle
    public static void release(String car) {
        ((NotifyOpener)BleCompatFactory.getInstance().get(car)).releaseRetry();
        ((BleMtuSetter)MtuSetterFactory.getInstance().get(car)).releaseRetry();
        ((AuthBusiness) AuthRegistry.getInstance().get(car)).reset();
        // Activation is reset through a static VehicleActivator method that takes the instance
        // looked up for this car.
        VehicleActivator.resetActivating((VehicleActivator)ActivateComponent.getInstance().get(car));
    }
}
