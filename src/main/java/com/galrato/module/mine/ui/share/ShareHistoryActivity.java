/*
 * Shows the digital-key sharing history for one vehicle as a list. onCreate injects the presenter
 * with Dagger, attaches this activity as its view and asks it for the keys of the VIN from the
 * intent. The presenter answers through onDigitalKeysLoaded, which fills the adapter and toggles
 * the empty-state label. onDestroy detaches the presenter before the activity is torn down.
 */
package com.galrato.module.mine.ui.share;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.network.model.DigitalKeyBean;
import com.galrato.module.mine.R;
import com.galrato.module.mine.ui.adapter.SharedHistoryAdapter;

import app.base.BaseApplication;
import app.mine.di.DaggerMineComponent;
import app.mine.di.MineModule;
import app.mine.contract.DigitalKeyCallback;
import app.mine.contract.DigitalKeyView;

import java.util.List;

import javax.inject.Inject;

public class ShareHistoryActivity extends BaseActivity implements DigitalKeyCallback {

    public RecyclerView mRecyclerView;

    public TextView mTxtEmpty;

    @Inject
    public DigitalKeyView<DigitalKeyCallback> presenter;

    public SharedHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.mine_garage_shared_user_history));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SharedHistoryAdapter(R.layout.item_shared_history);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDigitalKeysLoaded(List<DigitalKeyBean> datas) {
        // The adapter gets the list even when it is null or empty, so old rows are always
        // replaced. For example, an empty list clears the rows and then makes tv_empty visible.
        adapter.setNewData(datas);
        if (datas != null && datas.size() > 0) {
            mTxtEmpty.setVisibility(View.GONE);
        } else {
            mTxtEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerMineComponent.builder()
                .setAppComponent(BaseApplication.getInstance().getAppComponent())
                .setModule(new MineModule())
                .build()
                .injectShareHistory(this);
        // The presenter is null until injectShareHistory fills it, so injection must come first.
        // Attaching before showKeyMessage lets the loaded keys reach this activity.
        presenter.attachView(this);

        String vin = getIntent().getStringExtra("vin");
        presenter.showKeyMessage(vin);
    }


    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
