/*
 * Injects the presenter of a ControlPwdSetActivity. The stored provider is asked for one presenter
 * each time injectMembers runs, and the static injectFields writes it into the activity's field.
 * Since injectFields needs no provider, it also serves callers that build the presenter
 * themselves.
 */
package app.module.settings.ui.security.password;

import com.galrato.module.settings.ui.security.password.ControlPwdSetActivity;

import app.presenter.view.MessageView;
import app.presenter.view.ReportView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ControlPwdSetInjector implements MembersInjector<ControlPwdSetActivity> {
  public final Provider<MessageView<ReportView>> presenterProvider;

  public ControlPwdSetInjector(Provider<MessageView<ReportView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ControlPwdSetActivity> create(Provider<MessageView<ReportView>> presenterProvider) {
    return new ControlPwdSetInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ControlPwdSetActivity instance) {
    // The activity ends up with whatever this get returns, including a shared instance if the
    // provider is scoped.
    injectFields(instance, presenterProvider.get());
  }

  /**
   * Sets the activity's presenter field with no checks or copying.
   */
  public static void injectFields(ControlPwdSetActivity instance,
      MessageView<ReportView> presenter) {
    instance.presenter = presenter;
  }
}
