/*
 * Lets the user create an electric fence on an AMap map: a circle that starts on the vehicle's
 * reported position and can then be moved by long-pressing the map or by picking a search result.
 * Every edit goes into the single ElectricFenceBean held in fence, which the radius and reminder
 * dialogs, the map callbacks and the confirm button all update, and which is handed to the
 * presenter on confirm. The Dagger-injected presenter is attached in onCreate and drives the
 * screen through the MapFenceView callbacks (showLocation, showRegeocode, showPoiList,
 * showSearchAddress, showFenceList, showFenceInfo). Those callbacks rely on initData having
 * already created the map and the bean. The fence form panel mClFence and the search panel
 * mClFenceSearch are swapped, with one set visible and the other gone.
 */
package com.galrato.module.service.ui.fence;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.db.entity.UserFenceSearchEntity;
import com.galrato.basemodule.data.network.model.ElectricFenceBean;
import com.galrato.module.service.R;
import com.galrato.module.service.ui.adapter.FenceSearchAdapter;

import app.base.BaseApplication;

import service.view.FenceView;
import service.view.MapFenceView;
import service.di.DaggerServiceComponent;
import service.di.ServiceModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MapFenceView so the presenter can push results back, and OnMapLongClickListener so a
 * long press relocates the fence center.
 */
