/*
 * Shows one owned vehicle in two swipeable tabs: a vehicle page with image, series, plate, VIN,
 * Bluetooth key status and authentication, and a page listing the users the car is shared with.
 * initData reads the GarageBean and image URL from the launching intent and builds both pages.
 * Each onResume asks the injected presenter for the key status and the shared keys, and the
 * answers come back through the DeviceKeyCallback methods. Editing the plate and adding a share go
 * through activities started for a result, which onActivityResult handles. The presenter is
 * attached in onCreate and detached in onDestroy.
 */
package com.galrato.module.mine.ui.garage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.network.model.DigitalKeyBean;
import com.galrato.basemodule.data.network.model.GarageBean;
import com.galrato.module.mine.R;
import com.galrato.module.mine.ui.adapter.SharedUserAdapter;
import com.galrato.module.mine.ui.share.ShareHistoryActivity;

import app.base.BaseApplication;
import app.mine.contract.DeviceKeyCallback;
import app.mine.contract.DeviceKeyView;
import app.mine.di.DaggerMineComponent;
import app.mine.di.MineModule;
import mine.ui.tabs.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的车库-车辆详情-我的车
 */

public class GarageDetailActivity extends BaseActivity implements DeviceKeyCallback {

    // 数字钥匙
    public DeviceKeyView<DeviceKeyCallback> presenter;

    /**
     * Vehicle passed in under the "GarageDetail" extra. Its VIN keys every presenter call and
     * every screen launched from here, so initData must set it before onResume runs.
     */
    public GarageBean garage;

    public ImageView vehicleImage;
    public TextView typeView;
    public TextView licenseView;
    public TextView vinView;
    public TextView bleStatusView;
    public TextView authView;
    public ConstraintLayout bleSetLayout;
    public TextView bleSetView;
    /**
     * Shared keys as last delivered by onDigitalKeysReceived. Row positions in sharedUserAdapter
     * index into this list, so revoking and removing rows rely on the two staying in step.
     */
    public List<DigitalKeyBean> digitalKeys;

    // 共享用户
    public RecyclerView sharedUserList;
    public SharedUserAdapter sharedUserAdapter;
    public TextView emptyView;
    /**
     * The two footers swap by key count: addFooterView offers adding a share, and fullFooterView
     * replaces it once five or more keys exist.
     */
    public View addFooterView;
    public View fullFooterView;

    public TabLayout mTabLayout;
    public ViewPager mViewPager;


    @Override
    public int getLayoutId() {
        return R.layout.activity_garage_detail;
    }

    /**
     * Routes the three vehicle rows. The plate row opens ModifyLicenseActivity with the displayed
     * VIN and plate under request 0x1000, the Bluetooth row opens BleSetActivity with the garage
     * VIN, and the authentication row does nothing.
     */
    public View.OnClickListener vehicleClickListener = v -> {
        if (v.getId() == R.id.cl_license) {
            Intent intent = new Intent(this, ModifyLicenseActivity.class);
            intent.putExtra("vin",vinView.getText().toString());
            intent.putExtra("LicenseNo",licenseView.getText().toString());
            startActivityForResult(intent, 0x1000);
        } else if (v.getId() == R.id.cl_ble_set) {
            Intent intent = new Intent(this,BleSetActivity.class);
            intent.putExtra("vin",garage.getVin());
            startActivity(intent);
        } else if (v.getId() == R.id.cl_auth) {

        }
    };

    /**
     * Adding a share first opens the control-password route under request 0x1001; only a RESULT_OK
     * from it leads on to AddShareActivity in onActivityResult.
     */
    public View.OnClickListener addAuthClickListener = v -> {
        if (v.getId() == R.id.cl_add) {
            ARouter.getInstance().build("/base/control_pwd_activity")
                    .withString("ControlTitleStr",getString(R.string.mine_garage_detail_add_auth))
                    .navigation(this, 0x1001);
        }
    };


