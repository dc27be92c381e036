/*
 * Sets the presenter field of a RegisterActivity. injectMembers fetches a presenter from the
 * stored provider on every call and hands it to the static injectPresenter, which can also be
 * called on its own with a ready presenter.
 */
package app.login.inject;

import com.galrato.module.login.ui.activity.RegisterActivity;

import app.login.contract.RegisterPresenter;
import app.login.contract.RegisterView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegisterMembersInjector implements MembersInjector<RegisterActivity> {
    public final Provider<RegisterPresenter<RegisterView>> presenterProvider;

    public RegisterMembersInjector(Provider<RegisterPresenter<RegisterView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RegisterActivity> create(Provider<RegisterPresenter<RegisterView>> presenterProvider) {
        return new RegisterMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RegisterActivity instance) {
        // No null check is made here, so whatever the provider returns is stored as is.
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(RegisterActivity instance, RegisterPresenter<RegisterView> presenter) {
        instance.presenter = presenter;
    }

}
