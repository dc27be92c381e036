/*
 * Sets the presenter field of a ForgetPwdActivity. injectMembers takes a presenter from the stored
 * provider and passes it to the static injectPresenter, which callers can also use directly when
 * they already hold a presenter.
 */
package app.login.inject;

import com.galrato.module.login.ui.activity.ForgetPwdActivity;

import app.login.contract.ForgetPwdPresenter;
import app.login.contract.ForgetPwdView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ForgetPwdMembersInjector implements MembersInjector<ForgetPwdActivity> {
    public final Provider<ForgetPwdPresenter<ForgetPwdView>> presenterProvider;

    public ForgetPwdMembersInjector(Provider<ForgetPwdPresenter<ForgetPwdView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ForgetPwdActivity> create(Provider<ForgetPwdPresenter<ForgetPwdView>> presenterProvider) {
        return new ForgetPwdMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ForgetPwdActivity instance) {
        // The provider is asked again on every call, and whether that returns a fresh presenter
        // depends on the provider.
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(ForgetPwdActivity instance, ForgetPwdPresenter<ForgetPwdView> presenter) {
        instance.presenter = presenter;
    }

}
