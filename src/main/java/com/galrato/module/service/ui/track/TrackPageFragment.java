/*
 * Shows one month's driving history: totals for mileage, duration and trip count above a paged,
 * pull-to-refresh list of trips. newInstance stores year and month as arguments, and initViews
 * reads them before asking the injected presenter for data. The presenter answers through
 * showTrackList for the first page, appendTrackList for later pages and showTrackCount for the
 * totals. beginLoading enters an edit mode that disables refresh and paging and lets rows be
 * checked. getSelectedIds and deleteSelected read those checks by list position, and finishLoading
 * clears them and turns paging back on when more pages exist.
 */
package com.galrato.module.service.ui.track;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseApplication;
import app.base.BaseFragment;
import service.view.TrackListView;
import service.view.TrackStatView;
import service.di.DaggerServiceComponent;
import service.di.ServiceModule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrato.basemodule.data.network.model.CountTrackBean;
import com.galrato.basemodule.data.network.model.TrackListBean;
import com.galrato.module.service.R;
import com.galrato.module.service.ui.adapter.TrackListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TrackPageFragment extends BaseFragment implements TrackListView {

  public static TrackPageFragment newInstance(int year, int month) {

    Bundle args = new Bundle();
    args.putInt("year", year);
    args.putInt("month", month);
    TrackPageFragment fragment = new TrackPageFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_track_page;
  }

  public ConstraintLayout mClMonthTotal;
  public TextView mTxtMileageTitle;
  public TextView mTxtMileageTotal;
  public TextView mTxtDurationTotal;
  public TextView mTxtTimes;
  public ConstraintLayout mClEdit;
  public CheckBox mCbDelAll;
  public SmartRefreshLayout mRefreshLayout;
  public RecyclerView mRecyclerView;
  public TrackStatView<TrackListView> presenter;

  public TrackListAdapter adapter;
  public CountTrackBean countTrack;
  public int year;
  public int month;
  /**
   * Number of the last page loaded: showTrackList resets it to 1 and each appended page adds one.
   */
  public int page = 1;
  //历史行程数据
  public TrackListBean trackData;
  /**
   * Null until the first showTrackList; getListCount counts null as zero.
   */
  public List<TrackListBean.ListBean> trackItems;
  //用于处理批量删除
  public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      // A tap on the delete area flips the row's checkbox and records the new state in the adapter
      // under that position, which getSelectedIds and deleteSelected later read.
      if (view.getId() == R.id.ll_del) {
        CheckBox checkBox = view.findViewById(R.id.cb_del);
        // Toggle checked state
        boolean checked = !checkBox.isChecked();
        checkBox.setChecked(checked);

        TrackPageFragment.this.adapter.setItemChecked(position, checked);
      } else if (view.getId() == R.id.cl_content) {
        // Taps on the row body open the detail screen only outside edit mode.
        if (!TrackPageFragment.this.adapter.isEditMode()) {
          //显示 详情
          Intent intent = new Intent(getActivity(), TrackDetailActivity.class);
          intent.putExtra("TrackDetail", TrackPageFragment.this.adapter.getItem(position));
          startActivity(intent);
        }
      }
    }
  };

  //进入编辑删除模式
  public void beginLoading() {
    //点击编辑后，将不能下拉刷新
    adapter.setEditMode(true);
    mRefreshLayout.setEnableRefresh(false);
    mRefreshLayout.setEnableLoadMore(false);
  }

  //结束编辑模式
  public void finishLoading() {
    //选中的全部取消
    adapter.clearCheckedItems();
    adapter.setEditMode(false);
    //刷新待删除的条目
    adapter.notifyDataSetChanged();
    //结束编辑模式可以继续刷新
    mRefreshLayout.setEnableRefresh(true);
    // Paging comes back only if the last loaded page reported another page after it.
    if (trackData != null && trackData.isHasNextPage()) {
      mRefreshLayout.setEnableLoadMore(true);
    }
  }

  //返回列条数
  public int getListCount() {
    return trackItems == null ? 0 : trackItems.size();
  }

  //这里是待删除的行程 ids
  public int[] getSelectedIds() {
    // Positions with a true check map to their item ids in list order, e.g. checks at 0 and 2 give
    // the ids of items 0 and 2.
    SparseBooleanArray checkedItems =
        adapter.getCheckedItems();

    List<Integer> selected = new ArrayList<>();
    for (int pos = 0; pos < trackItems.size(); pos++) {
      if (checkedItems.get(pos))
        selected.add(trackItems.get(pos).getId());
    }

    int[] ids = new int[selected.size()];
    for (int p = 0; p < ids.length; p++) {
      ids[p] = selected.get(p);
    }

    return ids;
  }

  //本地删除选中项（只是作了移除，并没有请求接口）
  public void deleteSelected() {
    SparseBooleanArray checkedItems =
        adapter.getCheckedItems();

    // 从后往前删除，避免前面的删除改变后面的位置
    for (int p = checkedItems.size() - 1; p >= 0; p--) {
      // Keys ascend, so walking p downward removes the highest positions first. With checks at 1
      // and 3, item 3 goes before item 1; the other order would shift the old item 3 to position 2
      // before its removal. Keys stored as false are skipped, and the checks themselves stay until
      // finishLoading clears them.
      int key = checkedItems.keyAt(p);
      if (checkedItems.get(key)) {
        trackItems.remove(key);
      }
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Injection has to finish before attachView and the layout is inflated, so presenter is set by
    // the time initViews and the listeners use it.
    DaggerServiceComponent.Builder builder = DaggerServiceComponent.builder();
    builder.setAppComponent(BaseApplication.getInstance().getAppComponent());
    builder.setServiceModule(new ServiceModule());
    builder.build().inject(this);
    presenter.attachView(this);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    // The presenter is detached before the views go, so late results do not reach torn-down views.
    presenter.detachView();
    super.onDestroyView();
  }

  @Override
  public void initViews(View rootView, Bundle savedInstanceState) {
    Bundle args = getArguments();
    year = args.getInt("year");
    month = args.getInt("month");

    //设置标题
    String monthFormat = String.format(getString(R.string.service_track_drive_mileage), month);
    mTxtMileageTitle.setText(monthFormat);

    adapter = new TrackListAdapter(getContext(), R.layout.item_list_track);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setAdapter(adapter);

    View emptyView = View.inflate(getContext(), R.layout.layout_track_empty, null);
    adapter.setEmptyView(emptyView);
    adapter.setOnItemChildClickListener(itemChildClickListener);

    //初始化数据
    mRefreshLayout.setEnableLoadMore(false);
    // trackData and trackItems outlive the view, so a recreated view shows the cached list and its
    // paging state instead of refreshing again.
    if (trackData != null) {
      if (trackData.isHasNextPage()) {
        mRefreshLayout.setEnableLoadMore(true);
      } else {
        mRefreshLayout.setEnableLoadMore(false);
      }
      adapter.setNewData(trackItems);
    } else {
      mRefreshLayout.autoRefresh();
    }
    // countTrack is null on the first creation, so this returns early until the presenter delivers
    // totals.
    showTrackCount(countTrack);

    //添加下拉刷新
    mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> presenter.showTrackStat(year, month, 1, 4));
    //添加上拉加载
    mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
      // Asks only for the page after the last one loaded, and only while the last page said
      // another exists.
      if (trackData != null && trackData.isHasNextPage()) {
        presenter.showTrackCount(year, month, page + 1, 4);//加载下一页
      }
    });
  }

  @Override
  public void appendTrackList(TrackListBean track) {
    // The load-more spinner is stopped before the null check, so it ends even when no page
    // arrives.
    mRefreshLayout.finishLoadMore();
    if (track == null) return;
    //这里只尝试加载下一页
    page++;
    this.trackData = track;
    if (!this.trackData.isHasNextPage()) {
      mRefreshLayout.setEnableLoadMore(false);
    }
    // Appends to the list that showTrackList created, so a first page must have loaded before
    // this.
    trackItems.addAll(track.getList());
    adapter.setNewData(trackItems);
  }

  @Override
  public void showTrackList(TrackListBean data) {
    // The spinner stops even when data is null, in which case the list and paging state are left
    // as they were.
    mRefreshLayout.finishRefresh();
    if (data == null) return;
    //第一次加载
    page = 1;
    this.trackData = data;
    //设置加载控制
    if (this.trackData.isHasNextPage()) {
      mRefreshLayout.setEnableLoadMore(true);
    } else {
      mRefreshLayout.setEnableLoadMore(false);
    }

    // A fresh list replaces the old one, so a refresh drops all pages appended before it.
    trackItems = new ArrayList<>();
    trackItems.addAll(data.getList());
    adapter.setNewData(trackItems);
  }

  @Override
  public void showTrackCount(CountTrackBean data) {
    if (data == null) return;
    countTrack = data;
    //距离
    mTxtMileageTotal.setText(countTrack.getMileage() + "km");

    //时间
    long hour = countTrack.getDuration() / 3600;
    // Duration is split as seconds: 5430 gives 1 hour, 2430 left over, then 40 minutes; the
    // leftover 30 seconds are dropped.
    long leftDuration = countTrack.getDuration() % 3600;
    long minute = leftDuration / 60;
    String durationFormat = String.format(getString(R.string.service_track_drive_duration_format), hour, minute);
    mTxtDurationTotal.setText(durationFormat);
    //次数
    String timesFormat = String.format(getString(R.string.service_track_drive_times_format), countTrack.getDriveSize());
    mTxtTimes.setText(timesFormat);
  }
}
