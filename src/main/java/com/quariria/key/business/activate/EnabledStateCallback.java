/*
 * Passes the result of a key-state check on to the caller's QuaririaKeyEnabledStateCallback. On
 * success it sends 0 when the key is enabled and 1 when it is not; otherwise it forwards the
 * exception.
 */
package com.quariria.key.business.activate;

import com.quariria.key.exception.QuaririaException;

public final class EnabledStateCallback extends Activator.ActivateCallback {

    public VehicleActivator vehicleActivator;

    public EnabledStateCallback(VehicleActivator vehicleActivator) {
        this.vehicleActivator = vehicleActivator;
    }

    @Override
    public void onStatusResult(boolean result, boolean isEnabled, QuaririaException exception) {
        if (result) {
            VehicleActivator.getCallbackHolder(vehicleActivator).getInternalKeyEnabledStateCallback().onSuccess(isEnabled? 0 : 1);

        } else {
            VehicleActivator.getCallbackHolder(vehicleActivator).getInternalKeyEnabledStateCallback().onError(exception);
        }
    }
}
