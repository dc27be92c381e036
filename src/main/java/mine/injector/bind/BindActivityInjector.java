/*
 * Supplies a BindActivity with its bind-vehicle presenter: the provider is stored at construction,
 * and each injectMembers call fetches a presenter from it and writes it into the activity through
 * injectPresenter.
 */
package mine.injector.bind;

import com.galrato.module.mine.ui.bind.BindActivity;

import app.mine.contract.BindVehicleCallback;
import app.mine.contract.BindVehicleView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BindActivityInjector  implements MembersInjector<BindActivity> {
    public final Provider<BindVehicleView<BindVehicleCallback>> presenterProvider;

    public BindActivityInjector(Provider<BindVehicleView<BindVehicleCallback>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BindActivity> create(Provider<BindVehicleView<BindVehicleCallback>> presenterProvider) {
        return new BindActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BindActivity instance) {
        // Nothing is fetched from the provider until an activity is injected, and each call
        // fetches again.
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(BindActivity instance, BindVehicleView<BindVehicleCallback> presenter) {
        instance.presenter = presenter;
    }
}
