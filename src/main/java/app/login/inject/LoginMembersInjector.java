/*
 * Sets the presenter field of a LoginActivity. injectMembers fetches a presenter from the stored
 * provider on each call and hands it to the static injectPresenter, which only performs the field
 * assignment.
 */
package app.login.inject;

import com.galrato.module.login.ui.activity.LoginActivity;

import app.login.contract.LoginPresenter;
import app.login.contract.LoginView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginMembersInjector implements MembersInjector<LoginActivity> {
    public final Provider<LoginPresenter<LoginView>> presenterProvider;

    public LoginMembersInjector(Provider<LoginPresenter<LoginView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<LoginPresenter<LoginView>> presenterProvider) {
        return new LoginMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    /**
     * The field is written directly, so the activity must be able to reach this assignment from
     * this package.
     */
    public static void injectPresenter(LoginActivity instance, LoginPresenter<LoginView> presenter) {
        instance.presenter = presenter;
    }

}
