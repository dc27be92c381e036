/*
 * Lists the user's vehicles and lets them set a default vehicle, unbind one through a confirmation
 * dialog, open its detail screen, or go bind a new one. The injected presenter drives the list:
 * onResume asks it to reload, and the GarageListCallback methods replace the adapter data. Vehicle
 * image URLs are fetched per row on bind and cached by VIN in vehicleImages, which the adapter
 * reads. selectedPosition holds the row whose unbind dialog is open; -1 means none and makes every
 * bound row close its swipe menu.
 */
package com.galrato.module.mine.ui.garage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.network.model.GarageBean;
import com.galrato.basemodule.ui.guide.SwipeDeleteGuide;
import com.galrato.module.mine.R;
import com.galrato.module.mine.ui.bind.BindActivity;
import com.galrato.module.mine.ui.share.SharedGarageDetailActivity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import app.base.BaseApplication;
import app.mine.contract.GarageListCallback;
import app.mine.contract.GarageListView;
import app.mine.di.DaggerMineComponent;
import app.mine.di.MineModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的车库
 */
@Route(path = "/mine/garage_activity")
public class MyGarageActivity extends BaseActivity implements GarageListCallback {

    // 我的车库
    public GarageListView<GarageListCallback> presenter;


    public RecyclerView mRecyclerView;
    public MyGarageListAdapter adapter;

    public Dialog unbindDialog;
    /**
     * Row awaiting unbind, or -1. The swipe menu's unbind button sets it; cancel and a filtered
     * reload reset it.
     */
    public int selectedPosition = -1;
    /**
     * Image URL per VIN, filled by onGarageAdded and also passed to the detail screen as
     * "imageUrl".
     */
    public Map<String, String> vehicleImages = new HashMap<>();

