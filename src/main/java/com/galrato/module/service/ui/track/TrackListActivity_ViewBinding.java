/*
 * Binds TrackListActivity's tab layout and view pager into its fields and sends debounced clicks
 * on the right title icon to its onClick. unbind clears both fields and that listener, and throws
 * if called a second time.
 */
package com.galrato.module.service.ui.track;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galrato.module.service.R;

public class TrackListActivity_ViewBinding implements Unbinder {
  public TrackListActivity target;

  /**
   * The right title icon, kept so unbind can remove its listener.
   */
  public View view1;

  public TrackListActivity_ViewBinding(final TrackListActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout,
        "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager,
        "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    view1 = view;
    // The debouncing listener ignores a click that follows right after another, so a double tap is
    // not handled as two edit-mode taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrackListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    view1.setOnClickListener(null);
    view1 = null;
  }
}
