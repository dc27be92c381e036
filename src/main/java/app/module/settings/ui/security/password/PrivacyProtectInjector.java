/*
 * Injects the presenter of a PrivacyProtectActivity. The provider given to the constructor or
 * create is kept, and injectMembers fetches one presenter from it per call and passes it to the
 * static injectFields for the assignment. injectFields can also be used directly with a presenter
 * made elsewhere.
 */
package app.module.settings.ui.security.password;

import com.galrato.module.settings.ui.security.password.PrivacyProtectActivity;

import app.presenter.view.AlarmView;
import app.presenter.view.NotifyView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PrivacyProtectInjector implements MembersInjector<PrivacyProtectActivity> {
  public final Provider<AlarmView<NotifyView>> presenterProvider;

  public PrivacyProtectInjector(Provider<AlarmView<NotifyView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrivacyProtectActivity> create(Provider<AlarmView<NotifyView>> presenterProvider) {
    return new PrivacyProtectInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrivacyProtectActivity instance) {
    // The provider is asked again on each injection, so it decides whether presenters are shared.
    injectFields(instance, presenterProvider.get());
  }

  /**
   * Sets the activity's presenter field with no checks or copying.
   */
  public static void injectFields(PrivacyProtectActivity instance,
      AlarmView<NotifyView> presenter) {
    instance.presenter = presenter;
  }
}
