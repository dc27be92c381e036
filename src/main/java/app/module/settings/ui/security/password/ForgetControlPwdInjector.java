/*
 * Injects the presenter of a ForgetControlPwdActivity. The constructor and create both just keep
 * the provider; injectMembers takes one presenter from it per call and passes it to the static
 * injectFields, which assigns the activity's field. A presenter obtained elsewhere can be set
 * through injectFields without going through the provider.
 */
package app.module.settings.ui.security.password;

import com.galrato.module.settings.ui.security.password.ForgetControlPwdActivity;

import app.presenter.view.PasswordView;
import app.presenter.view.PasswordCheckView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ForgetControlPwdInjector implements MembersInjector<ForgetControlPwdActivity> {
  public final Provider<PasswordView<PasswordCheckView>> presenterProvider;

  public ForgetControlPwdInjector(Provider<PasswordView<PasswordCheckView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgetControlPwdActivity> create(Provider<PasswordView<PasswordCheckView>> presenterProvider) {
    return new ForgetControlPwdInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgetControlPwdActivity instance) {
    // Calls get on every injection, so the provider alone controls whether presenters are reused.
    injectFields(instance, presenterProvider.get());
  }

  /**
   * Sets the activity's presenter field with no checks or copying.
   */
  public static void injectFields(ForgetControlPwdActivity instance,
      PasswordView<PasswordCheckView> presenter) {
    instance.presenter = presenter;
  }
}
