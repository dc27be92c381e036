/*
 * Puts a presenter into a ForgetLoginPwdActivity. The provider given at construction is kept;
 * injectMembers obtains one presenter from it and hands it to the static injectFields, which
 * assigns the field. injectFields can also be called directly when a presenter is already at hand.
 */
package app.module.settings.ui.security.password;

import com.galrato.module.settings.ui.security.password.ForgetLoginPwdActivity;

import app.presenter.view.VerifyView;
import app.presenter.view.VerifyCheckView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ForgetLoginPwdInjector implements MembersInjector<ForgetLoginPwdActivity> {
  public final Provider<VerifyView<VerifyCheckView>> presenterProvider;

  public ForgetLoginPwdInjector(Provider<VerifyView<VerifyCheckView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgetLoginPwdActivity> create(Provider<VerifyView<VerifyCheckView>> presenterProvider) {
    return new ForgetLoginPwdInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgetLoginPwdActivity instance) {
    // Every injection pulls from the provider again, so reuse depends on how it is scoped.
    injectFields(instance, presenterProvider.get());
  }

  /**
   * Sets the activity's presenter field with no checks or copying.
   */
  public static void injectFields(ForgetLoginPwdActivity instance,
      VerifyView<VerifyCheckView> presenter) {
    instance.presenter = presenter;
  }
}
