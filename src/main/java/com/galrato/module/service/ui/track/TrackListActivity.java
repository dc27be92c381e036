/*
 * Lists recorded drives by month in three tabs, running from two months ago to the current month,
 * with each page a TrackPageFragment. The user can delete selected drives from one page. editMode
 * and selectedPosition are shared state that record which page is selecting. The right title icon
 * enters edit mode or, once in it, asks for confirmation and sends the selected ids to the
 * injected presenter. refreshFlowDetail, the FlowDetailView callback, removes the selected items
 * and leaves edit mode; switching pages or pressing back also leaves it.
 */
package com.galrato.module.service.ui.track;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galrato.basemodule.base.BaseFragmentActivity;
import com.galrato.module.service.R;

import app.base.BaseApplication;
import service.view.FlowDetailView;
import service.view.TrackIdsView;
import service.di.DaggerServiceComponent;
import service.di.ServiceModule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class TrackListActivity extends BaseFragmentActivity implements FlowDetailView {
  public TabLayout mTabLayout;
  public ViewPager mViewPager;

  @Inject
  public TrackIdsView<FlowDetailView> presenter;

  public TrackPagerAdapter pagerAdapter;
  /**
   * Holds the three page fragments in tab order; the adapter swaps in the instances the fragment
   * manager actually attaches.
   */
  public List<TrackPageFragment> pages;
  public boolean editMode = false;
  /**
   * Index of the page being edited, or -1 when edit mode is off.
   */
  public int selectedPosition = -1;

  @Override
  public int getLayoutId() {
    return R.layout.activity_track_list;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must finish before attachView, which uses the presenter field.
    DaggerServiceComponent.builder()
        .setAppComponent(BaseApplication.getInstance().getAppComponent())
        .setServiceModule(new ServiceModule())
        .build()
        .inject(this);
    presenter.attachView(this);
  }

  @Override
  public void onDestroy() {
    presenter.detachView();
    super.onDestroy();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    setTitleText(getString(R.string.service_service_track));
    setRightIcon(R.drawable.icon_edit);
    findViewById(R.id.line_title).setVisibility(View.GONE);

    // The calendar starts two months back and steps forward one month per tab. Calendar.MONTH is
    // zero-based, hence the + 1. When the current month is 1, the tabs read 11, 12 and 1, and the
    // first two pages are built with the previous year.
    pages = new ArrayList<>(3);
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.MONTH, -2);
    int y = calendar.get(Calendar.YEAR);
    int m = calendar.get(Calendar.MONTH) + 1;
    TrackPageFragment f0 = TrackPageFragment.newInstance(y, m);
    pages.add(f0);
    // The label is the month number padded with spaces and followed by the month suffix character.
    mTabLayout.addTab(mTabLayout.newTab().setText(String.format("  %d月  ", m)));

    calendar.add(Calendar.MONTH, 1);
    y = calendar.get(Calendar.YEAR);
    m = calendar.get(Calendar.MONTH) + 1;
    TrackPageFragment f1 = TrackPageFragment.newInstance(y, m);
    pages.add(f1);
    mTabLayout.addTab(mTabLayout.newTab().setText(String.format("  %d月  ", m)));

    calendar.add(Calendar.MONTH, 1);
    y = calendar.get(Calendar.YEAR);
    m = calendar.get(Calendar.MONTH) + 1;
    TrackPageFragment f2 = TrackPageFragment.newInstance(y, m);
    pages.add(f2);
    mTabLayout.addTab(mTabLayout.newTab().setText(String.format("  %d月  ", m)));

    pagerAdapter = new TrackPagerAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(pagerAdapter);

    // Extending TabLayoutOnPageChangeListener keeps the tab indicator in step with swipes. Leaving
    // the edited page ends edit mode, so a selection does not carry over to another month.
    mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (editMode && position != selectedPosition) {
          exitEditMode();
        }
      }
    });
    // Tab taps move the pager; together with the page listener above, this keeps tabs and pages in
    // sync in both directions.
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab p0) {
        mViewPager.setCurrentItem(p0.getPosition());
      }

      @Override
      public void onTabUnselected(TabLayout.Tab p0) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab p0) {

      }
    });
  }

  @Override
  public int getContainerId() {
    return 0;
  }

  /**
   * The first tap enters edit mode only if the current page has items; it records that page and
   * calls its beginLoading. A later tap with at least one selected id shows a confirmation dialog
   * whose confirm action sends the ids to the presenter.
   */
  public void onClick(View v) {
    if (v.getId() == R.id.iv_right) {
      if (!editMode) {
        if (pages.get(mViewPager.getCurrentItem()).getListCount() > 0) {
          editMode = true;
          setRightIcon(R.drawable.service_icon_track_delete);
          selectedPosition = mViewPager.getCurrentItem();
          pages.get(selectedPosition).beginLoading();
        }
      } else {
        int[] ids = pages.get(selectedPosition).getSelectedIds();
        if (ids != null && ids.length > 0) {
          showDialogWithButton(getString(R.string.service_track_confirm_delete), v1 -> {
            // Only the request is sent here; the items are removed later, in refreshFlowDetail.
            presenter.showTrackIds(ids);
            hideLoading();
          });
        }
      }
    }
  }

  @Override
  public void refreshFlowDetail() {
    final String msg = this.getString(R.string.base_delete_success);
    onError(msg);
    // Edit mode may already have been left while the request was in flight.
    if (editMode && selectedPosition >= 0) {
      // Deletes the selected items from the edited page, then resets the edit state.
      pages.get(selectedPosition).deleteSelected();
      exitEditMode();
    }
  }

  @Override
  public void onBackPressed() {
    if (editMode) {
      exitEditMode();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Restores the edit icon and calls finishLoading on the edited page, then resets
   * selectedPosition to -1. selectedPosition must still hold a valid page index when this is
   * called.
   */
  public final void exitEditMode() {
    editMode = false;
    setRightIcon(R.drawable.icon_edit);
    pages.get(selectedPosition).finishLoading();
    selectedPosition = -1;
  }

  /**
   * Serves the prebuilt fragments from pages, so getItem creates nothing new.
   */
  public class TrackPagerAdapter extends FragmentStatePagerAdapter {
    public TrackPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
      return pages.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // After state restoration the fragment manager can return a restored fragment rather than
      // the one held in pages. Writing it back keeps pages pointing at the fragment on screen,
      // which onClick and exitEditMode act on.
      Fragment f = (Fragment) super.instantiateItem(container, position);
      pages.set(position, (TrackPageFragment) f);
      return f;
    }
  }
}