    /**
     * The revoke button asks for confirmation first. The row position goes to the presenter with
     * the key's id, key id and VIN, so onKeyCountChanged can later drop that same row.
     */
    public BaseQuickAdapter.OnItemChildClickListener sharedUserChildClickListener =
            (adapter, view, position) -> {
        if (view.getId() == R.id.btn_revoke) {
            showDialogWithButton(getString(R.string.mine_garage_shared_user_revoke_confirm), v -> {
                hideLoading();
                presenter.revokeShare(digitalKeys.get(position).getId(),position, digitalKeys.get(position).getKeyId(),digitalKeys.get(position).getVin());
            });
        }
    };


    @Override
    public void onKeyCountChanged(int position) {
        // Drops the revoked key and reapplies the footer rule of onDigitalKeysReceived. For
        // example, going from 5 keys to 4 swaps the full footer back to the add footer.
        digitalKeys.remove(position);
        sharedUserAdapter.setNewData(digitalKeys);
        if (digitalKeys != null && digitalKeys.size() > 0) {
            emptyView.setVisibility(View.GONE);
            if (digitalKeys.size() >= 5) {
                sharedUserAdapter.setFooterView(fullFooterView);
            } else {
                sharedUserAdapter.setFooterView(addFooterView);
            }
        } else{
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDigitalKeysReceived(List<DigitalKeyBean> digitalKeys) {
        this.digitalKeys = digitalKeys;
        sharedUserAdapter.setNewData(digitalKeys);

        // A non-empty list hides the text empty view and picks a footer: 1 to 4 keys get the add
        // footer, 5 or more get the full one. An empty or null list shows the text instead, and
        // the adapter's own empty view then offers adding a share.
        if (digitalKeys != null && digitalKeys.size() > 0) {
            emptyView.setVisibility(View.GONE);
            if (digitalKeys.size() >= 5) {
                sharedUserAdapter.setFooterView(fullFooterView);
            } else {
                sharedUserAdapter.setFooterView(addFooterView);
            }
        } else{
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ModifyLicenseActivity returns the new plate under "ModifyLicense", and the plate label
        // is refreshed from it.
        if (requestCode == 0x1000 && resultCode == RESULT_OK) {
            final String license = data.getStringExtra("ModifyLicense");
            licenseView.setText(license);
        }else if (requestCode==0x1001&& resultCode == RESULT_OK){
            Intent intent = new Intent(this, AddShareActivity.class);
            intent.putExtra("vin",garage.getVin());
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dagger fills presenter here. attachView must follow so that callbacks reach this
        // activity, and detachView in onDestroy ends that link.
        DaggerMineComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .mineModule(new MineModule())
                .build()
                .injectGarageDetail(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, so key status and the shared list reload after
        // adding a share or changing Bluetooth settings.
        super.onResume();
        //获取 数字钥匙
        presenter.queryKeyStatus(garage.getVin());
        presenter.loadSharedKeys(garage.getVin());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come first: the vehicle rows below and every later presenter call dereference
        // garage.
        garage = getIntent().getParcelableExtra("GarageDetail");
        List<View> views = new ArrayList<>(2);
        List<String> tabTitles = new ArrayList<>(2);

        View vehicleView = View.inflate(this, R.layout.layout_garage_vehicle, null);
        View sharedUserView = View.inflate(this, R.layout.layout_garage_shared_user, null);

        views.add(vehicleView);
        views.add(sharedUserView);
        tabTitles.add(getString(R.string.mine_garage_detail_vehicle));
        tabTitles.add(getString(R.string.mine_garage_detail_shared_user));

        // Both pages are plain views held by TabPagerAdapter; setupWithViewPager creates one tab
        // per page with the titles above.
        TabPagerAdapter adapter = new TabPagerAdapter(views, tabTitles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);


        vehicleImage = vehicleView.findViewById(R.id.iv_vehicle);
        typeView = vehicleView.findViewById(R.id.tv_type);
        licenseView = vehicleView.findViewById(R.id.tv_license);
        vinView = vehicleView.findViewById(R.id.tv_vin);
        bleStatusView = vehicleView.findViewById(R.id.tv_ble_stat);
        authView = vehicleView.findViewById(R.id.tv_auth);
        bleSetLayout = vehicleView.findViewById(R.id.cl_ble_set);
        bleSetView = vehicleView.findViewById(R.id.tv_ble_set);

        View licenseLayout = vehicleView.findViewById(R.id.cl_license);
        // This local shadows the bleSetLayout field, but both come from the same id. The listener
        // set here and the enabled state set in setKeyEnabled therefore act on the same row.
        View bleSetLayout = vehicleView.findViewById(R.id.cl_ble_set);
        View authLayout = vehicleView.findViewById(R.id.cl_auth);

        licenseLayout.setOnClickListener(vehicleClickListener);
        bleSetLayout.setOnClickListener(vehicleClickListener);
        authLayout.setOnClickListener(vehicleClickListener);

        typeView.setText(garage.getSeries());
        licenseView.setText(garage.getLicenseNo());
        vinView.setText(garage.getVin());

        if (garage.isAuthenticated()) {
            authView.setText(R.string.mine_garage_detail_auth_ok);
        } else {
            authView.setText(R.string.mine_garage_detail_auth_none);
        }
        //设置图片
        String url = getIntent().getStringExtra("imageUrl");
        // With a URL, Glide shows the vehicle placeholder until the image loads; without one, the
        // image view is left as the layout defines it.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url)
                    .placeholder(R.drawable.mine_icon_garage_vehicle)
                    .into(vehicleImage);
        }
        sharedUserList = sharedUserView.findViewById(R.id.recycler_view);


        sharedUserList.setLayoutManager(new LinearLayoutManager(this));
        sharedUserAdapter = new SharedUserAdapter(R.layout.item_shared_user);
        sharedUserList.setAdapter(sharedUserAdapter);
        emptyView = sharedUserView.findViewById(R.id.tv_empty);

        // The add layout is inflated twice, once as the footer and once as the adapter's empty
        // view, because a View can have only one parent.
        addFooterView = View.inflate(this, R.layout.layout_shared_user_add, null);
        addFooterView.findViewById(R.id.cl_add).setOnClickListener(addAuthClickListener);
        fullFooterView = View.inflate(this, R.layout.layout_shared_user_full, null);

        View addHeaderView = View.inflate(this, R.layout.layout_shared_user_add, null);
        addHeaderView.findViewById(R.id.cl_add).setOnClickListener(addAuthClickListener);
        sharedUserAdapter.setEmptyView(addHeaderView);
        sharedUserAdapter.setOnItemChildClickListener(sharedUserChildClickListener);

        View shareHistory = sharedUserView.findViewById(R.id.tv_history);
        shareHistory.setOnClickListener(v -> {
            Intent intent = new Intent(this,ShareHistoryActivity.class);
            intent.putExtra("vin",garage.getVin());
            startActivity(intent);
        });
    }


    @Override
    public void setKeyEnabled(boolean isActive, String keyId) {
       // An active key enables the Bluetooth settings row in the normal text colour. An inactive
       // one disables the row, so its click listener no longer fires, and greys the text.
       if (isActive){
           bleStatusView.setText(R.string.mine_garage_detail_ble_stat_activated);
           bleSetLayout.setEnabled(true);
           bleSetView.setTextColor(getResources().getColor(R.color.mine_garage_detail_text_color));
       }else {
           bleStatusView.setText(R.string.mine_garage_detail_ble_stat_inactivated);
           bleSetLayout.setEnabled(false);
           bleSetView.setTextColor(getResources().getColor(R.color.mine_fragment_text_gray));
       }
    }
}
