/*
 * Shows the user's scheduled air-conditioner tasks in a list and routes taps to editing, toggling,
 * deleting or adding one. onCreate builds the dependency component, injects the presenter and
 * attaches this view. onStart asks the presenter to load the list, and the presenter answers
 * through showAcTaskList, refreshAcTaskList or updateAcTask. initData wires up the adapter, the
 * empty view, the two footers and the row listener. The footer depends on list size: below four
 * tasks an add footer opens AddReserveActivity, and at four or more a full footer with no click
 * handler is shown instead.
 */
package com.galrato.module.control.ui.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.network.model.AcTaskBean;
import com.galrato.basemodule.ui.guide.SwipeDeleteGuide;
import com.galrato.module.control.R;
import com.galrato.module.control.ui.adapter.ReserveAcListAdapter;

import app.base.BaseApplication;
import presenter.view.ReservationContract;
import presenter.view.ReservationView;
import app.control.di.ControlComponent;
import app.control.di.ControlModule;

import java.util.List;

@Route(path = "/control/reserve_aclist_activity")
public class ReserveAcListActivity extends BaseActivity implements ReservationView {

    public RecyclerView mRecyclerView;
    public TextView mTxtEmpty;

    /**
     * Set by the inject call in onCreate, so it is null before then; every later use relies on
     * that order.
     */
    public ReservationContract<ReservationView> presenter;
    public ReserveAcListAdapter adapter;
    /**
     * Both footers are inflated once in initData and swapped in as the list size crosses four.
     */
    public View addFooterView, fullFooterView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_ac_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // inject the presenter
        ControlComponent.Builder builder = ControlComponent.newBuilder();
        builder.setAppComponent(BaseApplication.getInstance().getAppComponent());
        builder.setControlModule(new ControlModule());
        builder.build().inject(this);

        // Attaching must follow injection. In onDestroy, detaching runs before super, so the
        // presenter stops calling back into this activity first.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate reloads the list each time the screen becomes
        // visible again, for example after returning from the add or edit screen.
        presenter.loadAcTaskList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.control_air_reserve));

        adapter = new ReserveAcListAdapter(R.layout.item_reserve_ac);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        addFooterView = View.inflate(this, R.layout.layout_reserve_add, null);
        addFooterView.setOnClickListener(addClickListener);
        fullFooterView = View.inflate(this, R.layout.layout_reserve_full, null);

        // The empty view reuses the add layout. Only its cl_content child gets the add listener,
        // so tapping there on an empty list opens the add screen.
        View emptyLayout = View.inflate(this, R.layout.layout_reserve_add, null);
        emptyLayout.findViewById(R.id.cl_content).setOnClickListener(addClickListener);
        adapter.setEmptyView(emptyLayout);

        adapter.setOnItemChildClickListener(itemChildClickListener);
    }

    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            //进入详情页
            if (view.getId() == R.id.cl_content) {
                Intent intent = new Intent(ReserveAcListActivity.this, EditReserveActivity.class);
                // The outer field is used because the callback's adapter parameter shadows it and
                // has only the base type. The row's task bean is passed under the AcTaskDetail
                // key.
                intent.putExtra("AcTaskDetail", ReserveAcListActivity.this.adapter.getItem(position));
                startActivity(intent);
            } //打开关闭闹钟
            else if (view.getId() == R.id.switch_reserve) {
                Switch onSwitch = view.findViewById(R.id.switch_reserve);
                // The switch has already toggled when this is read, so isChecked is the new state
                // the presenter applies to the task at that position.
                boolean isChecked = onSwitch.isChecked();
                presenter.switchAcTask(position, isChecked);
            } //删除闹钟
            else if (view.getId() == R.id.ll_delete) {
                // Deletion happens only after the user confirms, and it uses the position that was
                // tapped when the dialog opened.
                showDialogWithButton(getString(R.string.control_reserve_confirm_delete), v -> {
                    presenter.deleteAcTask(position);
                    ReserveAcListActivity.this.adapter.setSelectedPosition(position);
                    hideLoading();
                });
            }
        }
    };
    public View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ReserveAcListActivity.this, AddReserveActivity.class);
            startActivity(intent);
        }
    };

    @Override
    public void showAcTaskList(List<AcTaskBean.DataBean> acTaskList) {
        adapter.setNewData(acTaskList);
        if (acTaskList != null && acTaskList.size() > 0) {
            mTxtEmpty.setVisibility(View.GONE);
            // Example: three tasks get the add footer, and four or more get the full footer. For
            // an empty list only the empty text is shown, and the footer is left as it was set
            // before.
            if (acTaskList.size() >= 4) {
                adapter.setFooterView(fullFooterView);
            } else {
                adapter.setFooterView(addFooterView);
            }
        } else {
            mTxtEmpty.setVisibility(View.VISIBLE);
        }
        // The swipe guide is offered only when there is at least one row to swipe.
        if (acTaskList != null && acTaskList.size() > 0 && SwipeDeleteGuide.shouldShowGuide()) {
            SwipeDeleteGuide.launch(this, 257);
        }
    }

    @Override
    public void refreshAcTaskList(List<AcTaskBean.DataBean> acTaskList) {
        adapter.setNewData(acTaskList);
        // Unlike showAcTaskList, this also clears the adapter's selected position and never
        // launches the guide.
        adapter.clearSelectedPosition();
        if (acTaskList != null && acTaskList.size() > 0) {
            mTxtEmpty.setVisibility(View.GONE);
            if (acTaskList.size() >= 4) {
                adapter.setFooterView(fullFooterView);
            } else {
                adapter.setFooterView(addFooterView);
            }
        } else {
            mTxtEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateAcTask(List<AcTaskBean.DataBean> acTaskList, int position) {
        // Replaces only the one row, using the element at the same index of the new list; position
        // must be valid for both.
        adapter.setData(position, acTaskList.get(position));
    }

}
