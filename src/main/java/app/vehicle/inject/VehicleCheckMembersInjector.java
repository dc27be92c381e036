package app.vehicle.inject;

import dagger.MembersInjector;

import com.galrato.module.service.ui.check.VehicleCheckActivity;

import service.view.VehicleCheckDataView;
import service.view.VehicleCheckView;

/**
 * Sets the activity's presenter field directly, so the field must stay non-private and keep this
 * exact generic type.
 */
public final class VehicleCheckMembersInjector implements MembersInjector<VehicleCheckActivity> {

    /**
     * Only assigns; a null presenter is stored as is and no earlier value is kept.
     */
    public static void injectVehicleCheckActivity(VehicleCheckActivity activity, VehicleCheckView<VehicleCheckDataView> presenter) {
        activity.presenter = presenter;
    }
}
