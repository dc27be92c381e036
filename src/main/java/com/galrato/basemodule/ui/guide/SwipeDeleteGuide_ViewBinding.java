/*
 * Looks up iv_delete as an ImageView, stores it in the activity's mImgDelete field and routes
 * btn_known clicks to onClickViews. unbind clears the field and the listener.
 */
package com.galrato.basemodule.ui.guide;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.basemodule.R;

public class SwipeDeleteGuide_ViewBinding implements Unbinder {
  public SwipeDeleteGuide target;

  public View knownView;

  public SwipeDeleteGuide_ViewBinding(final SwipeDeleteGuide target, View source) {
    this.target = target;

    View view;
    // Fails if iv_delete is missing or is not an ImageView, and the message names the field.
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mImgDelete'", ImageView.class);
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
    // Copies target to a local so the activity's field can still be cleared after this.target is
    // set to null.
    SwipeDeleteGuide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgDelete = null;

    knownView.setOnClickListener(null);
    knownView = null;
  }
}
