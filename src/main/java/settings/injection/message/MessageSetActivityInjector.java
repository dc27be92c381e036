package settings.injection.message;

import com.galrato.module.settings.ui.message.MessageSetActivity;

import app.presenter.view.ExportView;
import app.presenter.view.LocationView;

import g.b;

public final class MessageSetActivityInjector implements b<MessageSetActivity> {
  /**
   * Sets the activity's presenter field with no checks or copying.
   */
  public static void injectFields(MessageSetActivity instance,
      LocationView<ExportView> presenter) {
    instance.presenter = presenter;
  }
}
