/*
 * Routes clicks on the fl_on_remind and fl_off_remind rows of AirRemindActivity to its onClick and
 * removes both listeners on unbind. No widget fields are assigned on the activity, so unbind
 * clears only the listeners and the target.
 */
package com.galrato.module.settings.ui.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.settings.R;

public class AirRemindActivity_ViewBinding implements Unbinder {
  public AirRemindActivity target;

  public View onView;

  public View offView;

  public AirRemindActivity_ViewBinding(final AirRemindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_on_remind, "method 'onClick'");
    onView = view;
    // DebouncingOnClickListener drops a click that arrives before it is re-enabled on the next
    // main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_off_remind, "method 'onClick'");
    offView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    onView.setOnClickListener(null);
    onView = null;
    offView.setOnClickListener(null);
    offView = null;
  }
}
