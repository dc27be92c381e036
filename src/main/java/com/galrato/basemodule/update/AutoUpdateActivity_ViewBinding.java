/*
 * Fills the update screen's three text fields from the layout and sends clicks on both tv_cancel
 * and tv_confirm to the single onClickViews, which tells them apart by view id. unbind sets the
 * fields to null, detaches both listeners and makes any later unbind call throw.
 */
package com.galrato.basemodule.update;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.basemodule.R;

public class AutoUpdateActivity_ViewBinding implements Unbinder {
  public AutoUpdateActivity target;

  public View cancelView;

  public View confirmView;

  public AutoUpdateActivity_ViewBinding(final AutoUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view is not a TextView, and the
    // error names the field.
    target.mTxtNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'mTxtNew'", TextView.class);
    target.mTxtSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTxtSize'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTxtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickViews'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    // The local view variable is reused for the second button. cancelView and confirmView keep the
    // references that unbind needs.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickViews'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields on the activity be cleared after this.target is set to null.
    AutoUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtNew = null;
    target.mTxtSize = null;
    target.mTxtContent = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
