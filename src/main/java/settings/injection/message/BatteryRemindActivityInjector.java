/*
 * Dagger members injector for BatteryRemindActivity: each injection asks its provider for a
 * ControlView presenter and stores it in the activity's presenter field. The static injectFields
 * performs that assignment directly when a presenter is already at hand.
 */
package settings.injection.message;

import com.galrato.module.settings.ui.message.BatteryRemindActivity;

import app.presenter.view.ControlView;
import app.presenter.view.ProtectView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BatteryRemindActivityInjector implements MembersInjector<BatteryRemindActivity> {
  public final Provider<ControlView<ProtectView>> presenterProvider;

  public BatteryRemindActivityInjector(Provider<ControlView<ProtectView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BatteryRemindActivity> create(Provider<ControlView<ProtectView>> presenterProvider) {
    return new BatteryRemindActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BatteryRemindActivity instance) {
    // The provider is consulted on every injection, and the result replaces any earlier field
    // value.
    injectFields(instance, presenterProvider.get());
  }

  public static void injectFields(BatteryRemindActivity instance,
      ControlView<ProtectView> presenter) {
    instance.presenter = presenter;
  }
}
