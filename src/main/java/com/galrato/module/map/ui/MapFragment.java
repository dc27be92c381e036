/*
 * Shows an AMap map with the user's location dot and a vehicle marker, and lets the user find,
 * inspect, favourite, dial and navigate to destinations. An injected presenter does the background
 * work (vehicle polling, reverse geocoding, collect checks and collect/uncollect) and reports back
 * through the MapSearchView methods such as showVehicleLocation, showAddress, setCollectId and
 * updateItemCollect. Two bottom sheets share the screen: a marker sheet for the tapped vehicle
 * point and a search sheet listing results, switched together with the search bar and the results
 * header. Replies from the search and favourites activities arrive in onActivityResult, are turned
 * into a SearchMapListBean list and go through showSearchResults, where a SearchOverlay draws
 * them. The presenter is injected and attached in onCreateView, before the base class creates the
 * view, and detached in onDestroyView; map, location dot and polling start and stop with
 * visibility and lifecycle.
 */
package com.galrato.module.map.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.db.entity.UserSearchEntity;
import com.galrato.basemodule.data.network.model.CollectListBean;
import com.galrato.basemodule.ui.DialogUtil;
import com.galrato.module.map.R;
import com.galrato.module.map.adapter.MapSearchAdapter;
import com.galrato.module.map.adapter.SearchMapListBean;
import com.tencent.mars.xlog.Log;

import app.base.BaseApplication;
import app.base.BaseFragment;
import map.search.mvp.MapSearchPresenter;
import map.search.mvp.MapSearchView;
import app.control.inject.ble.DaggerMapComponent;
import app.control.inject.ble.MapModule;
import app.shared.module.map.overlay.SearchOverlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @description: map页面
 */
