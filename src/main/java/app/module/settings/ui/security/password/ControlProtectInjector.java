/*
 * Supplies the presenter of a ControlProtectActivity. The provider passed to create or the
 * constructor is kept, and injectMembers asks it for one presenter and forwards it to the static
 * injectFields, which assigns the field. injectFields can also be called directly with an existing
 * presenter.
 */
package app.module.settings.ui.security.password;

import com.galrato.module.settings.ui.security.password.ControlProtectActivity;

import app.presenter.view.SwitchView;
import app.presenter.view.TripView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ControlProtectInjector implements MembersInjector<ControlProtectActivity> {
  public final Provider<SwitchView<TripView>> presenterProvider;

  public ControlProtectInjector(Provider<SwitchView<TripView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ControlProtectActivity> create(Provider<SwitchView<TripView>> presenterProvider) {
    return new ControlProtectInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ControlProtectActivity instance) {
    // A fresh get on each injection; any sharing of presenters comes from the provider itself.
    injectFields(instance, presenterProvider.get());
  }

  /**
   * Sets the activity's presenter field with no checks or copying.
   */
  public static void injectFields(ControlProtectActivity instance,
      SwitchView<TripView> presenter) {
    instance.presenter = presenter;
  }
}
