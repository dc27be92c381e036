/*
 * Wires the guide's btn_known view to onClickViews through ButterKnife. unbind detaches the
 * listener and drops both references.
 */
package com.galrato.basemodule.ui.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.basemodule.R;

public class BleControlGuide_ViewBinding implements Unbinder {
  public BleControlGuide target;

  public View knownView;

  public BleControlGuide_ViewBinding(final BleControlGuide target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks btn_known, and the error text names the bound method.
    view = Utils.findRequiredView(source, R.id.btn_known, "method 'onClickViews'");
    knownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind call fail here instead of touching the
    // already-cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    knownView.setOnClickListener(null);
    knownView = null;
  }
}
