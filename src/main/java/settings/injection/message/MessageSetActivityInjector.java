/*
 * Dagger members injector for MessageSetActivity: each injection fetches a LocationView presenter
 * from the provider and writes it to the activity's presenter field. The static injectFields does
 * the same write for a presenter supplied by the caller.
 */
package settings.injection.message;

import com.galrato.module.settings.ui.message.MessageSetActivity;

import app.presenter.view.ExportView;
import app.presenter.view.LocationView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MessageSetActivityInjector implements MembersInjector<MessageSetActivity> {
  public final Provider<LocationView<ExportView>> presenterProvider;

  public MessageSetActivityInjector(Provider<LocationView<ExportView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageSetActivity> create(Provider<LocationView<ExportView>> presenterProvider) {
    return new MessageSetActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageSetActivity instance) {
    // A second injection asks the provider again and replaces the stored presenter.
    injectFields(instance, presenterProvider.get());
  }

  public static void injectFields(MessageSetActivity instance,
      LocationView<ExportView> presenter) {
    instance.presenter = presenter;
  }
}
