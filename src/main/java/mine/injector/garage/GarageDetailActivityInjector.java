/*
 * Wires a device-key presenter into a GarageDetailActivity. injectMembers is the entry point for a
 * MembersInjector caller: it obtains one presenter from the stored provider and leaves the field
 * write to the static injectPresenter.
 */
package mine.injector.garage;

import com.galrato.module.mine.ui.garage.GarageDetailActivity;

import app.mine.contract.DeviceKeyCallback;
import app.mine.contract.DeviceKeyView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GarageDetailActivityInjector implements MembersInjector<GarageDetailActivity> {
    /**
     * Read on every injectMembers call; the injector holds no other state.
     */
    public final Provider<DeviceKeyView<DeviceKeyCallback>> presenterProvider;

    public GarageDetailActivityInjector(Provider<DeviceKeyView<DeviceKeyCallback>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GarageDetailActivity> create(Provider<DeviceKeyView<DeviceKeyCallback>> presenterProvider) {
        return new GarageDetailActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GarageDetailActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(GarageDetailActivity instance, DeviceKeyView<DeviceKeyCallback> presenter) {
        instance.presenter = presenter;
    }
}
