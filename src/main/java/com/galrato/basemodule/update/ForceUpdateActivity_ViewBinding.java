/*
 * Connects ForceUpdateActivity to its layout: the constructor looks up each view by id, stores it
 * in the activity's fields, and routes clicks on the exit and confirm views to onClickViews.
 * unbind undoes all of this once, clearing the fields and detaching both listeners.
 */
package com.galrato.basemodule.update;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.galrato.basemodule.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForceUpdateActivity_ViewBinding implements Unbinder {
  private ForceUpdateActivity target;

  private View exitView;

  private View confirmView;

  public ForceUpdateActivity_ViewBinding(final ForceUpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here rather than later on a null field.
    target.mLlNewVersion = Utils.findRequiredViewAsType(source, R.id.ll_new_version, "field 'mLlNewVersion'", LinearLayout.class);
    target.mTxtNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'mTxtNew'", TextView.class);
    target.mTxtSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTxtSize'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTxtContent'", TextView.class);
    target.mClProgress = Utils.findRequiredViewAsType(source, R.id.cl_progress, "field 'mClProgress'", ConstraintLayout.class);
    target.mTxtProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTxtProgress'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClickViews'");
    exitView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, so
    // a quick double tap on confirm doesn't call onClickViews twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViews(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickViews'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViews(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForceUpdateActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlNewVersion = null;
    target.mTxtNew = null;
    target.mTxtSize = null;
    target.mTxtContent = null;
    target.mClProgress = null;
    target.mTxtProgress = null;
    target.mProgressBar = null;

    // Listeners are removed as well as fields cleared, so the views no longer hold the activity.
    exitView.setOnClickListener(null);
    exitView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
