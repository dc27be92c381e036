/*
 * Fills the presenter field of a ClearAccountActivity. A provider is stored at construction, and
 * injectMembers takes one presenter from it per call and passes it to the static injectFields,
 * which does the assignment. Because injectFields is public and static, a caller that already
 * holds a presenter can set the field without a provider.
 */
package app.module.settings.ui.security;

import com.galrato.module.settings.ui.security.ClearAccountActivity;

import app.presenter.view.ClearAccountContract;
import app.presenter.view.RefreshView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ClearAccountInjector implements MembersInjector<ClearAccountActivity> {
  public final Provider<ClearAccountContract<RefreshView>> presenterProvider;

  public ClearAccountInjector(Provider<ClearAccountContract<RefreshView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClearAccountActivity> create(Provider<ClearAccountContract<RefreshView>> presenterProvider) {
    return new ClearAccountInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClearAccountActivity instance) {
    // Each injection calls get again, so whether activities share a presenter is decided by the
    // provider.
    injectFields(instance, presenterProvider.get());
  }

  /**
   * Sets the activity's presenter field with no checks or copying.
   */
  public static void injectFields(ClearAccountActivity instance,
      ClearAccountContract<RefreshView> presenter) {
    instance.presenter = presenter;
  }
}
