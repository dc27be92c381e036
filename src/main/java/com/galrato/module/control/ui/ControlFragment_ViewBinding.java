/*
 * Binds the fragment's tab strip and pager: the constructor finds R.id.tab_layout and
 * R.id.view_pager in the inflated view and assigns them to the target, failing if either is
 * missing or of the wrong type. unbind clears both fields and the target, so a second unbind
 * throws.
 */
package com.galrato.module.control.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.galrato.module.control.R;

import butterknife.internal.Utils;

public class ControlFragment_ViewBinding implements Unbinder {
  public ControlFragment target;

  public ControlFragment_ViewBinding(ControlFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