public class AddFenceActivity extends BaseActivity implements MapFenceView,
        AMap.OnMapLongClickListener {
    public MapView mMapView;
    public ConstraintLayout mClFence;
    public EditText mEditName;
    public TextView mTxtCenter;
    public TextView mTxtRadius;
    public TextView mTxtReminder;
    public EditText mEditPhone;
    public ConstraintLayout mClFenceSearch;
    public EditText mEditSearch;
    public RecyclerView mRecyclerView;

    /**
     * Injected by Dagger in onCreate, so it is null before that point.
     */
    public FenceView<MapFenceView> presenter;

    public RadiusSelectDialogFragment radiusDialog;
    public ReminderSelectDialogFragment reminderDialog;
    /**
     * Taken once from mMapView in initData and reused by every map call afterwards.
     */
    public AMap aMap;
    // 车辆图标Marker
    public Marker vehicleMarker;
    // 围栏中心点图标Marker
    public Marker centerMarker;
    /**
     * Created by drawFence and then moved with setCenter or resized with setRadius rather than
     * redrawn.
     */
    public Circle fenceCircle;

    /**
     * Set by showLocation; while null, the vehicle-position button does nothing.
     */
    public LatLng vehicleLatLng;

    /**
     * The fence being built; defaults are set in initData and it is sent to the presenter on
     * confirm.
     */
    public ElectricFenceBean fence;

    public FenceSearchAdapter searchAdapter;

    /**
     * Comes from showRegeocode; the search panel only opens when it is non-empty, and every
     * address query is scoped by it.
     */
    public String cityCode;

    /**
     * Sends one address query per edit of the search field, so the result list tracks the typed
     * text.
     */
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() < 0) return;
            // An empty field sends no query and calls presenter.hideLoading instead.
            if (s.length() == 0) {
                presenter.hideLoading();
            } else {
                presenter.showAddress(cityCode, mEditSearch.getText().toString());
            }
        }
    };

    /**
     * Only a tap on the tv_set child of a row applies the result: its coordinates become the fence
     * center, the form panel returns, and the entity goes to presenter.showSearchFence.
     */
    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view.getId() == R.id.tv_set) {
                applySearchEntity(searchAdapter.getItem(position));

                mClFence.setVisibility(View.VISIBLE);
                mClFenceSearch.setVisibility(View.GONE);
                presenter.showSearchFence(searchAdapter.getItem(position));
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_fence;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaggerServiceComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .serviceModule(new ServiceModule()).build().inject(this);
        presenter.attachView(this);

        presenter.showEmpty();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
        if (mMapView != null) mMapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Radii below 1000 are shown in metres, so 500 shows as 500m; values of 1000 and above are
     * divided by 1000 and shown with a km suffix.
     */
    public final void updateRadiusText() {
        if (fence.getFenceRadius() >= 1000) {
            mTxtRadius.setText((fence.getFenceRadius() / 1000) + "km");
        } else {
            mTxtRadius.setText(fence.getFenceRadius() + "m");
        }
    }

    /**
     * Picks the label from whichever reminder flags equal 1; if neither flag is 1, the current
     * text is left unchanged.
     */
    public final void updateReminderText() {
        boolean leaveReminder = fence.getLeaveReminder() == 1;
        boolean enterReminder = fence.getEnterReminder() == 1;
        if (leaveReminder && enterReminder) {
            mTxtReminder.setText(R.string.service_fence_reminder_2);
        } else if (leaveReminder) {
            mTxtReminder.setText(R.string.service_fence_reminder_1);
        } else if (enterReminder) {
            mTxtReminder.setText(R.string.service_fence_reminder_0);
        }
    }

    /**
     * Creates the dialog once and reuses it; on confirm the radius is written into the bean, the
     * circle is resized if it has been drawn, and the label is refreshed.
     */
    public final void showRadiusDialog() {
        if (radiusDialog == null) {
            radiusDialog = new RadiusSelectDialogFragment();
            radiusDialog.setOnConfirmListener(radius -> {
                fence.setFenceRadius(radius);

                if (fenceCircle != null) fenceCircle.setRadius(radius);
                updateRadiusText();
            });
        }
        radiusDialog.show(getSupportFragmentManager(),
                "radius");
        // Presets the dialog to the bean's current radius each time it opens.
        radiusDialog.setSelectedRadius(fence.getFenceRadius());
    }

    /**
     * Same reuse pattern as the radius dialog; the confirmed booleans are stored in the bean as 1
     * or 0.
     */
    public final void showReminderDialog() {
        if (reminderDialog == null) {
            reminderDialog = new ReminderSelectDialogFragment();
            reminderDialog.setOnConfirmListener((enterReminder, leaveReminder) -> {
                fence.setEnterReminder(enterReminder ? 1 : 0);
                fence.setLeaveReminder(leaveReminder ? 1 : 0);
                updateReminderText();
            });
        }
        reminderDialog.show(getSupportFragmentManager(),
                "reminder");
        reminderDialog.setReminderStates(fence.getEnterReminder(), fence.getLeaveReminder());
    }

    /**
     * Click handler for every view bound in AddFenceActivity_ViewBinding, dispatched by view id.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.iv_map_enlarge) {
            aMap.animateCamera(CameraUpdateFactory.zoomIn());
        } else if (v.getId() == R.id.iv_map_lessen) {
            aMap.animateCamera(CameraUpdateFactory.zoomOut());
        } else if (v.getId() == R.id.tv_center_pos) {
            // A latitude or longitude of 0 is treated as no center yet, so the camera stays where
            // it is.
            if (fence.getFenceLatitude() != 0 && fence.getFenceLongitude() != 0) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                        fence.getFenceLatitude(),
                        fence.getFenceLongitude()), 16));
            }
        } else if (v.getId() == R.id.tv_vehicle_pos) {
            if (vehicleLatLng != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(vehicleLatLng, 16));
            }
        } else if (v.getId() == R.id.tv_center) {
            // Search needs a city code, so the panel stays closed until showRegeocode has supplied
            // one.
            if (!TextUtils.isEmpty(cityCode)) {
                mClFence.setVisibility(View.GONE);
                mClFenceSearch.setVisibility(View.VISIBLE);

                // With an empty query, this matches what the text watcher does for empty text.
                if (mEditSearch.getText().length() <= 0) {
                    presenter.hideLoading();
                }
            }
        } else if (v.getId() == R.id.tv_radius) {
            showRadiusDialog();
        } else if (v.getId() == R.id.tv_reminder) {
            showReminderDialog();
        } else if (v.getId() == R.id.tv_search_cancel) {
            mClFence.setVisibility(View.VISIBLE);
            mClFenceSearch.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv_right) {
            // Name and phone have no change listeners, so their text is copied into the bean only
            // here, just before it is sent.
            fence.setFenceName(mEditName.getText().toString());
            fence.setFencePhone(mEditPhone.getText().toString());
            // 新增电子围栏
            presenter.showFence(fence);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.service_fence_add_title));
        setRightIcon(R.drawable.icon_top_confirm);

        // MapView needs its onCreate forwarded before the map is used; onResume, onPause and
        // onDestroy forward the rest of the lifecycle.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // 不显示定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-50);
        aMap.setOnMapLongClickListener(this);

        // Fresh bean with the defaults below; the user id, VIN and phone arrive later through
        // showFenceInfo.
        fence = new ElectricFenceBean();
        // 默认使用
        fence.setFenceIsUse(1);
        // When FenceSize is passed, the default name gets a two-digit suffix of size + 1; for
        // example, 2 appends "03".
        int enumSize = getIntent().getIntExtra("FenceSize", -1);
        if (enumSize != -1) {
            fence.setFenceName(getString(R.string.service_fence_name_default) +
                    String.format("%02d", enumSize + 1));
        } else {
            fence.setFenceName(getString(R.string.service_fence_name_default));
        }
        // 默认500米
        fence.setFenceRadius(500);
        // 默认不提示: 驶入电子围栏
        fence.setEnterReminder(0);
        // 默认提示: 驶出电子围栏
        fence.setLeaveReminder(1);
        mEditName.setText(fence.getFenceName());

        updateRadiusText();
        updateReminderText();

        // The list is filled by showPoiList or showFenceList and picked from through
        // itemChildClickListener.
        searchAdapter = new FenceSearchAdapter(R.layout.item_fence_search);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemChildClickListener(itemChildClickListener);

        mEditSearch.addTextChangedListener(searchWatcher);
    }

    /**
     * Removes the previous circle and center marker when visible, then adds new ones at the point,
     * using the bean's current radius.
     */
    public final void drawFence(double latitude, double longitude) {
        // 添加围栏
        if (fenceCircle != null && fenceCircle.isVisible()) {
            fenceCircle.remove();
        }
        fenceCircle = aMap.addCircle(new CircleOptions()
                .center(new LatLng(latitude, longitude))
                .radius(fence.getFenceRadius())
                .fillColor(Color.parseColor("#7F87CEFA"))
                .strokeColor(getResources().getColor(android.R.color.transparent))
                .strokeWidth(10));

        if (centerMarker != null && centerMarker.isVisible()) {
            centerMarker.destroy();
        }

        centerMarker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude)));
    }

    /**
     * Moves the fence to a picked search result and uses its keyword as the fence address.
     */
    public final void applySearchEntity(UserFenceSearchEntity item) {
        fence.setFenceLatitude(item.getLatitude());
        fence.setFenceLongitude(item.getLongitude());

        // drawFence creates both objects, so the setPosition and setCenter calls below have
        // something to move.
        if (centerMarker == null || fenceCircle == null) {
            drawFence(item.getLatitude(), item.getLongitude());
        }
        LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
        centerMarker.setPosition(latLng);
        fenceCircle.setCenter(latLng);

        fence.setFenceAddress(item.getKeyword());
        mTxtCenter.setText(item.getKeyword());
        // 开启跑马灯
        mTxtCenter.setSelected(true);

        // 移动地图至围栏位置
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // Includes the vehicle together with the new center so the camera shows both.
        builder.include(vehicleLatLng);
        // 围栏位置
        builder.include(latLng);
        // The second argument is the padding in pixels kept around the bounds.
        aMap.moveCamera(CameraUpdateFactory
                .newLatLngBounds(builder.build(), 400));
    }

    /**
     * Redraws the vehicle marker and zooms to it at level 16, then resets the fence center onto
     * the vehicle and redraws the fence, so each call moves the fence back to the vehicle.
     */
    @Override
    public void showLocation(double latitude, double longitude) {
        // 画车辆Marker
        if (vehicleMarker != null && vehicleMarker.isVisible()) vehicleMarker.destroy();
        vehicleLatLng = new LatLng(latitude, longitude);
        MarkerOptions vehicleOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.service_icon_fence_map_vehicle))
                .position(vehicleLatLng)
                .draggable(false);
        vehicleMarker = aMap.addMarker(vehicleOptions);
        vehicleMarker.setObject("0");
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(vehicleLatLng, 16));

        fence.setFenceLongitude(longitude);
        fence.setFenceLatitude(latitude);
        drawFence(latitude, longitude);
        // Passes the point on to the presenter after the bean and the map are updated.
        presenter.showLocation(latitude, longitude);
    }

    /**
     * A long press sets the fence center to the pressed point, draws the fence first if it doesn't
     * exist yet, and passes the point to the presenter.
     */
    @Override
    public void onMapLongClick(LatLng point) {
        fence.setFenceLatitude(point.latitude);
        fence.setFenceLongitude(point.longitude);
        if (centerMarker == null || fenceCircle == null) {
            // 添加围栏
            drawFence(point.latitude, point.longitude);
        }
        centerMarker.setPosition(point);
        fenceCircle.setCenter(point);
        presenter.showLocation(point.latitude, point.longitude);
    }

    /**
     * Only the city code is kept; it gates and scopes the address search.
     */
    @Override
    public void showRegeocode(RegeocodeAddress regeocodeAddress) {
        cityCode = regeocodeAddress.getCityCode();
    }

    /**
     * Converts POIs into list entities: the title becomes the address, and city, district and
     * snippet are joined into the keyword that later becomes the fence address. A null or empty
     * input clears the list.
     */
    @Override
    public void showPoiList(List<PoiItem> poiItems) {
        List<UserFenceSearchEntity> list = new ArrayList<>();
        if (poiItems != null && poiItems.size() > 0) {
            for (PoiItem item : poiItems) {
                UserFenceSearchEntity searchEntity = new UserFenceSearchEntity();
                searchEntity.setLatitude(item.getLatLonPoint().getLatitude());
                searchEntity.setLongitude(item.getLatLonPoint().getLongitude());
                searchEntity.setAddress(item.getTitle());
                searchEntity.setKeyword(item.getCityName() + item.getAdName() +
                        item.getSnippet());
                list.add(searchEntity);
            }
        }
        searchAdapter.setNewData(list);
    }

    /**
     * Stores the formatted address in the bean and shows it; setSelected starts the marquee
     * scroll.
     */
    @Override
    public void showSearchAddress(RegeocodeAddress regeocodeAddress) {
        fence.setFenceAddress(regeocodeAddress.getFormatAddress());
        mTxtCenter.setText(regeocodeAddress.getFormatAddress());
        mTxtCenter.setSelected(true);
    }

    /**
     * Replaces the search list contents with the given entities.
     */
    @Override
    public void showFenceList(List<UserFenceSearchEntity> fenceSearchEntity) {
        searchAdapter.setNewData(fenceSearchEntity);
    }

    /**
     * Fills in the owner fields; the phone is also prefilled in its input, and confirm later reads
     * it back from that input.
     */
    @Override
    public void showFenceInfo(String id, String vin, String phone) {
        fence.setUserId(id);
        fence.setVin(vin);
        fence.setFencePhone(phone);
        mEditPhone.setText(phone);
    }

    /**
     * Closes the screen when the presenter calls this.
     */
    @Override
    public void clearPoiList() {
        finish();
    }
}
