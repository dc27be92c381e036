package app.module.settings.ui.security;

import com.galrato.module.settings.ui.security.ClearAccountActivity;

import app.presenter.view.WorkModeView;
import app.presenter.view.RefreshView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ClearAccountInjector implements MembersInjector<ClearAccountActivity> {
  public final Provider<WorkModeView<RefreshView>> presenterProvider;

  public ClearAccountInjector(Provider<WorkModeView<RefreshView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClearAccountActivity> create(Provider<WorkModeView<RefreshView>> presenterProvider) {
    return new ClearAccountInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClearAccountActivity instance) {
    injectFields(instance, presenterProvider.get());
  }

  /**
   * Sets the activity's presenter field with no checks or copying.
   */
  public static void injectFields(ClearAccountActivity instance,
      WorkModeView<RefreshView> presenter) {
    instance.presenter = presenter;
  }
}
