/*
 * Sets the presenter field of a DeviceManageActivity. The constructor keeps a provider;
 * injectMembers pulls one presenter from it and hands it to the static injectFields, which
 * performs the plain assignment. Tests or callers with a ready presenter can call injectFields
 * directly and skip the provider.
 */
package app.module.settings.ui.security.device;

import com.galrato.module.settings.ui.security.device.DeviceManageActivity;

import app.presenter.view.LockView;
import app.presenter.view.LoginDeviceView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeviceManageInjector implements MembersInjector<DeviceManageActivity> {
  public final Provider<LockView<LoginDeviceView>> presenterProvider;

  public DeviceManageInjector(Provider<LockView<LoginDeviceView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeviceManageActivity> create(Provider<LockView<LoginDeviceView>> presenterProvider) {
    return new DeviceManageInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeviceManageActivity instance) {
    // The provider is queried on every call, so it decides whether presenters are new or shared.
    injectFields(instance, presenterProvider.get());
  }

  /**
   * Sets the activity's presenter field with no checks or copying.
   */
  public static void injectFields(DeviceManageActivity instance,
      LockView<LoginDeviceView> presenter) {
    instance.presenter = presenter;
  }
}
