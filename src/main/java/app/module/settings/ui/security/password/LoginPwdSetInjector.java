/*
 * Sets the presenter of a LoginPwdSetActivity. The stored provider yields one presenter per
 * injectMembers call, and the static injectFields assigns it to the activity. Because injectFields
 * takes the presenter directly, it works without any provider.
 */
package app.module.settings.ui.security.password;

import com.galrato.module.settings.ui.security.password.LoginPwdSetActivity;

import app.presenter.view.ChangeView;
import app.presenter.view.BaseView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginPwdSetInjector implements MembersInjector<LoginPwdSetActivity> {
  public final Provider<ChangeView<BaseView>> presenterProvider;

  public LoginPwdSetInjector(Provider<ChangeView<BaseView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginPwdSetActivity> create(Provider<ChangeView<BaseView>> presenterProvider) {
    return new LoginPwdSetInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginPwdSetActivity instance) {
    // A new get per call; the provider determines whether the same presenter comes back.
    injectFields(instance, presenterProvider.get());
  }

  /**
   * Sets the activity's presenter field with no checks or copying.
   */
  public static void injectFields(LoginPwdSetActivity instance,
      ChangeView<BaseView> presenter) {
    instance.presenter = presenter;
  }
}
