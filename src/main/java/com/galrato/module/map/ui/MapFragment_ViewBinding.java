/*
 * Wires the map fragment's views to its fields and sends taps from twelve views to the fragment's
 * single onViewClicked(View) handler. unbind undoes that wiring. The constructor looks up each
 * view by id in source and casts it where a field needs a specific type. It also keeps every
 * clickable view in its own field here, so that unbind can later remove the listener. unbind may
 * be called once after construction; a second call throws because target is already null. All
 * listeners call the same method, so onViewClicked must tell the views apart by their id.
 */
package com.galrato.module.map.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galrato.module.map.R;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  public MapFragment target;

  /**
   * Kept only so unbind can clear this view's click listener; each of the view fields below plays
   * the same role for its own id.
   */
  public View viewFlPhone;

  public View viewIvRoadCondition;

  public View viewIvMyLocation;

  public View viewIvVehicleLocation;

  public View viewIvMapEnlarge;

  public View viewIvMapLessen;

  public View viewIvFavorite;

  public View viewClSearch;

  public View viewIvSearchLeft;

  public View viewTvSearchCancel;

  public View viewFlNavi;

  public View viewLlCollect;

  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; its value is copied into a dedicated field before it
    // moves on to the next id.
    View view;
    // Each required lookup throws an exception naming the field if the id is missing from source
    // or the view has another type. A layout change therefore fails here, at binding time, rather
    // than as a later null.
    target.mClSearchBar = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mClSearchBar'", ConstraintLayout.class);
    target.mTxtSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTxtSearch'", TextView.class);
    target.mClSearchFind = Utils.findRequiredViewAsType(source, R.id.cl_search_find, "field 'mClSearchFind'", ConstraintLayout.class);
    target.mTxtSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'mTxtSearchTitle'", TextView.class);
    target.mScrollSearch = Utils.findRequiredViewAsType(source, R.id.scroll_view_find, "field 'mScrollSearch'", NestedScrollView.class);
    target.mImgSearchPull = Utils.findRequiredViewAsType(source, R.id.iv_search_pull, "field 'mImgSearchPull'", ImageView.class);
    target.mRecyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recycler_view_find, "field 'mRecyclerViewSearch'", RecyclerView.class);
    target.mScrollMarker = Utils.findRequiredViewAsType(source, R.id.scroll_view_marker, "field 'mScrollMarker'", NestedScrollView.class);
    target.mTxtMarkerName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTxtMarkerName'", TextView.class);
    target.mTxtDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTxtDistance'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTxtAddress'", TextView.class);
    // Views that are both a field and a click target are found once and then cast separately, so
    // the same instance backs mFlPhone and the listener.
    view = Utils.findRequiredView(source, R.id.fl_phone, "field 'mFlPhone' and method 'onViewClicked'");
    target.mFlPhone = Utils.castView(view, R.id.fl_phone, "field 'mFlPhone'", FrameLayout.class);
    viewFlPhone = view;
    // The debouncing listener ignores a tap that arrives while an earlier tap is still being
    // handled on the main thread, so one quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTxtPhone'", TextView.class);
    target.mImgCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mImgCollect'", ImageView.class);
    target.mClMap = Utils.findRequiredViewAsType(source, R.id.cl_map_content, "field 'mClMap'", ConstraintLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_road_condition, "field 'mImgRoad' and method 'onViewClicked'");
    target.mImgRoad = Utils.castView(view, R.id.iv_road_condition, "field 'mImgRoad'", ImageView.class);
    viewIvRoadCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views only take clicks; the fragment holds no field for them, so only this
    // class keeps a reference.
    view = Utils.findRequiredView(source, R.id.iv_my_location, "method 'onViewClicked'");
    viewIvMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vehicle_location, "method 'onViewClicked'");
    viewIvVehicleLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_enlarge, "method 'onViewClicked'");
    viewIvMapEnlarge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_lessen, "method 'onViewClicked'");
    viewIvMapLessen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favorite, "method 'onViewClicked'");
    viewIvFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_search, "method 'onViewClicked'");
    viewClSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_left, "method 'onViewClicked'");
    viewIvSearchLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onViewClicked'");
    viewTvSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_navi, "method 'onViewClicked'");
    viewFlNavi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled.
    MapFragment target = this.target;
    // Guards against a second call; without it the listener clears below would hit already-null
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy while the
    // fragment object itself lives on.
    target.mClSearchBar = null;
    target.mTxtSearch = null;
    target.mClSearchFind = null;
    target.mTxtSearchTitle = null;
    target.mScrollSearch = null;
    target.mImgSearchPull = null;
    target.mRecyclerViewSearch = null;
    target.mScrollMarker = null;
    target.mTxtMarkerName = null;
    target.mTxtDistance = null;
    target.mTxtAddress = null;
    target.mFlPhone = null;
    target.mTxtPhone = null;
    target.mImgCollect = null;
    target.mClMap = null;
    target.mMapView = null;
    target.mImgRoad = null;

    // Each listener is removed before its reference is dropped, so a late tap cannot reach a
    // fragment whose view fields are already null.
    viewFlPhone.setOnClickListener(null);
    viewFlPhone = null;
    viewIvRoadCondition.setOnClickListener(null);
    viewIvRoadCondition = null;
    viewIvMyLocation.setOnClickListener(null);
    viewIvMyLocation = null;
    viewIvVehicleLocation.setOnClickListener(null);
    viewIvVehicleLocation = null;
    viewIvMapEnlarge.setOnClickListener(null);
    viewIvMapEnlarge = null;
    viewIvMapLessen.setOnClickListener(null);
    viewIvMapLessen = null;
    viewIvFavorite.setOnClickListener(null);
    viewIvFavorite = null;
    viewClSearch.setOnClickListener(null);
    viewClSearch = null;
    viewIvSearchLeft.setOnClickListener(null);
    viewIvSearchLeft = null;
    viewTvSearchCancel.setOnClickListener(null);
    viewTvSearchCancel = null;
    viewFlNavi.setOnClickListener(null);
    viewFlNavi = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
  }
}
