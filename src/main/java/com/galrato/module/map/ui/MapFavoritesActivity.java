/*
 * Lists the user's saved map favorites in pages of 10 with pull-to-refresh and load-more, and
 * returns the tapped favorite to the caller as an activity result. The presenter is injected and
 * attached in onCreate, and the refresh layout's listeners ask it for pages. It answers through
 * refreshCollects, which appends a page, or appendCollects, which replaces the list. The full
 * result set stays in favorites, while an optional time filter chosen in
 * FavoriteFilterDialogFragment shows only a subset in the adapter.
 */
package com.galrato.module.map.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.network.model.CollectListBean;
import com.galrato.module.map.R;
import com.galrato.module.map.adapter.MapFavoritesAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.base.BaseApplication;
import app.control.inject.ble.DaggerMapComponent;
import app.control.inject.ble.MapModule;
import map.search.mvp.CollectListPresenter;
import map.search.mvp.CollectListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MapFavoritesActivity extends BaseActivity implements CollectListView {

    public TextView mTxtEmpty;
    public TextView mTxtRight;
    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Page number of the last received response; load-more requests page + 1.
     */
    public int page = 1;
    public MapFavoritesAdapter adapter;
    public CollectListPresenter<CollectListView> presenter;
    public CollectListBean collectBean;
    public List<CollectListBean.ListBean> favorites;
    public FavoriteFilterDialogFragment filterDialog;
    //过滤索引 按下拉列表顺序编号
    public int filterIndex = 0;

    /**
     * Creation times are parsed with this pattern, and filterByDays skips entries whose time fails
     * to parse.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");//转化时间格式

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_favorites;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView because it sets presenter. The view must be
        // attached before autoRefresh, which starts the refresh listener's request.
        DaggerMapComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .mapModule(new MapModule())
                .build().inject(this);
        presenter.attachView(this);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.map_search_favorite));
        adapter = new MapFavoritesAdapter(R.layout.item_map_favorite);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(childClickListener);

        // A refresh asks for the first page of 10.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            presenter.loadMore(1, 10);
        });
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            // Load-more runs only while the last response reported a next page; otherwise the
            // spinner stops at once. For example, with page 2 it requests page 3.
            if (collectBean != null && collectBean.isHasNextPage()) {
                int nextPage = page + 1;
                presenter.refresh(nextPage, 10);
            } else {
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    public BaseQuickAdapter.OnItemChildClickListener childClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view.getId() == R.id.cl_content) {
                Intent data = new Intent();
                // The clicked favorite is returned under the MapFavorite extra with RESULT_OK.
                data.putExtra("MapFavorite", MapFavoritesActivity.this.adapter.getItem(position));
                setResult(RESULT_OK, data);
                finish();
            }
        }
    };

    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            // The filter is offered only when there are favorites to filter.
            if (favorites != null && favorites.size() > 0) {
                showFilterDialog();
            }
        }
    }

    public final void showFilterDialog() {
        // The dialog and its listener are created once and reused, and the listener ignores a
        // confirm that keeps the current index.
        if (filterDialog == null) {
            filterDialog = new FavoriteFilterDialogFragment();
            filterDialog.setOnConfirmListener(index -> {
                if (filterIndex != index) {
                    filterIndex = index;

                    switch (index) {
                        case 0:
                            mTxtRight.setText(R.string.map_favorite_time_0);
                            break;
                        case 1:
                            mTxtRight.setText(R.string.map_favorite_time_1);
                            break;
                        case 2:
                            mTxtRight.setText(R.string.map_favorite_time_2);
                            break;
                        case 3:
                            mTxtRight.setText(R.string.map_favorite_time_3);
                            break;
                        case 4:
                            mTxtRight.setText(R.string.map_favorite_time_4);
                            break;
                        case 5:
                            mTxtRight.setText(R.string.map_favorite_time_5);
                            break;
                        default:
                            break;
                    }
                    filterByDays(index);
                }
            });
        }

        // setFilterIndex still takes effect after show because the dialog checks its boxes in
        // onStart, which runs once the committed transaction executes.
        filterDialog.show(getSupportFragmentManager(), "favorites");
        filterDialog.setFilterIndex(filterIndex);
    }

    /**
     * Maps the index to a day limit. 0 keeps everything; 1 to 4 keep entries at most 7, 30, 180 or
     * 365 days old; 5 keeps entries at least 365 days old; any other index keeps entries at least
     * one day old. The result replaces the adapter data while favorites keeps the full set, so a
     * later filter starts from all loaded entries.
     */
    public final void filterByDays(int index) {
        int dateRange;
        switch (index) {
            case 0:
                dateRange = Integer.MAX_VALUE;
                break;
            case 1:
                dateRange = 7;
                break;
            case 2:
                dateRange = 30;
                break;
            case 3:
                dateRange = 180;
                break;
            case 4:
                dateRange = 365;
                break;
            case 5:
                dateRange = -365;
                break;
            default:
                dateRange = -1;
                break;
        }

        Date today = new Date();
        List<CollectListBean.ListBean> list = new ArrayList<>();
        for (CollectListBean.ListBean bean : favorites) {
            try {
                // Ages are whole days from midnight of the creation date to now; for example, 7
                // days 20 hours gives 7 and passes the 7-day filter. Entries whose time fails to
                // parse are left out.
                long days = daysBetween(today, dateFormat.parse(bean.getCreateTime()));
                if (dateRange > 0 && days <= dateRange) {
                    list.add(bean);
                } else if (dateRange < 0 && days >= -dateRange) {
                    list.add(bean);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        adapter.setNewData(list);
    }

    @Override
    public void refreshCollects(int offset, CollectListBean favorites) {
        mRefreshLayout.finishLoadMore();
        if (favorites == null) {
            return;
        }

        page = offset;
        collectBean = favorites;
        // Load-more stays enabled only while the server reports a next page.
        if (collectBean.isHasNextPage()) {
            mRefreshLayout.setEnableLoadMore(true);//true：启用加载更多；false：禁用加载更多
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }

        this.favorites.addAll(favorites.getList());
        adapter.setNewData(this.favorites);
        if (this.favorites != null && this.favorites.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTxtEmpty.setVisibility(View.GONE);
        } else {
            mTxtEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        // A non-zero filter is applied again so that newly loaded entries obey it; filter 0 shows
        // the full list already set.
        if (filterIndex != 0) {
            filterByDays(filterIndex);
        }
    }

    @Override
    public void appendCollects(int offset, CollectListBean favorites) {
        mRefreshLayout.finishRefresh();
        if (favorites == null) {
            return;
        }

        page = offset;
        collectBean = favorites;
        this.favorites = favorites.getList();
        if (collectBean.isHasNextPage()) {
            mRefreshLayout.setEnableLoadMore(true);//true：启用加载更多；false：禁用加载更多
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }

        adapter.setNewData(this.favorites);
        if (this.favorites != null && this.favorites.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTxtEmpty.setVisibility(View.GONE);
        } else {
            mTxtEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        if (filterIndex != 0) {
            filterByDays(filterIndex);
        }
    }

    //计算两个日期直接相差的天数
    public final long daysBetween(Date date1, Date date2) {
        // Integer division truncates toward zero, so 36 hours gives 1 and a date in the future
        // gives zero or a negative count.
        return (date1.getTime() - date2.getTime()) / (1000 * 3600 * 24);
    }

    @Override
    public void onBackPressed() {
        // Backing out reports RESULT_CANCELED, so the caller receives no favorite.
        setResult(RESULT_CANCELED);
        finish();
    }
}
