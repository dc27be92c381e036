/*
 * Binds the tab strip and pager of GarageDetailActivity from the inflated layout into the
 * activity's fields, and unbind sets them back to null. The required lookups fail if either id is
 * absent, and a second unbind throws IllegalStateException.
 */
package com.galrato.module.mine.ui.garage;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galrato.module.mine.R;

public class GarageDetailActivity_ViewBinding implements Unbinder {
  public GarageDetailActivity target;

  public GarageDetailActivity_ViewBinding(GarageDetailActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GarageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
