/*
 * Lets the user edit an existing electric fence on an AMap map. A fence is a circle of a given
 * radius around a centre point, with a name, address, phone number and enter/leave reminder flags.
 * initData reads the fence from the launching intent, converts its centre coordinate, snapshots it
 * into originalFence, fills the form and draws the circle and centre marker. Long presses, search
 * picks and the radius and reminder dialogs then change the working fence and move the map shapes
 * in place. The injected presenter does the lookups and calls back through the FenceMapView
 * methods. Confirm and back copy the text fields into fence and pass it to presenter.showFence;
 * back first compares it with the snapshot.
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
import com.amap.api.maps.CameraUpdate;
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
import app.base.BaseApplication;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.db.entity.UserFenceSearchEntity;
import com.galrato.basemodule.data.network.model.ElectricFenceBean;
import app.util2.CoordPoint;
import app.util2.CoordTransform;
import com.galrato.module.service.R;
import com.galrato.module.service.ui.adapter.FenceSearchAdapter;
import service.view.FenceDetailView;
import service.view.FenceMapView;
import service.di.DaggerServiceComponent;
import service.di.ServiceModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EditFenceActivity extends BaseActivity implements FenceMapView, AMap.OnMapLongClickListener {
    /**
     * Dagger fills this in onCreate, and every presenter call below depends on that injection
     * having already run.
     */
    @Inject
    public FenceDetailView<FenceMapView> presenter;
    public MapView mMapView;
    public AMap map;
    public FenceSearchAdapter searchAdapter;
    //围栏
    public ElectricFenceBean fence;
    /**
     * Copy of the fence taken in initData after coordinate conversion. hasFenceChanged compares
     * fence against it, so it must stay untouched after that.
     */
    public ElectricFenceBean originalFence;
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
     * Set only by showRegeocode. Until then it is null, tapping the centre field does not open the
     * search panel, and searches pass it to presenter.showAddress as it stands.
     */
    public String cityCode;
    /**
     * drawFence replaces this marker and fenceCircle. onMapLongClick and selectSearchEntity
     * otherwise move them in place.
     */
    public Marker centerMarker;
    public Marker vehicleMarker;
    public Circle fenceCircle;
    public RadiusSelectDialogFragment radiusDialog;
    public ReminderSelectDialogFragment reminderDialog;
    /**
     * Stays null until the presenter calls showLocation, so the vehicle-position button does
     * nothing before then.
     */
    public LatLng vehiclePos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_fence;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish before attachView, because presenter is null until the component
        // assigns it.
        DaggerServiceComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .serviceModule(new ServiceModule())
                .build()
                .inject(this);
        presenter.attachView(this);
        presenter.loadData();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
        // The map view is destroyed after super.onDestroy, and only if the binding assigned it.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        setTitleText(getString(R.string.service_fence_edit_title));
        setRightIcon(R.drawable.icon_top_confirm);

        // MapView needs its own onCreate with the saved state before getMap is used. onPause and
        // onResume below forward the other lifecycle calls.
        mMapView.onCreate(saveInstanceState);
        if (map == null) {
            map = mMapView.getMap();
        }
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setScaleControlsEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setLogoBottomMargin(-50);
        map.setOnMapLongClickListener(this);

        // The launching intent must carry the fence under the key "FenceDetail". Without it this
        // is null and the next call fails.
        fence =  getIntent().getParcelableExtra("FenceDetail");
        // Conversion runs before the snapshot, so originalFence holds the converted coordinates
        // and an untouched fence compares as unchanged.
        convertFenceCoordinate();

        // The copy is made field by field into a new object, so later edits to fence do not reach
        // the snapshot.
        originalFence = new ElectricFenceBean();
        originalFence.setFenceName(fence.getFenceName());
        originalFence.setFenceAddress(fence.getFenceAddress());
        originalFence.setFenceLatitude(fence.getFenceLatitude());
        originalFence.setFenceLongitude(fence.getFenceLongitude());
        originalFence.setFenceRadius(fence.getFenceRadius());
        originalFence.setEnterReminder(fence.getEnterReminder());
        originalFence.setLeaveReminder(fence.getLeaveReminder());
        originalFence.setFencePhone(fence.getFencePhone());

        mEditName.setText(fence.getFenceName());
        mTxtCenter.setText(fence.getFenceAddress());
        mTxtCenter.setSelected(true);
        mEditPhone.setText(fence.getFencePhone());
        updateRadiusText();
        updateReminderText();

        // Drawing uses the converted centre. The camera then moves there at zoom 16 unless a
        // coordinate is exactly 0.
        drawFence(fence.getFenceLatitude(), fence.getFenceLongitude());
        moveCameraToFence();

        // Search results appear in this list. Only taps on a row's tv_set child are handled,
        // through itemClickListener.
        searchAdapter = new FenceSearchAdapter(R.layout.item_fence_search);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemChildClickListener(itemClickListener);
        mEditSearch.addTextChangedListener(searchWatcher);
    }

    /**
     * 转换围栏中心坐标
     */
    public final void convertFenceCoordinate() {
        // CoordTransform takes longitude first and latitude second, and its result overwrites
        // fence's centre in place.
        CoordPoint point=CoordTransform.transform(fence.getFenceLongitude(),fence.getFenceLatitude());
        fence.setFenceLongitude(point.getLng());
        fence.setFenceLatitude(point.getLat());
    }

    /**
     * 绘制围栏
     * @param lat 纬度
     * @param lng 经度
     */
    public final void drawFence(double lat, double lng) {
        // The previous circle is removed only while it is visible. A fresh circle is then added at
        // the given centre, using fence's current radius.
        if(fenceCircle != null && fenceCircle.isVisible()){
            fenceCircle.remove();
        }
        CircleOptions circleOptions = new CircleOptions()
                .center(new LatLng(lat, lng))
                .radius(fence.getFenceRadius())
                .fillColor(Color.parseColor("#7F87CEFA"))
                .strokeColor(getResources().getColor(android.R.color.transparent))
                .strokeWidth(10);
        fenceCircle = map.addCircle(circleOptions);

        if(centerMarker != null && centerMarker.isVisible()){
            // The old centre marker is destroyed only while visible, the same way showLocation
            // discards the vehicle marker.
            centerMarker.destroy();
        }
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(lat, lng));
        centerMarker = map.addMarker(markerOptions);
    }

    /**
     * 检测围栏是否有变更
     * @return true 表示有变更
     */
    public final boolean hasFenceChanged() {
        // Checks run in order and return at the first difference. Name, address and phone use
        // TextUtils.equals, so two nulls count as equal; coordinates, radius and reminder flags
        // compare with !=. Callers must copy the EditText contents into fence first, as the back
        // branch of onClick does.
        if (!TextUtils.equals(originalFence.getFenceName(), fence.getFenceName())) {
            return true;
        }
        if (!TextUtils.equals(originalFence.getFenceAddress(), fence.getFenceAddress())) {
            return true;
        }
        if (originalFence.getFenceLatitude() != fence.getFenceLatitude() ||
                originalFence.getFenceLongitude() != fence.getFenceLongitude()) {
            return true;
        }
        if (originalFence.getFenceRadius() != fence.getFenceRadius()) {
            return true;
        }
        if (originalFence.getEnterReminder() != fence.getEnterReminder() ||
                originalFence.getLeaveReminder() != fence.getLeaveReminder()) {
            return true;
        }
        return !TextUtils.equals(originalFence.getFencePhone(), fence.getFencePhone());
    }

    /**
     * 地图视野进行移动
     */
    public final void moveCameraToFence() {
        // A latitude or longitude of exactly 0 is treated as no position, and the camera stays
        // where it is.
        if (fence.getFenceLatitude() != 0 && fence.getFenceLongitude() != 0) {
            LatLng position = new LatLng(fence.getFenceLatitude(), fence.getFenceLongitude());
            //构建一个CameraUpdate 对象
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, 16);
            // 改变地图状态
            map.moveCamera(cameraUpdate);
        }
    }

    /**
     * Radii of 1000 and above are shown divided by 1000 with a km suffix; smaller ones are shown
     * as they are with an m suffix.
     */
    public final void updateRadiusText(){
        if (fence.getFenceRadius() >= 1000) {
            mTxtRadius.setText(fence.getFenceRadius() / 1000 + "km");
        } else {
            mTxtRadius.setText(fence.getFenceRadius() + "m");
        }
    }

    /**
     * A reminder flag counts as set only when it equals 1. If neither flag is set, the label keeps
     * whatever text it had before.
     */
    public final void updateReminderText() {
        boolean fenceEnter = fence.getLeaveReminder() == 1;
        boolean fenceLeave = fence.getEnterReminder() == 1;
        if (fenceEnter && fenceLeave) {
            mTxtReminder.setText(R.string.service_fence_reminder_2);
        } else if (fenceEnter) {
            mTxtReminder.setText(R.string.service_fence_reminder_1);
        } else if (fenceLeave) {
            mTxtReminder.setText(R.string.service_fence_reminder_0);
        }
    }

    /**
     * The dialog and its listener are created once and reused, and the current radius is pushed
     * into it after show on every opening. Confirming stores the radius in fence, resizes the
     * existing circle in place and refreshes the label.
     */
    public final void showRadiusDialog() {
        if (radiusDialog == null) {
            radiusDialog = new RadiusSelectDialogFragment();
            radiusDialog.setOnConfirmListener((radius) -> {
                fence.setFenceRadius(radius);
                if (fenceCircle != null) {
                    fenceCircle.setRadius(radius);
                }
                updateRadiusText();
            });
        }
        radiusDialog.show(getSupportFragmentManager(), "radius");
        radiusDialog.setSelectedRadius(fence.getFenceRadius());
    }

    /**
     * Created once like the radius dialog. Confirming writes 1 or 0 for each checkbox into fence,
     * then refreshes the summary text.
     */
    public final void showReminderDialog() {
        if (reminderDialog == null) {
            reminderDialog = new ReminderSelectDialogFragment();
            reminderDialog.setOnConfirmListener((enterChecked, exitChecked) -> {
                fence.setEnterReminder(enterChecked ? 1 : 0);
                fence.setLeaveReminder(exitChecked ? 1 : 0);
                updateReminderText();

            });
        }
        reminderDialog.show(getSupportFragmentManager(), "reminder");
        reminderDialog.setReminderStates(fence.getEnterReminder(), fence.getLeaveReminder());
    }

    /**
     * The binding class routes every click here, and this method tells the views apart by id.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_map_enlarge) {
            map.animateCamera(CameraUpdateFactory.zoomIn());
        } else if (view.getId() == R.id.iv_map_lessen) {
            map.animateCamera(CameraUpdateFactory.zoomOut());
        } else if (view.getId() == R.id.tv_center_pos) {
            moveCameraToFence();
        } else if (view.getId() == R.id.tv_vehicle_pos) {
            if (vehiclePos != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(vehiclePos, 16));
            }
        } else if (view.getId() == R.id.tv_center) {
            // The search panel opens only after showRegeocode has supplied a city code, since
            // searches are scoped by it.
            if (!TextUtils.isEmpty(cityCode)) {
                mClFence.setVisibility(View.GONE);
                mClFenceSearch.setVisibility(View.VISIBLE);
                if (mEditSearch.getText().length() <= 0) {
                    presenter.hideLoading();
                }
            }
        } else if (view.getId() == R.id.tv_radius) {
            showRadiusDialog();
        } else if (view.getId() == R.id.tv_reminder) {
            showReminderDialog();
        } else if (view.getId() == R.id.tv_search_cancel) {
            mClFence.setVisibility(View.VISIBLE);
            mClFenceSearch.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_right) {
            // The two EditTexts have no watcher, so their text is copied into fence here before
            // saving.
            fence.setFenceName(mEditName.getText().toString());
            fence.setFencePhone(mEditPhone.getText().toString());
            presenter.showFence(fence);
        } else if (view.getId() == R.id.iv_left) {
            fence.setFenceName(mEditName.getText().toString());
            fence.setFencePhone(mEditPhone.getText().toString());
            // When something changed, a two-button dialog appears: the first callback discards and
            // closes, and the second saves through presenter.showFence. When nothing changed the
            // screen just closes.
            if (hasFenceChanged()) {
                showDialogWithTwoButtons(getString(R.string.service_reserve_edit_leave),
                        (view1 -> {
                            hideLoading();
                            finish();
                        }),
                        view1 -> {
                            hideLoading();
                            presenter.showFence(fence);
                        });
            } else {
                finish();
            }
        }
    }

    /**
     * Runs after every edit of the search box. Empty text calls presenter.hideLoading, and any
     * other text asks the presenter for addresses matching the input within cityCode.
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
            if (s.length() < 0) {
                return;
            }
            if (s.length() == 0) {
                presenter.hideLoading();
            } else {
                presenter.showAddress(cityCode, mEditSearch.getText().toString());
            }
        }
    };

    /**
     * Moves the fence centre to a chosen search result. Its coordinates and address go into fence,
     * the shapes are created if missing and otherwise moved, and the camera fits both vehiclePos
     * and the new centre with 400 px padding.
     */
    public final void selectSearchEntity(UserFenceSearchEntity entity){
        fence.setFenceLatitude(entity.getLatitude());
        fence.setFenceLongitude(entity.getLongitude());
        // drawFence runs only when a shape is missing, so the marker and circle are non-null for
        // the setPosition and setCenter calls that follow.
        if (centerMarker == null || fenceCircle == null) {
            drawFence(entity.getLatitude(), entity.getLongitude());
        }
        LatLng latLng=new LatLng(entity.getLatitude(), entity.getLongitude());
        centerMarker.setPosition(latLng);
        fenceCircle.setCenter(latLng);

        fence.setFenceAddress(entity.getAddress());
        mTxtCenter.setText(entity.getAddress());
        mTxtCenter.setSelected(true);

        LatLngBounds.Builder latLngBounds=LatLngBounds.builder();
        latLngBounds.include(vehiclePos);
        latLngBounds.include(latLng);
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), 400));
    }

    /**
     * Only the tv_set child reacts. It applies the entity, switches back to the form panel and
     * reports the choice to presenter.showSearchFence.
     */
    public BaseQuickAdapter.OnItemChildClickListener itemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view.getId() == R.id.tv_set) {
                selectSearchEntity(searchAdapter.getItem(position));
                mClFence.setVisibility(View.VISIBLE);
                mClFenceSearch.setVisibility(View.GONE);
                presenter.showSearchFence(searchAdapter.getItem(position));
            }
        }
    };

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

    @Override
    public void onMapLongClick(LatLng latLng) {
        fence.setFenceLatitude(latLng.latitude);
        fence.setFenceLongitude(latLng.longitude);
        if (centerMarker == null || fenceCircle == null) {
            drawFence(latLng.latitude, latLng.longitude);
        }
        centerMarker.setPosition(latLng);
        fenceCircle.setCenter(latLng);
        presenter.showLocation(latLng.latitude, latLng.longitude);
    }

    @Override
    public void showLocation(double lat, double lng) {
        if(vehicleMarker != null && vehicleMarker.isVisible()){
            vehicleMarker.destroy();
        }
        vehiclePos = new LatLng(lat, lng);
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.service_icon_fence_map_vehicle))
                .position(vehiclePos)
                .draggable(false);
        vehicleMarker = map.addMarker(markerOptions);
        vehicleMarker.setObject("0");
        LatLngBounds.Builder latLngBounds = LatLngBounds.builder();
        latLngBounds.include(new LatLng(fence.getFenceLatitude(), fence.getFenceLongitude()));
        latLngBounds.include(new LatLng(vehiclePos.latitude, vehiclePos.longitude));
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), 400));
    }

    @Override
    public void showSearchAddress(RegeocodeAddress address) {
        fence.setFenceAddress(address.getFormatAddress());
        mTxtCenter.setText(address.getFormatAddress());
        mTxtCenter.setSelected(true);
    }

    @Override
    public void clearPoiList() {
        finish();
    }

    @Override
    public void showPoiList(List<PoiItem> list) {
        List<UserFenceSearchEntity> entityList=new ArrayList<>();
        if(list != null && list.size() > 0){
            for(PoiItem poiItem:list){
                UserFenceSearchEntity entity=new UserFenceSearchEntity();
                entity.setLatitude(poiItem.getLatLonPoint().getLatitude());
                entity.setLongitude(poiItem.getLatLonPoint().getLongitude());
                entity.setAddress(poiItem.getTitle());
                entity.setKeyword(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
                entityList.add(entity);
            }
        }
        searchAdapter.setNewData(entityList);
    }

    @Override
    public void showFenceList(List<UserFenceSearchEntity> list) {
        searchAdapter.setNewData(list);
    }

    @Override
    public void showRegeocode(RegeocodeAddress address) {
        cityCode = address.getCityCode();
    }
}
