/*
 * Shows the user's electric fences in a list and sends row taps, switch toggles and swipe deletes
 * to a Dagger-injected presenter, which answers through the FenceListView callbacks. onCreate
 * injects and attaches the presenter, and initData builds the adapter, both footers and the empty
 * view. onStart asks the presenter to refresh each time the screen becomes visible. The list
 * callbacks replace the adapter data and pick the add footer or the full footer from the fence
 * count. The add buttons open AddFenceActivity with the current count, and a row tap opens
 * EditFenceActivity with that fence.
 */
package com.galrato.module.service.ui.fence;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.network.model.ElectricFenceBean;
import com.galrato.basemodule.ui.guide.SwipeDeleteGuide;
import com.galrato.module.service.R;
import com.galrato.module.service.ui.adapter.FenceListAdapter;

import app.base.BaseApplication;
import service.view.FenceListView;
import service.view.FenceStateView;
import service.di.DaggerServiceComponent;
import service.di.ServiceModule;

import java.util.List;

public class FenceListActivity extends BaseActivity implements FenceListView {

    /**
     * Filled by the Dagger inject call in onCreate, so it is null before that point.
     */
    public FenceStateView<FenceListView> mPresenter;
    public RecyclerView mRecyclerView;
    public TextView mTxtEmpty;
    public FenceListAdapter mAdapter;
    public View mAddFooterView;
    public View mFullFooterView;
    /**
     * Dispatches on the tapped child's id; position is the adapter row index that both
     * mAdapter.getItem and the presenter calls take.
     */
    public BaseQuickAdapter.OnItemChildClickListener mItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            if (view.getId() == R.id.cl_content) {
                Intent intent = new Intent(FenceListActivity.this, EditFenceActivity.class);
                intent.putExtra("FenceDetail", FenceListActivity.this.mAdapter.getItem(position));
                FenceListActivity.this.startActivity(intent);
            } else {
                if (view.getId() == R.id.switch_fence) {
                    // The switch has already flipped when the click arrives, so isChecked gives
                    // the new state; findViewById on the switch itself returns the switch.
                    FenceListActivity.this.mPresenter.setFenceEnabled(position, ((Switch) view.findViewById(R.id.switch_fence)).isChecked());
                } else {
                    if (view.getId() == R.id.ll_delete) {
                        FenceListActivity fenceListActivity = FenceListActivity.this;
                        String string = fenceListActivity.getString(R.string.service_fence_confirm_delete);
                        // Nothing reaches the presenter until the dialog's button lambda runs.
                        fenceListActivity.showDialogWithButton(string, v -> {
                            FenceListActivity.this.mPresenter.onFenceSelected(position);
                            // The adapter remembers the row being deleted until the next full list
                            // arrives in onFenceDeleted, which clears it.
                            FenceListActivity.this.mAdapter.setSelectedPosition(position);
                            FenceListActivity.this.hideLoading();
                        });
                    }
                }
            }
        }

    };
    public View.OnClickListener mAddClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(FenceListActivity.this, AddFenceActivity.class);
            // Passes the current row count, for example 2 when two fences are listed; the empty
            // view uses the same listener and so sends 0.
            intent.putExtra("FenceSize", FenceListActivity.this.mAdapter.getData().size());
            FenceListActivity.this.startActivity(intent);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_electric_fence_list;
    }

    @Override
    public void showFences(List<ElectricFenceBean> fenceList, int position) {
        this.mAdapter.setData(position, fenceList.get(position));
    }

    @Override
    public void onFenceDeleted(List<ElectricFenceBean> fenceList) {
        this.mAdapter.setNewData(fenceList);
        this.mAdapter.clearSelectedPosition();
        // Null and empty lists both show the empty text (0 is View.VISIBLE, 8 is View.GONE) and
        // leave the footer as it was.
        if (fenceList == null || fenceList.size() <= 0) {
            this.mTxtEmpty.setVisibility(0);
        } else {
            this.mTxtEmpty.setVisibility(8);
            // With four or more fences the "full" footer replaces the add button
            if (fenceList.size() >= 4) {
                this.mAdapter.setFooterView(this.mFullFooterView);
            } else {
                this.mAdapter.setFooterView(this.mAddFooterView);
            }
        }
    }

    @Override
    public void onFencesLoaded(List<ElectricFenceBean> fenceList) {
        this.mAdapter.setNewData(fenceList);
        if (fenceList == null || fenceList.size() <= 0) {
            this.mTxtEmpty.setVisibility(0);
        } else {
            this.mTxtEmpty.setVisibility(8);
            // Same footer rule as onFenceDeleted: 3 fences get the add footer, 4 or more get the
            // full one.
            if (fenceList.size() >= 4) {
                this.mAdapter.setFooterView(this.mFullFooterView);
            } else {
                this.mAdapter.setFooterView(this.mAddFooterView);
            }
        }
        // The swipe-delete guide is launched only when at least one row exists and
        // SwipeDeleteGuide.shouldShowGuide agrees; 256 is passed as its request code.
        if (fenceList != null && fenceList.size() > 0 && SwipeDeleteGuide.shouldShowGuide()) {
            SwipeDeleteGuide.launch(this, 256);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the service component on top of the application component and injects the
        // presenter field, which must happen before attachView uses mPresenter.
        DaggerServiceComponent.builder().setAppComponent(BaseApplication.getInstance().getAppComponent()).setServiceModule(new ServiceModule()).build().inject(this);
        this.mPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        this.mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every onStart, including after AddFenceActivity or EditFenceActivity close.
        this.mPresenter.refreshFenceState();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.service_electric_fence));
        this.mAdapter = new FenceListAdapter(R.layout.item_fence_list);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerView.setAdapter(this.mAdapter);
        // The add footer and the empty view come from the same layout but are inflated separately,
        // because one View can have only one parent.
        this.mAddFooterView = View.inflate(this, R.layout.layout_fence_add, null);
        this.mAddFooterView.setOnClickListener(this.mAddClickListener);
        this.mFullFooterView = View.inflate(this, R.layout.layout_fence_full, null);
        View emptyView = View.inflate(this, R.layout.layout_fence_add, null);
        // Here the listener sits on cl_content inside the layout, whereas the add footer takes
        // clicks on its root view.
        emptyView.findViewById(R.id.cl_content).setOnClickListener(this.mAddClickListener);
        this.mAdapter.setEmptyView(emptyView);
        // The presenter callbacks and the click listeners all use mAdapter, so they depend on this
        // method having run.
        this.mAdapter.setOnItemChildClickListener(this.mItemChildClickListener);
    }
}
