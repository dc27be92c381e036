package settings.injection.message;

import com.galrato.module.settings.ui.message.BatteryRemindActivity;

import app.presenter.view.ControlView;
import app.presenter.view.ProtectView;

import g.b;

public final class BatteryRemindActivityInjector implements b<BatteryRemindActivity> {
  /**
   * Assigns the presenter directly; any earlier value is replaced.
   */
  public static void injectFields(BatteryRemindActivity instance,
      ControlView<ProtectView> presenter) {
    instance.presenter = presenter;
  }
}
