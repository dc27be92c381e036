/*
 * Fills the presenter field of a VehicleCheckActivity with a VehicleCheckView of
 * VehicleCheckDataView taken from the provider that create wraps; injectMembers delegates to the
 * static setter.
 */
package app.vehicle.inject;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.galrato.module.service.ui.check.VehicleCheckActivity;

import service.view.VehicleCheckDataView;
import service.view.VehicleCheckView;

public final class VehicleCheckMembersInjector implements MembersInjector<VehicleCheckActivity> {
    public final Provider<VehicleCheckView<VehicleCheckDataView>> presenterProvider;

    public VehicleCheckMembersInjector(Provider<VehicleCheckView<VehicleCheckDataView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VehicleCheckActivity> create(Provider<VehicleCheckView<VehicleCheckDataView>> presenterProvider) {
        return new VehicleCheckMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(VehicleCheckActivity instance) {
        // Each injection takes a presenter from the provider at that moment, so the provider must
        // be able to supply one whenever the activity is injected.
        injectVehicleCheckActivity(instance, presenterProvider.get());
    }

    public static void injectVehicleCheckActivity(VehicleCheckActivity activity, VehicleCheckView<VehicleCheckDataView> presenter) {
        activity.presenter = presenter;
    }
}
