/*
 * Fills the presenter field of an AboutUsActivity with a version-check presenter taken from a
 * provider. create only wraps the provider; injectMembers asks the provider for one presenter on
 * each call and passes it to the static injectPresenter.
 */
package mine.injector.about;

import com.galrato.module.mine.ui.about.AboutUsActivity;

import app.mine.contract.VersionCheckCallback;
import app.mine.contract.VersionCheckView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AboutUsActivityInjector implements MembersInjector<AboutUsActivity> {
    public final Provider<VersionCheckView<VersionCheckCallback>> presenterProvider;

    public AboutUsActivityInjector(Provider<VersionCheckView<VersionCheckCallback>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AboutUsActivity> create(Provider<VersionCheckView<VersionCheckCallback>> presenterProvider) {
        return new AboutUsActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AboutUsActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    /**
     * Static so a caller that already holds a presenter can set the field without a provider.
     */
    public static void injectPresenter(AboutUsActivity instance, VersionCheckView<VersionCheckCallback> presenter) {
        instance.presenter = presenter;
    }
}