    public EditText certificateEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_garage;
    }

    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener =
            (adapter, view, position) -> {
        // A row that is already the default vehicle is not sent to the presenter again.
        if (view.getId() == R.id.ll_cur) {
            if (!MyGarageActivity.this.adapter.getItem(position).isDefaultVehicle()) {
                presenter.onGarageSelected(position);
            }
        } else if (view.getId() == R.id.ll_unbind) {
            selectedPosition = position;
            showUnbindDialog();
        } else if (view.getId()==R.id.content){
            // Authenticated vehicles open the owner's detail screen and others the shared-vehicle
            // one. Both receive the GarageBean and the cached image URL, which is null if none is
            // cached yet.
            Intent intent = new Intent(this, MyGarageActivity.this.adapter.getItem(position).isAuthenticated() ? GarageDetailActivity.class : SharedGarageDetailActivity.class);
            intent.putExtra("GarageDetail", MyGarageActivity.this.adapter.getItem(position));
            intent.putExtra("imageUrl",vehicleImages.get(MyGarageActivity.this.adapter.getItem(position).getVin()));
            startActivity(intent);
        }
    };

    public View.OnClickListener addClickListener = v -> {
        startActivity(new Intent(MyGarageActivity.this, BindActivity.class));
    };

    /**
     * Builds the dialog once and reuses it, clearing the certificate field on each show. Back and
     * outside touches cannot dismiss it, so cancel or confirm is the only way out.
     */
    public final void showUnbindDialog() {
        if (unbindDialog == null) {
            unbindDialog = new Dialog(this, R.style.CustomDialog);
            View dialogView = View.inflate(this, R.layout.dialog_unbind, null);
            certificateEdit = dialogView.findViewById(R.id.et_certificate);
            dialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                // Resetting before notifying makes convert see -1 for that row and close its open
                // swipe menu.
                int pre = selectedPosition;
                selectedPosition = -1;
                adapter.notifyItemChanged(pre);
                unbindDialog.dismiss();
            });
            dialogView.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
                // Passes the pending row and the entered certificate to the presenter.
                // selectedPosition stays set until onGaragesFiltered resets it.
                presenter.showGarageName(selectedPosition,certificateEdit.getText().toString());
                unbindDialog.dismiss();
            });
            unbindDialog.setContentView(dialogView);
            unbindDialog.setCancelable(false);
            unbindDialog.setCanceledOnTouchOutside(false);
        }
        certificateEdit.setText("");
        unbindDialog.show();
    }

    @Override
    public void onGaragesLoaded(List<GarageBean> garages) {
        adapter.setNewData(garages);

        // The swipe-to-delete guide is shown only when there is at least one vehicle and the guide
        // reports it should be shown.
        if (garages.size() > 0 && SwipeDeleteGuide.shouldShowGuide()) {
            SwipeDeleteGuide.launch(this, 258);
        }
    }

    @Override
    public void onGaragesRefreshed(List<GarageBean> garages) {
        adapter.setNewData(garages);
    }

    @Override
    public void onGaragesFiltered(List<GarageBean> garages) {
        adapter.setNewData(garages);
        selectedPosition = -1;
        // With no vehicles left, the screen closes and routes to the main screen with toMain set;
        // otherwise the presenter is asked again, as on resume.
        if (garages.size() <= 0) {
            finish();
            ARouter.getInstance().build("/main/main_activity").withBoolean("toMain",true).navigation();
        } else {
            presenter.onGarageCleared();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerMineComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .mineModule(new MineModule())
                .build()
                .injectMyGarage(this);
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
        super.onResume();
        presenter.onGarageCleared();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.mine_garage_title));

        adapter = new MyGarageListAdapter(R.layout.item_garage);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // The footer sits after the vehicle rows and opens BindActivity.
        View footer = View.inflate(this, R.layout.layout_garage_add, null);
        footer.setOnClickListener(addClickListener);
        adapter.addFooterView(footer);

        adapter.setOnItemChildClickListener(itemChildClickListener);
    }

    /**
     * Caches the URL and redraws row index; that bind then finds the URL in the map and loads the
     * image.
     */
    @Override
    public void onGarageAdded(String vin, String imageUrl, int index) {
        vehicleImages.put(vin, imageUrl);
        adapter.notifyItemChanged(index);
    }

    public class MyGarageListAdapter extends BaseQuickAdapter<GarageBean, BaseViewHolder> {

        public MyGarageListAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        public void convert(BaseViewHolder helper, GarageBean item) {
            helper.setText(R.id.tv_type, item.getSeries());
            // When no plate is recorded, the row shows the VIN instead.
            helper.setText(R.id.tv_license, TextUtils.isEmpty(item.getLicenseNo()) ? item.getVin() : item.getLicenseNo());

            if (item.isDefaultVehicle()) {
                helper.setImageDrawable(R.id.iv_cur, getResources().getDrawable(R.drawable.mine_icon_garage_cur));
                helper.setText(R.id.tv_cur, R.string.mine_garage_cur);
            } else {
                helper.setImageDrawable(R.id.iv_cur, getResources().getDrawable(R.drawable.mine_icon_garage_cur_no));
                helper.setText(R.id.tv_cur, R.string.mine_garage_set_cur);
            }

            if (item.isAuthenticated()) {
                helper.setImageDrawable(R.id.iv_auth, getResources().getDrawable(R.drawable.mine_icon_garage_auth));
            } else {
                helper.setImageDrawable(R.id.iv_auth, getResources().getDrawable(R.drawable.mine_icon_garage_auth_no));
            }

            // These are the ids that itemChildClickListener handles.
            helper.addOnClickListener(R.id.ll_cur);
            helper.addOnClickListener(R.id.ll_unbind);
            helper.addOnClickListener(R.id.content);

            if (selectedPosition == -1) {
                ((SwipeMenuLayout) helper.getView(R.id.swipe_garage)).quickClose();
            }

            //设置图片
            String url = vehicleImages.get(item.getVin());
            if (!TextUtils.isEmpty(url)) {
                ImageView view = helper.getView(R.id.iv_vehicle);
                Glide.with(MyGarageActivity.this).load(url)
                        .placeholder(R.drawable.mine_icon_garage_vehicle)
                        .into(view);
            } else {
                // With no cached URL, the presenter is asked with the VIN and the row's current
                // index. An index of -1 means the item is no longer in the data, so no request is
                // made.
                int index  = MyGarageActivity.this.adapter.getData().indexOf(item);
                if (index != -1){
                    presenter.showGarageCount(item.getVin(), index);
                }
            }
        }
    }
}
