/*
 * Shows the user's past feedback as a paged list with pull-to-refresh and load-more. A refresh
 * asks the presenter for page 1, and onFeedbackLoaded replaces the list and resets pageIndex.
 * Load-more asks for pageIndex + 1, and onFeedbackSent appends that page and advances pageIndex.
 * Load-more is switched on or off from hasNextPage of the latest page. feedbackBean and
 * feedbackList are kept across view recreation, so initViews shows them again instead of
 * refreshing.
 */
package com.galrato.module.mine.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrato.basemodule.data.network.model.FeedbackBean;
import com.galrato.module.mine.R;
import com.galrato.module.mine.ui.adapter.FeedbackHistoryAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.base.BaseApplication;
import app.base.BaseFragment;
import app.mine.contract.FeedbackCallback;
import app.mine.contract.PagingView;
import app.mine.di.DaggerMineComponent;
import app.mine.di.MineModule;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FeedbackHistoryFragment extends BaseFragment implements FeedbackCallback {
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public FeedbackHistoryAdapter adapter;
    /**
     * Last page merged into feedbackList: 1 after a refresh, 2 after the first successful
     * load-more, and so on.
     */
    public int pageIndex = 1;
    public FeedbackBean feedbackBean;
    public List<FeedbackBean.ListDataBean> feedbackList;
    public PagingView<FeedbackCallback> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback_history;
    }

    /**
     * Starts the refresh animation and with it the listener set in initViews, so the list reloads
     * from page 1.
     */
    public void autoRefresh(){
        mRefreshLayout.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DaggerMineComponent.builder().setAppComponent(BaseApplication.getInstance().getAppComponent())
                .setMineModule(new MineModule())
                .build().injectFeedbackHistory(this);
        presenter.attachView(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onFeedbackSent(FeedbackBean feedbackBean) {
        // The load-more spinner is stopped even when the page is null; in that case pageIndex and
        // the list stay as they were.
        mRefreshLayout.finishLoadMore();

        if(feedbackBean == null){
            return;
        }

        pageIndex++;
        this.feedbackBean = feedbackBean;

        if (!feedbackBean.isHasNextPage()){
            mRefreshLayout.setEnableLoadMore(false);
        }

        // Appends into the list object taken from the last refresh, which the adapter is then
        // given again.
        feedbackList.addAll(feedbackBean.getList());
        adapter.setNewData(feedbackList);
    }

    @Override
    public void onFeedbackLoaded(FeedbackBean feedbackBean) {
        mRefreshLayout.finishRefresh();

        if(feedbackBean == null){
            return;
        }

        pageIndex = 1;
        this.feedbackBean = feedbackBean;

        if (this.feedbackBean.isHasNextPage()){
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }

        // The list object from this page becomes feedbackList, and later pages are appended into
        // it.
        feedbackList = feedbackBean.getList();
        adapter.setNewData(feedbackList);
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        adapter = new FeedbackHistoryAdapter(R.layout.item_feedback_history);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        View emptyView = View.inflate(getContext(), R.layout.layout_feedback_empty, null);
        adapter.setEmptyView(emptyView);

        adapter.setOnItemChildClickListener(itemChildClickListener);

        // Non-null only if a page arrived during an earlier view of this fragment.
        if(this.feedbackBean != null){
            if (this.feedbackBean.isHasNextPage()){
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
            adapter.setNewData(feedbackList);
        } else {
            mRefreshLayout.autoRefresh();
        }

        // pages hold 10 items
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> presenter.updatePageCount(1, 10));
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            if(feedbackBean != null && feedbackBean.isHasNextPage()) {
                presenter.updatePageIndex(pageIndex + 1, 10);
            } else {
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view.getId() == R.id.cl_content) {
                Intent intent = new Intent(getActivity(), FeedbackDetailActivity.class);
                // The item at the clicked position is passed whole as the detail extra.
                intent.putExtra("FeedbackDetail", FeedbackHistoryFragment.this.adapter.getItem(position));
                startActivity(intent);
            }
        }
    };
}
