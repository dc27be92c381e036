/*
 * Shows search shortcuts and search history, and hands the user's choice back through setResult to
 * whichever screen started it. onCreate injects the presenter with Dagger, attaches it, and then
 * calls reverseGeocodeLocation and onSearchCleared. The presenter answers through the
 * MapSearchKeywordView methods, which fill the history list and store the two collected addresses.
 * Taps reach onViewClicked, which opens the keyword or favorites screen, starts navigation, or
 * passes a keyword to the presenter. For either child request code the child's result is passed
 * straight back and this screen closes.
 */
package com.galrato.module.map.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.db.entity.UserSearchEntity;
import com.galrato.basemodule.data.network.model.CollectListBean;
import com.galrato.module.map.R;
import com.galrato.module.map.adapter.SearchHistoryAdapter;
import com.galrato.module.map.adapter.SearchMapListBean;

import app.base.BaseApplication;
import app.control.inject.ble.DaggerMapComponent;
import app.control.inject.ble.MapModule;
import map.search.mvp.MapSearchKeywordPresenter;
import map.search.mvp.MapSearchKeywordView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图搜索界面
 */
public class MapSearchActivity extends BaseActivity implements MapSearchKeywordView {

    /**
     * Assigned by the view-binding class and set to null again by its unbind.
     */
    public TextView mTxtSearch;
    public RecyclerView mRecyclerView;

    public SearchHistoryAdapter historyAdapter;

    public MapSearchKeywordPresenter<MapSearchKeywordView> presenter;
    /**
     * Stays null until the presenter reports an entry; while it is null, the matching shortcut
     * opens the address setting screen instead of navigating.
     */
    public CollectListBean.ListBean homeAddress; //家地址
    public CollectListBean.ListBean companyAddress; //公司地址

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because presenter is only assigned by inject and attachView
        // would otherwise hit a null.
        DaggerMapComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .mapModule(new MapModule())
                .build()
                .inject(this);
        // The view must be attached before reverseGeocodeLocation and onSearchCleared, because those calls
        // may call back into this activity.
        presenter.attachView(this);
        presenter.reverseGeocodeLocation();
        presenter.onSearchCleared();
    }

    @Override
    public void onDestroy() {
        // Detached before super so the presenter stops calling back into an activity that is being
        // destroyed.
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
        // Reloaded on every resume, so an address saved in the settings screen is picked up when
        // the user returns.
        presenter.loadHomeAndCompanyAddresses();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.map_search_title));
        //初始化适配器
        historyAdapter = new SearchHistoryAdapter(R.layout.item_search_history);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(historyAdapter);
        // Only child views that the adapter registers report clicks here; see
        // onItemChildClickListener.
        historyAdapter.setOnItemChildClickListener(onItemChildClickListener);
    }

    @Override
    public void showCollectItem(CollectListBean.ListBean item) {
        // Stored as homeAddress, which the tv_home branch of onViewClicked reads.
        homeAddress = item;
    }

    @Override
    public void showSearchHistory(List<UserSearchEntity> historyBeans) {
        // Replaces the whole list with the given entries.
        historyAdapter.setNewData(historyBeans);
    }

    @Override
    public void showRegeocode(RegeocodeAddress regeocodeAddress) {

    }

    @Override
    public void showSearchResults(List<SearchMapListBean> resultList, String keyword) {
        List<SearchMapListBean> list = new ArrayList<>();
        Intent intent = new Intent();
        // Requires resultList to be an ArrayList at runtime; any other List type makes this cast
        // throw ClassCastException.
        intent.putParcelableArrayListExtra("SearchPosList", (ArrayList<? extends Parcelable>) resultList);
        intent.putExtra("SearchKeyword", keyword);
        // The caller receives the full result list together with the keyword, and this screen
        // closes at once.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCollectSelected(CollectListBean.ListBean item) {
        // Stored as companyAddress, which the tv_company branch reads.
        companyAddress = item;
    }

    /**
     * Chooses the action by the tapped view's id; the binding class routes eight views here.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cl_search) {
            //搜索
            Intent intent = new Intent(this, MapSearchKeywordActivity.class);
            // Request code 0x1000 marks the keyword search, so onActivityResult can recognise and
            // forward its result.
            startActivityForResult(intent, 0x1000);
            // Passing 0 for both animations switches screens without a transition.
            overridePendingTransition(0, 0);
        } else if (view.getId() == R.id.tv_home) {
            //回家
            if (homeAddress != null) {
                navigateToSite(homeAddress.getLatitude(), homeAddress.getLongitude());
            } else {
                // With no saved address the user is sent to the address setting screen; the same
                // fallback applies to the company branch below.
                ARouter.getInstance().build("/setting/address_set_activity").navigation();
            }
        } else if (view.getId() == R.id.tv_company) {
            if (companyAddress != null) {
                navigateToSite(companyAddress.getLatitude(), companyAddress.getLongitude());
            } else {
                ARouter.getInstance().build("/setting/address_set_activity").navigation();
            }
        } else if (view.getId() == R.id.tv_parking) {
            //停车点
            presenter.searchKeyword(getString(R.string.map_search_parking));
        } else if (view.getId() == R.id.tv_washing) {
            //洗车点
            presenter.saveKeyword(getString(R.string.map_search_washing));
        } else if (view.getId() == R.id.tv_maintain) {
            //维修点
            presenter.deleteKeyword(getString(R.string.map_search_maintain));
        } else if (view.getId() == R.id.tv_favorite) {
            //我的收藏
            Intent intent1 = new Intent(this, MapFavoritesActivity.class);
            // Request code 0x1001 identifies the favorites screen in onActivityResult.
            startActivityForResult(intent1, 0x1001);
        } else if (view.getId() == R.id.tv_history_clear) {
            //清空历史记录
            showDialogWithButton(getString(R.string.map_search_history_clear_alert), detail -> {
                hideLoading();
                presenter.deleteSearchHistory();
            });
        }
    }

    /**
     * 导航到目的地
     */
    public final void navigateToSite(double desLat, double desLng) {
        // Without a network connection no navigation screen is opened; an error is shown and the
        // method returns.
        if (!NetworkUtils.isConnected()) {
            onError(R.string.base_net_error);
            return;
        }
        Intent intent = new Intent(this, NavigationActivity.class);
        // The current position is whatever the presenter last reports; the destination comes from
        // the arguments.
        intent.putExtra("curLat", presenter.getLatitude());
        intent.putExtra("curLng", presenter.getLongitude());
        intent.putExtra("siteLat", desLat);
        intent.putExtra("siteLng", desLng);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * 点击选择地址
     */
    public BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            //搜索
            if (view.getId() == R.id.cl_content) {
                Intent intent = new Intent();
                // The whole history entity is sent as an extra, with its title as the keyword, and
                // this screen closes.
                intent.putExtra("SearchHistoryPos", historyAdapter.getItem(position));
                intent.putExtra("SearchKeyword", historyAdapter.getItem(position).getTitle());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored here.
        if (requestCode == 0x1000 || requestCode == 0x1001) {
            if (resultCode == RESULT_OK) {
                // The child's data is passed through unchanged, so the original caller gets the
                // chosen item directly; a cancelled child closes this screen as well.
                setResult(RESULT_OK, data);
                finish();
            } else {
                finish();
            }
        }
    }
}
