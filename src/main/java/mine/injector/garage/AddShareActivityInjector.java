/*
 * Injects an add-share presenter into an AddShareActivity: the injector wraps a provider, and
 * injectMembers fetches a presenter from it each time and stores it in the activity's presenter
 * field through injectPresenter.
 */
package mine.injector.garage;

import com.galrato.module.mine.ui.garage.AddShareActivity;

import app.mine.contract.AddShareCallback;
import app.mine.contract.AddShareView;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Holds no state but the provider, so one instance can inject any number of activities.
 */
public final class AddShareActivityInjector  implements MembersInjector<AddShareActivity> {
    public final Provider<AddShareView<AddShareCallback>> presenterProvider;

    public AddShareActivityInjector(Provider<AddShareView<AddShareCallback>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AddShareActivity> create(Provider<AddShareView<AddShareCallback>> presenterProvider) {
        return new AddShareActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AddShareActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(AddShareActivity instance, AddShareView<AddShareCallback> presenter) {
        instance.presenter = presenter;
    }
}
