/*
 * Dagger members injector for AddressSetActivity: it takes one presenter from its provider per
 * injection and assigns it to the activity's presenter field. The static injectFields allows the
 * same assignment without a provider.
 */
package settings.injection.address;

import com.galrato.module.settings.ui.address.AddressSetActivity;

import app.presenter.view.CollectView;
import app.presenter.view.LoadableView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddressSetActivityInjector implements MembersInjector<AddressSetActivity> {
  public final Provider<LoadableView<CollectView>> presenterProvider;

  public AddressSetActivityInjector(Provider<LoadableView<CollectView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddressSetActivity> create(Provider<LoadableView<CollectView>> presenterProvider) {
    return new AddressSetActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddressSetActivity instance) {
    // Each call asks the provider again and overwrites the activity's field.
    injectFields(instance, presenterProvider.get());
  }

  public static void injectFields(AddressSetActivity instance,
      LoadableView<CollectView> presenter) {
    instance.presenter = presenter;
  }
}
