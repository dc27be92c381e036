package settings.injection.address;

import com.galrato.module.settings.ui.address.AddressSetActivity;

import app.presenter.view.CollectView;
import app.presenter.view.LoadableView;

import g.b;

public final class AddressSetActivityInjector implements b<AddressSetActivity> {
  /**
   * Overwrites the activity's presenter field; the field must be accessible from this package.
   */
  public static void injectFields(AddressSetActivity instance,
      LoadableView<CollectView> presenter) {
    instance.presenter = presenter;
  }
}
