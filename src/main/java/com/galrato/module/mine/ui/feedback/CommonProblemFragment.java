/*
 * Shows the common-problem list in a RecyclerView and opens a detail screen for the row that is
 * tapped. The injected presenter is attached when the view is created and detached when it is
 * destroyed. initViews asks it for the list, and the answer comes back through
 * onCommonProblemsLoaded, which replaces the adapter data. A tap on a row's content area passes
 * that row's theme and solution to ProblemDetailActivity as extras.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.basemodule.data.network.model.CommonProblemBean;
import com.galrato.module.mine.R;

import app.base.BaseApplication;
import app.base.BaseFragment;
import app.mine.contract.CommonProblemCallback;
import app.mine.contract.CommonProblemView;
import app.mine.di.DaggerMineComponent;
import app.mine.di.MineModule;

import java.util.List;

/**
 * 常见问题：the list of common problems; a tap opens ProblemDetailActivity.
 */
public class CommonProblemFragment extends BaseFragment implements CommonProblemCallback {
    public RecyclerView mRecyclerView;
    public ProblemAdapter adapter;
    public CommonProblemView<CommonProblemCallback> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_problem;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is injected and attached before the base view setup runs, so it is not
        // null when initViews calls showCommonProblems.
        DaggerMineComponent.builder().setAppComponent(BaseApplication.getInstance().getAppComponent())
                .setMineModule(new MineModule())
                .build().injectCommonProblem(this);
        presenter.attachView(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Detaching first stops the presenter from delivering a list to a view that is being torn
        // down.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        adapter = new ProblemAdapter(R.layout.item_common_problem);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // The listener fires only for child views registered through addOnClickListener in
        // convert, here cl_content.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cl_content) {
                // The lambda parameter named adapter hides the field, so the field is reached
                // through this.adapter.
                CommonProblemBean problem = this.adapter.getItem(position);
                Intent intent = new Intent(getActivity(), ProblemDetailActivity.class);
                intent.putExtra("ProblemName", problem.getCommonTheme());
                intent.putExtra("ProblemSolution", problem.getSolution());
                startActivity(intent);
            }
        });
        // The request only starts the load; the rows appear when onCommonProblemsLoaded passes
        // them to setNewData.
        presenter.showCommonProblems();
    }

    @Override
    public void onCommonProblemsLoaded(List<CommonProblemBean> list) {
        adapter.setNewData(list);
    }

    /**
     * Binds each problem's theme to tv_problem and registers cl_content as clickable. Without that
     * registration, the item-child listener never receives taps.
     */
    public static class ProblemAdapter extends BaseQuickAdapter<CommonProblemBean, BaseViewHolder> {
        public ProblemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, CommonProblemBean item) {
            helper.setText(R.id.tv_problem, item.getCommonTheme());
            helper.addOnClickListener(R.id.cl_content);
        }
    }
}
