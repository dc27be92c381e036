/*
 * Shows and manages the saved home and company addresses through a presenter whose method names do
 * not match their roles. showEmpty loads both addresses, which come back through addItem for home
 * and removeItem for company. showPage deletes home and showErrorCode deletes company, and their
 * results come back through clearList and refreshList, which reset the matching row to null. The
 * addresses are loaded again in onRestart, so a pick saved from the map search screen shows up on
 * return.
 */
package com.galrato.module.settings.ui.address;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.network.model.CollectListBean;
import com.galrato.module.settings.R;

import app.base.BaseApplication;
import app.presenter.view.CollectView;
import app.presenter.view.LoadableView;
import app.settings.di.PresenterModule;
import app.settings.di.SettingsComponent;

/**
 * 家和公司地址：shows the saved home and company addresses, each with a delete button; a tap on
 * one opens the keyword search, whose pick is saved as that address.
 */
@Route(path = "/setting/address_set_activity")
public class AddressSetActivity extends BaseActivity implements CollectView {

    public TextView mTxtHome;
    public TextView mTxtCompany;

    /**
     * home and company are null when no address is saved, which also turns their delete buttons
     * into no-ops.
     */
    public CollectListBean.ListBean home;
    public CollectListBean.ListBean company;

    public LoadableView<CollectView> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.settings_address_title));
        mTxtHome = findViewById(R.id.tv_home);
        mTxtCompany = findViewById(R.id.tv_company);
        findViewById(R.id.iv_home_delete).setOnClickListener(this::onClick);
        findViewById(R.id.iv_company_delete).setOnClickListener(this::onClick);
        mTxtHome.setOnClickListener(this::onClick);
        mTxtCompany.setOnClickListener(this::onClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsComponent.builder()
                .dependencies(BaseApplication.getInstance().getAppComponent())
                .dependenciesOf(new PresenterModule())
                .build()
                .injectAddressSet(this);
        // Attach comes before showEmpty, so both callbacks have a view to fill.
        presenter.attachView(this);
        // Loads both addresses; each arrives through its own callback.
        presenter.showEmpty();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Loading again on return from the search screen shows a newly saved pick.
        presenter.showEmpty();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_home_delete) {
            if (home != null) {
                presenter.showPage(home.getId());
            }
        } else if (view.getId() == R.id.iv_company_delete) {
            if (company != null) {
                presenter.showErrorCode(company.getId());
            }
        } else {
            // Only the two address texts reach this branch. setHome picks the title and tells the
            // search screen which address the pick should replace.
            boolean setHome = view.getId() == R.id.tv_home;
            ARouter.getInstance().build("/map/map_search_activity")
                    .withBoolean("FromAddressSetting", true)
                    .withString("SettingTitle", getString(setHome ? R.string.settings_address_home : R.string.settings_address_company))
                    .withBoolean("SettingHome", setHome)
                    .navigation(this);
        }
    }

    /**
     * 家的地址
     */
    @Override
    public void addItem(CollectListBean.ListBean item) {
        home = item;
        // A null item shows the "none" text and clears the stored home, so later delete taps do
        // nothing.
        mTxtHome.setText(item == null ? getString(R.string.settings_address_none) : item.getAddress());
    }

    /**
     * 公司地址
     */
    @Override
    public void removeItem(CollectListBean.ListBean item) {
        company = item;
        mTxtCompany.setText(item == null ? getString(R.string.settings_address_none) : item.getAddress());
    }

    /**
     * The home address was deleted.
     */
    @Override
    public void clearList() {
        // Deletion reuses the same path as loading, with null, so the field and the text are reset
        // together.
        addItem(null);
    }

    /**
     * The company address was deleted.
     */
    @Override
    public void refreshList() {
        removeItem(null);
    }
}