@Route(path = "/map/map_fragment")
public class MapFragment extends BaseFragment implements MapSearchView, AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener,
        EasyPermissions.PermissionCallbacks {

    /**
     * View references used by the handlers below; mMapView must be set before initViews forwards
     * onCreate to it.
     */
    public MapView mMapView;
    public NestedScrollView mScrollMarker;
    public TextView mTxtPhone;
    public FrameLayout mFlPhone;
    public TextView mTxtMarkerName;
    public TextView mTxtAddress;
    public TextView mTxtDistance;
    public ImageView mImgSearchPull;
    public ImageView mImgRoad;
    public ImageView mImgCollect;
    public TextView mTxtSearch;
    public ConstraintLayout mClSearchBar;
    public ConstraintLayout mClSearchFind;
    public NestedScrollView mScrollSearch;
    public RecyclerView mRecyclerViewSearch;
    public TextView mTxtSearchTitle;

    public ConstraintLayout mClMap;

    /**
     * Map controller taken once from mMapView in initViews; every map call below relies on it
     * being set.
     */
    public AMap aMap;
    //当前坐标
    public Location myLocation;
    //车辆坐标
    public LatLng vehicleLatLng;
    //目的地坐标
    public double targetLat;
    /**
     * Together with targetLat, the point whose marker sheet is open; set on a vehicle-marker tap
     * and reused by navigation, the collect buttons and the address check after reverse geocoding.
     */
    public double targetLng;
    //目的地收藏状态，0是未收藏
    public int collectState = -1;

    //车辆覆盖物
    public Marker vehicleMarker;
    //目的地专有覆盖物集合
    public SearchOverlay searchOverlay;

    //地图视角移动到当前位置和车辆位置
    public boolean initialCameraPending = true;
    //首次定位时调用一次
    public boolean regeocodePending = true;
    //拨打电话号码
    public String phone;

    //目的地信息页面
    public BottomSheetBehavior markerSheet;
    //搜索结果页面
    public BottomSheetBehavior searchSheet;

    /**
     * Built once in initViews and reapplied by enableMyLocation each time the fragment becomes
     * visible or resumes.
     */
    public MyLocationStyle myLocationStyle;

    /**
     * Injected and attached in onCreateView, detached in onDestroyView.
     */
    public MapSearchPresenter<MapSearchView> presenter;
    //搜索结果列表适配器
    public MapSearchAdapter searchAdapter;
    //搜索列表
    public List<SearchMapListBean> searchResults;

    //电话拨打项目
    @AfterPermissionGranted(4096)
    private void checkPhoneDial() {
        // The @AfterPermissionGranted code 4096 makes EasyPermissions run this method again once
        // CALL_PHONE is granted; the number dialled is whatever was last stored in phone.
        if (EasyPermissions.hasPermissions(getContext(), new String[]{Manifest_CALL_PHONE()})) {
            startPhoneCall();
        } else {
            // Reusing 4096 does not clash with the search activity's request code, because
            // permission results and activity results arrive through different callbacks.
            EasyPermissions.requestPermissions(this, getString(R.string.base_permission_rationale), 4096, "android.permission.CALL_PHONE");
        }
    }

    private static String Manifest_CALL_PHONE() {
        return "android.permission.CALL_PHONE";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        // MapView must get onCreate before getMap is used; the null check keeps an existing
        // controller instead of fetching a new one.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//隐藏默认定位按钮
        aMap.getUiSettings().setScaleControlsEnabled(false);//设置比例尺
        aMap.getUiSettings().setRotateGesturesEnabled(false);//设置是否可旋转
        aMap.getUiSettings().setZoomControlsEnabled(false);//设置是否显示缩放按钮
        aMap.getUiSettings().setLogoBottomMargin(-50);//隐藏logo

        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(6);
        myLocationStyle.interval(15000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon_my_location));
        // Transparent fill and stroke leave only the custom icon, with no accuracy circle drawn
        // around it.
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeColor(Color.TRANSPARENT);

        // These listeners route location updates, marker taps and blank-map taps into
        // onMyLocationChange, onMarkerClick and onMapClick below.
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);

        markerSheet = BottomSheetBehavior.from(mScrollMarker);
        searchSheet = BottomSheetBehavior.from(mScrollSearch);
        // Both sheets start hidden; they appear only through expandMarkerSheet, showSearchSheet or
        // selectMarker.
        markerSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        searchSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The marker sheet callback is empty, so its state changes have no side effects.
        markerSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });
        searchSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                // Caps the search sheet after a state change so it is no taller than the map area
                // below the results header: with a 1600 px map and a 200 px header, a sheet taller
                // than 1400 px is resized to 1400.
                int maxHeight = mClMap.getHeight() - mClSearchFind.getHeight();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (view.getHeight() > maxHeight) {
                    layoutParams.height = maxHeight;
                    view.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });

        // Taps on the navigate, phone and collect buttons inside each row go to
        // itemChildClickListener.
        searchAdapter = new MapSearchAdapter(R.layout.item_map_find);
        mRecyclerViewSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewSearch.setAdapter(searchAdapter);
        searchAdapter.setOnItemChildClickListener(itemChildClickListener);
    }

    /**
     * Dispatches the clicks of the page's controls by view id; each branch below handles one
     * control.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_my_location) {//跳到自己的位置
            // Both the controller and its current fix are checked because the dot may not have
            // produced a fix yet; both jump buttons use zoom level 16.
            if (aMap != null && aMap.getMyLocation() != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMap.getMyLocation().getLatitude(),
                        aMap.getMyLocation().getLongitude()), 16));
            }
        } else if (view.getId() == R.id.iv_vehicle_location) {//跳到车辆的位置
            if (vehicleLatLng != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(vehicleLatLng,
                        16));
            }
        } else if (view.getId() == R.id.iv_map_enlarge) {//地图放大
            aMap.animateCamera(CameraUpdateFactory.zoomIn());
        } else if (view.getId() == R.id.iv_map_lessen) {//地图缩小
            aMap.animateCamera(CameraUpdateFactory.zoomOut());
        } else if (view.getId() == R.id.iv_road_condition) {//实时路况
            // Traffic is toggled from the map's own current state, and the icon is switched to
            // match it.
            boolean enabled = !aMap.isTrafficEnabled();
            aMap.setTrafficEnabled(enabled);
            mImgRoad.setImageResource(enabled ? R.drawable.map_icon_road_condition : R.drawable.map_icon_road_condition_none);
        } else if (view.getId() == R.id.iv_favorite) {//收藏列表&点击进入我的收藏
            // Request code 4097 makes onActivityResult treat the reply as a chosen favourite.
            startActivityForResult(new Intent(getContext(), MapFavoritesActivity.class), 4097);
        } else if (view.getId() == R.id.cl_search) {//跳转到查找目的地
            if (myLocation != null) {//检查是否拿到了坐标
                // Search opens only once a location fix exists; its reply comes back under request
                // code 4096.
                startActivityForResult(new Intent(getContext(), MapSearchActivity.class), 4096);
            }
        } else if (view.getId() == R.id.iv_search_left || view.getId() == R.id.tv_search_cancel) {//检索结果上一页
            // Leaves results mode: the search bar returns, result markers are removed and the list
            // emptied; other handlers test these visibilities to decide which mode is active.
            mClSearchBar.setVisibility(View.VISIBLE);
            mClSearchFind.setVisibility(View.INVISIBLE);
            searchOverlay.removeFromMap();
            clearSearchResults();
        } else if (view.getId() == R.id.fl_navi) {//选择导航
            // Navigation from the marker sheet uses targetLat/targetLng from the last
            // vehicle-marker tap.
            collapseMarkerSheet();
            navigateTo(targetLat, targetLng);
        } else if (view.getId() == R.id.fl_phone) {//选择电话
            // The tag holds the raw tel string stored in showAddress; only the part before the
            // first ';' is dialled, e.g. "111;222" dials "111".
            phone = mTxtPhone.getTag().toString().split(";")[0];
            BaseActivity activity = getBaseActivity();
            DialogUtil.DialogParams builder = new DialogUtil.DialogParams();
            builder.withMessage(phone);
            builder.withCancelText(getString(R.string.map_dial_cancel));
            builder.withConfirmText(getString(R.string.map_dial_dial));
            builder.withCancelListener(v1 -> {
                getBaseActivity().dismissDialog();
            });
            // Confirming runs the permission check, which dials at once if CALL_PHONE is held or
            // asks for it first.
            builder.withConfirmListener(v1 -> {
                getBaseActivity().dismissDialog();
                checkPhoneDial();
            });
            activity.showCustomDialog(builder);
        } else if (view.getId() == R.id.ll_collect) {//收藏的选择操作
            // State 0 collects the name, address, phone (only while the phone row is visible) and
            // coordinates on screen; a positive state removes that favourite id; -1 matches
            // neither branch.
            if (collectState == 0) {
                presenter.collectAddress(mTxtMarkerName.getText().toString(), mTxtAddress.getText().toString(), (mFlPhone.getVisibility() == View.VISIBLE) ? mTxtPhone.getTag().toString() : null, targetLat, targetLng);
            } else if (collectState > 0) {
                presenter.uncollectAddress(collectState);
            }
        }
    }

    //拨打电话
    public final void startPhoneCall() {
        // ACTION_CALL places the call directly and needs CALL_PHONE, which is why callers in this
        // class go through checkPhoneDial.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    //CollbackListener------------------------------------------------------------------------------------
    //搜索结果列表监听
    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            // Row buttons act on the row's own POI rather than targetLat/targetLng, so a result
            // can be navigated to, dialled or favourited without the marker sheet.
            if (view.getId() == R.id.fl_navi) {
                navigateTo(searchAdapter.getItem(position).getPoiItem().getLatLonPoint().getLatitude(), searchAdapter.getItem(position).getPoiItem().getLatLonPoint().getLongitude());
            } else if (view.getId() == R.id.fl_phone) {
                // Same first-number rule as the marker sheet's phone button; the number is split
                // on ';'.
                phone = searchAdapter.getItem(position).getPoiItem().getTel().split(";")[0];
                BaseActivity activity = getBaseActivity();
                DialogUtil.DialogParams builder = new DialogUtil.DialogParams();
                builder.withMessage(phone);
                builder.withCancelText(getString(R.string.map_dial_cancel));
                builder.withConfirmText(getString(R.string.map_dial_dial));
                builder.withCancelListener(v1 -> {
                    getBaseActivity().dismissDialog();
                });
                builder.withConfirmListener(v1 -> {
                    getBaseActivity().dismissDialog();
                    checkPhoneDial();
                });
                activity.showCustomDialog(builder);
            } else if (view.getId() == R.id.ll_collect) {
                // The row's collect status plays the role collectState plays for the marker: 0
                // collects, a positive id uncollects; the position goes along so updateItemCollect
                // can later refresh that row.
                if (searchAdapter.getItem(position).getCollectStatus() == 0) {
                    presenter.collectPoi(searchAdapter.getItem(position).getPoiItem(), position);
                } else if (searchAdapter.getItem(position).getCollectStatus() > 0) {
                    presenter.uncollectItem(searchAdapter.getItem(position).getCollectStatus(), position);
                }
            }
        }
    };

    //收缩目的地信息
    public final void collapseMarkerSheet() {
        // Only an expanded sheet is collapsed; a hidden sheet stays hidden, so a map tap never
        // brings it back.
        Log.d("MapFragment", "collapseBottomMarker state: " + markerSheet.getState());
        if (markerSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            markerSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    //展开目的地信息
    public final void expandMarkerSheet() {
        Log.d("MapFragment", "expandBottomMarker state: " + markerSheet.getState());
        // Expands from either hidden or collapsed; an already expanded sheet is left untouched.
        if (markerSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            markerSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    //隐藏目的地信息
    public final void hideMarkerSheet() {
        Log.d("MapFragment", "hideBottomMarker state: " + markerSheet.getState());
        if (markerSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            markerSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    //清空搜索列表
    public final void clearSearchResults() {
        // Hides the sheet and empties the adapter, while the searchResults field keeps its last
        // list.
        searchSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        searchAdapter.setNewData(null);
    }

    //展开搜索列表
    public final void showSearchSheet() {
        // Only one sheet is shown at a time, so the marker sheet is hidden first.
        hideMarkerSheet();
        // Several results get a 128 dp peek and the pull handle; a single result peeks at 118 dp
        // with the handle gone.
        if (searchResults.size() > 1) {
            searchSheet.setPeekHeight(ConvertUtils.dp2px(128));
            mImgSearchPull.setVisibility(View.VISIBLE);
        } else {
            searchSheet.setPeekHeight(ConvertUtils.dp2px(118));
            mImgSearchPull.setVisibility(View.GONE);
        }
        searchSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    //显示定位蓝点
    public final void enableMyLocation() {
        // The style is applied before enabling so the custom icon, colours and interval take
        // effect for the dot.
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    //禁止定位蓝点
    public final void disableMyLocation() {
        aMap.setMyLocationEnabled(false);
    }

    //设置收藏状态
    @Override
    public void setCollectId(int collectId) {
        collectState = collectId;//0为"未收藏"
        // Only positive ids show the collected icon; both 0 and -1 show the empty one.
        mImgCollect.setImageResource(collectId > 0 ? R.drawable.map_icon_marker_collected : R.drawable.map_icon_marker_collect);
    }

    //更新搜索列表项的收藏状态
    @Override
    public void updateItemCollect(int collectId, int position) {
        // Updates apply only in results mode; the stored status is changed first so any later bind
        // of the row shows it, then the visible row is rebound in place instead of reloading the
        // whole list.
        if (mClSearchFind.getVisibility() == View.VISIBLE) {
            searchAdapter.getData().get(position).setCollectStatus(collectId);
            searchAdapter.bindItem((BaseViewHolder) mRecyclerViewSearch.findViewHolderForLayoutPosition(position),
                    searchAdapter.getData().get(position));
        }
    }

    //选择搜索项
    public final void selectSearchResult(int position) {
        // Moves the chosen result to the top: it is removed, the rest are sorted by
        // SearchMapListBean's natural order, and it is reinserted at index 0; choosing index 2 of
        // [A, B, C, D] gives C followed by A, B, D in sorted order. Position 0 is already on top,
        // so it skips the reorder.
        if (position > 0 && position < searchResults.size()) {
            SearchMapListBean selected = searchResults.get(position);
            //合并
            searchResults.remove(position);
            Collections.sort(searchResults);
            searchResults.add(0, selected);
            searchAdapter.setNewData(searchResults);
        }

        // The overlay is told the position whether or not the list was reordered.
        searchOverlay.selectPosition(position);
    }

    //ActivityCallback------------------------------------------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4096 is the search activity; its reply is tested for four extras in this order, so
        // a reply carrying several is handled by the first one that matches.
        if (requestCode == 4096 && resultCode == Activity.RESULT_OK) {
            // A SearchPos other than -1 means a single picked POI, carried whole in SearchPosBean.
            if (data.getIntExtra("SearchPos", -1) != -1) {
                //搜索结果
                String title = data.getStringExtra("SearchKeyword");
                List<SearchMapListBean> results = new ArrayList<>();
                results.add(data.getParcelableExtra("SearchPosBean"));
                showSearchResults(title, results, 0);
            } else if (data.getParcelableArrayListExtra("SearchPosList") != null) {
                //搜索结果
                showSearchResults(
                        data.getStringExtra("SearchKeyword"),
                        data.getParcelableArrayListExtra("SearchPosList"),
                        0);
            } else if (data.getParcelableExtra("SearchHistoryPos") != null) {
                //历史目的地
                String title = data.getStringExtra("SearchKeyword");
                UserSearchEntity entity = data.getParcelableExtra("SearchHistoryPos");
                List<SearchMapListBean> results = new ArrayList<>();
                // A history entry has no stored distance, so it is computed here as a
                // straight-line distance in metres from the current fix.
                LatLng latLngMy = new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude());
                LatLng target = new LatLng(entity.getLatitude(), entity.getLongitude());
                double distance = AMapUtils.calculateLineDistance(latLngMy, target);
                // The history entry is rebuilt as a PoiItem so the list and overlay treat it like
                // any search hit; its id is "history" plus the search type, and its remark becomes
                // the phone number.
                PoiItem poi = new PoiItem("history" + entity.getSearchType(), new LatLonPoint(entity.getLatitude(), entity.getLongitude()), entity.getTitle(), entity.getDetail());
                poi.setCityName(entity.getAddress());
                poi.setAdName(entity.getDistrict());
                poi.setTel(entity.getRemark());
                SearchMapListBean item = new SearchMapListBean();
                item.setDistance(distance);
                item.setPoiItem(poi);
                results.add(item);
                showSearchResults(title, results, 0);
            } else if (data.getParcelableExtra("MapFavorite") != null) {
                //收藏目的地
                showFavorite(data.getParcelableExtra("MapFavorite"));
            }
        } else if (requestCode == 4097 && resultCode == Activity.RESULT_OK) {
            //选择收藏项中
            showFavorite(data.getParcelableExtra("MapFavorite"));
        }
    }

    //查看收藏
    public final void showFavorite(CollectListBean.ListBean favorite) {
        String title = favorite.getTitle();
        List<SearchMapListBean> results = new ArrayList<>();
        // Without a location fix the favourite is not shown at all, and the user is told the
        // location is still being obtained.
        if (aMap.getMyLocation() == null) {
            Toast.makeText(getContext(), "正在获取您的位置", Toast.LENGTH_LONG).show();
            return;
        }
        LatLng latLngMy = new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude());
        LatLng target = new LatLng(favorite.getLatitude(), favorite.getLongitude());
        double distance = AMapUtils.calculateLineDistance(latLngMy, target);
        // The favourite becomes a one-item result list whose collect status is the favourite's id,
        // so that row's collect button uncollects it.
        PoiItem poi = new PoiItem("favorites", new LatLonPoint(favorite.getLatitude(), favorite.getLongitude()), favorite.getTitle(), favorite.getAddress());
        poi.setCityName("");
        poi.setAdName("");
        poi.setTel(favorite.getPhone());
        SearchMapListBean item = new SearchMapListBean();
        item.setDistance(distance);
        item.setPoiItem(poi);
        item.setCollectStatus(favorite.getId());
        results.add(item);
        showSearchResults(title, results, 0);
    }

    //高德定位变更回调
    @Override
    public void onMyLocationChange(Location location) {
        // A fix of exactly 0, 0 is treated as a failed location and dropped without touching
        // myLocation.
        if (location.getLatitude() == 0 && location.getLongitude() == 0) {
            //定位失败不响应
            return;
        }
        myLocation = location;
        // The first camera fit needs both points; whichever of this callback and
        // showVehicleLocation sees both first performs it, with 400 px padding, and the flag stops
        // it from repeating.
        if (initialCameraPending && vehicleLatLng != null) {
            LatLngBounds.Builder latLngBuilder = LatLngBounds.builder();
            latLngBuilder.include(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            latLngBuilder.include(new LatLng(vehicleLatLng.latitude, vehicleLatLng.longitude));
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBuilder.build(), 400));
            initialCameraPending = false;
        }
        // Only the first valid fix is sent to the presenter; later fixes update myLocation alone.
        if (regeocodePending) {
            presenter.updateLocation(myLocation.getLatitude(), myLocation.getLongitude());
            regeocodePending = false;
        }
    }

    //点击覆盖物回调
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The vehicle marker, tagged "0", opens the marker sheet only while the search bar shows;
        // markers tagged "SearchPos" are handled only in results mode. Returning true marks every
        // marker tap as consumed.
        if (marker.getObject().equals("0") && mClSearchBar.getVisibility() == View.VISIBLE) {
            // Collect state goes back to -1 so the collect button does nothing until setCollectId
            // reports the new point's state.
            collectState = -1;
            targetLat = marker.getPosition().latitude;
            targetLng = marker.getPosition().longitude;
            expandMarkerSheet();
            showDistance(targetLat, targetLng);
        } else if (marker.getObject().equals("SearchPos") && mClSearchFind.getVisibility() == View.VISIBLE) {
            selectMarker(marker);
        }
        return true;
    }

    //点击地图空白处
    @Override
    public void onMapClick(LatLng latLng) {
        Log.d("MapFragment", "onMapClick");
        // A blank-map tap collapses the marker sheet but leaves the search sheet as it is.
        collapseMarkerSheet();
    }

    //显示到目的地的距离
    public final void showDistance(double targetLat, double targetLng) {
        // Reverse geocoding is requested before the fix check, so the address is still looked up
        // when there is no location to measure from.
        presenter.reverseGeocode(targetLat, targetLng);

        Location myLocation = aMap.getMyLocation();
        if (myLocation == null) {
            Toast.makeText(getContext(), "正在获取您的位置", Toast.LENGTH_LONG).show();
            return;
        }
        LatLng latLngMy = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        LatLng latLngTarget = new LatLng(targetLat, targetLng);
        double distance = AMapUtils.calculateLineDistance(latLngMy, latLngTarget);
        // Above 1000 m the distance is shown in km with one decimal, e.g. 2345 m gives "2.3km";
        // otherwise in metres, e.g. 850 gives "850.0m".
        if (distance > 1000) {
            mTxtDistance.setText(String.format("%.1f", distance / 1000) + "km");
        } else {
            mTxtDistance.setText(String.format("%.1f", distance) + "m");
        }
    }

    //计算目的地信息结果处理
    @Override
    public void showAddress(RegeocodeAddress address) {
        // The phone row starts hidden and is shown only when the building name is empty and the
        // first nearby POI has a number.
        mFlPhone.setVisibility(View.GONE);

        // Name choice: the building name, else the first POI's title, else the formatted address
        // with the province, city and district prefix removed; province "P", city "C", district
        // "D" and address "PCDRoad 1" give "Road 1".
        if (!TextUtils.isEmpty(address.getBuilding())) {
            mTxtMarkerName.setText(address.getBuilding());
        } else {
            List<PoiItem> pois = address.getPois();
            if (pois != null && pois.size() > 0) {
                mTxtMarkerName.setText(pois.get(0).getTitle());
                String tel = pois.get(0).getTel();
                if (!TextUtils.isEmpty(tel)) {
                    mFlPhone.setVisibility(View.VISIBLE);
                    mTxtPhone.setTag(tel);
                }
            } else {
                String addrName = address.getFormatAddress();
                String showName = address.getProvince() + address.getCity() + address.getDistrict();
                mTxtMarkerName.setText(addrName.replace(showName, ""));
            }
        }
        mTxtAddress.setText(address.getFormatAddress());

        // The displayed name, address and phone, with targetLat/targetLng, are sent so the
        // presenter can check the point's collect state.
        presenter.checkAddress(mTxtMarkerName.getText().toString(), mTxtAddress.getText().toString(), (mFlPhone.getVisibility() == View.VISIBLE) ? mTxtPhone.getTag().toString() : null, targetLat, targetLng);
    }

    //跳转带有导航页
    public final void navigateTo(double latitude, double longitude) {
        // Network is checked before the location fix; either failure returns without opening
        // navigation.
        if (!NetworkUtils.isConnected()) {
            onError(R.string.base_net_error);
            return;
        }
        if (aMap.getMyLocation() == null) {
            Toast.makeText(getContext(), "正在获取您的位置", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(getContext(), NavigationActivity.class);
        intent.putExtra("curLat", aMap.getMyLocation().getLatitude());
        intent.putExtra("curLng", aMap.getMyLocation().getLongitude());
        intent.putExtra("siteLat", latitude);
        intent.putExtra("siteLng", longitude);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    //权限回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * A denied CALL_PHONE request is ignored, so the call just does not happen.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
    //ActivityCallback end------------------------------------------------------------------------------------

    //覆盖物方法--------------------------------------------------------------------------------------------
    //显示车辆当前位置
    @Override
    public void showVehicleLocation(double latitude, double longitude) {
        // A visible earlier vehicle marker is destroyed before the new one is added on each call.
        if (vehicleMarker != null && vehicleMarker.isVisible()) {
            //清除车辆标记
            vehicleMarker.destroy();
        }
        vehicleLatLng = new LatLng(latitude, longitude);
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon_vehicle_location))
                .position(vehicleLatLng)
                .draggable(false);
        vehicleMarker = aMap.addMarker(markerOptions);
        // This "0" object is how onMarkerClick recognises the vehicle marker.
        vehicleMarker.setObject("0");

        // The same one-time fit as in onMyLocationChange, for when the vehicle position arrives
        // after the first fix.
        if (initialCameraPending && myLocation != null) {
            //初次加载时，定位到车辆及当前位置
            LatLngBounds.Builder latLngBuilder = LatLngBounds.builder();
            latLngBuilder.include(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            latLngBuilder.include(new LatLng(vehicleLatLng.latitude, vehicleLatLng.longitude));
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBuilder.build(), 400));
            initialCameraPending = false;
        }
    }

    //显示搜索到的地址
    public final void showSearchResults(String keyword, List<SearchMapListBean> results, int position) {
        // Enters results mode; other handlers read these two visibilities to decide which marker
        // taps and row updates apply.
        mClSearchBar.setVisibility(View.INVISIBLE);
        mClSearchFind.setVisibility(View.VISIBLE);
        //显示关键字
        mTxtSearchTitle.setText(keyword);

        // The caller's list is kept by reference and later reordered in place by
        // selectSearchResult and selectMarker.
        searchResults = results;
        searchAdapter.setNewData(searchResults);
        showSearchSheet();

        //清除目的地标记
        aMap.clear();
        searchOverlay = new SearchOverlay(aMap, searchResults);
        searchOverlay.removeFromMap();
        // Markers are drawn, the camera zooms to fit them, and only then is the requested position
        // selected.
        searchOverlay.addToMap();
        searchOverlay.zoomToSpan();

        selectSearchResult(position);
    }

    //选择搜索结果
    public final void selectMarker(Marker marker) {
        // A marker is matched to a result by exact equality of latitude and longitude; the first
        // match wins, and with no match position stays -1, so the list is not reordered.
        int position = -1;
        for (int i = 0; i < searchResults.size(); i++) {
            if (searchResults.get(i).getPoiItem().getLatLonPoint().getLatitude() == marker.getPosition().latitude
                    && searchResults.get(i).getPoiItem().getLatLonPoint().getLongitude() == marker.getPosition().longitude) {
                position = i;
                break;
            }
        }
        if (position > 0 && position < searchResults.size()) {
            SearchMapListBean selected = searchResults.get(position);
            //合并
            searchResults.remove(position);
            Collections.sort(searchResults);
            searchResults.add(0, selected);
            searchAdapter.setNewData(searchResults);
        }

        // Reopens the results sheet at its peek height if it had been hidden.
        if (searchSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            searchSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        searchOverlay.selectMarker(marker);
    }
    //覆盖物方法------end---------------------------------------------------------------------------------------

    //LifeCycle-MAp------------------------------------------------------------------------------------------------
    //隐藏或显示Fragment
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding pauses the map, the location dot and vehicle polling and hides the marker sheet;
        // showing resumes the first three.
        if (hidden) {
            mMapView.onPause();
            disableMyLocation();
            presenter.stopPolling();
            hideMarkerSheet();
        } else {
            mMapView.onResume();
            enableMyLocation();
            presenter.pollVehicleLocation();

            // When the hosting activity's intent carries MAIN_ACTION 256, the intent is replaced
            // with an empty one so this branch runs once per such intent, and the camera returns
            // to the vehicle.
            if (getActivity().getIntent().getIntExtra("MAIN_ACTION", -1) == 256) {
                //清除跳转参数
                getActivity().setIntent(new Intent());

                if (vehicleLatLng != null) {
                    //复位视图
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(vehicleLatLng, 400f));
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume act only while the fragment is visible, because onHiddenChanged already
        // handles hide and show; without the check onResume would restart map and polling for a
        // hidden fragment.
        if (!isHidden()) {
            mMapView.onPause();
            disableMyLocation();
            presenter.stopPolling();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            mMapView.onResume();
            enableMyLocation();
            presenter.pollVehicleLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mMapView) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView mirrors the attachView call in onCreateView.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the @AfterPermissionGranted method for code 4096.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection and attachView run before super.onCreateView, so presenter is set before the
        // base class creates the view.
        DaggerMapComponent.Builder builder = DaggerMapComponent.builder();
        builder.appComponent(BaseApplication.getInstance().getAppComponent());
        builder.mapModule(new MapModule());
        builder.build().inject(this);
        presenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
