/*
 * Hands a BleSetActivity its switch presenter. The provider passed to create is stored, and
 * injectMembers calls get on it for every activity injected, then assigns the result through
 * injectPresenter.
 */
package mine.injector.garage;

import com.galrato.module.mine.ui.garage.BleSetActivity;

import app.mine.contract.SwitchCallback;
import app.mine.contract.SwitchView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BleSetActivityInjector  implements MembersInjector<BleSetActivity> {
    public final Provider<SwitchView<SwitchCallback>> presenterProvider;

    public BleSetActivityInjector(Provider<SwitchView<SwitchCallback>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BleSetActivity> create(Provider<SwitchView<SwitchCallback>> presenterProvider) {
        return new BleSetActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BleSetActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    /**
     * Direct assignment with no checks; calling it again replaces the earlier presenter.
     */
    public static void injectPresenter(BleSetActivity instance, SwitchView<SwitchCallback> presenter) {
        instance.presenter = presenter;
    }
}
