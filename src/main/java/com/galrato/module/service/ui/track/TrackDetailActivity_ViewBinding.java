/*
 * Connects TrackDetailActivity to its inflated layout. The constructor looks up each required view
 * by id, assigns the map and text views into the activity's public fields, and routes clicks on
 * the moving-track and full-screen buttons to the activity's onClick. unbind reverses this by
 * clearing those fields and both click listeners, and it can succeed only once.
 */
package com.galrato.module.service.ui.track;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galrato.module.service.R;

public class TrackDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null target marks the binding as already released.
   */
  public TrackDetailActivity target;

  /**
   * view1 is the moving-track button and view2 the full-screen button; they are kept so unbind can
   * remove the listeners installed on them.
   */
  public View view1;
  public View view2;

  public TrackDetailActivity_ViewBinding(final TrackDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'",
        MapView.class);
    target.mTxtLicense = Utils.findRequiredViewAsType(source, R.id.tv_license,
        "field 'mTxtLicense'", TextView.class);
    target.mTxtStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time,
        "field 'mTxtStartTime'", TextView.class);
    target.mTxtEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time,
        "field 'mTxtEndTime'", TextView.class);
    target.mTxtAddressStart = Utils.findRequiredViewAsType(source, R.id.tv_address_start,
        "field 'mTxtAddressStart'", TextView.class);
    target.mTxtAddressEnd = Utils.findRequiredViewAsType(source, R.id.tv_address_end,
        "field 'mTxtAddressEnd'", TextView.class);
    target.mTxtMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage,
        "field 'mTxtMileage'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.tv_time,
        "field 'mTxtTime'", TextView.class);
    target.mTxtAverage = Utils.findRequiredViewAsType(source, R.id.tv_average,
        "field 'mTxtAverage'", TextView.class);
    target.mTxtMax = Utils.findRequiredViewAsType(source, R.id.tv_max,
        "field 'mTxtMax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_track_moving, "method 'onClick'");
    view1 = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap does not launch the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_track_fullscreen, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled so its views can still be
    // cleared; a second call finds null and throws.
    TrackDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mMapView = null;
    target.mTxtLicense = null;
    target.mTxtStartTime = null;
    target.mTxtEndTime = null;
    target.mTxtAddressStart = null;
    target.mTxtAddressEnd = null;
    target.mTxtMileage = null;
    target.mTxtTime = null;
    target.mTxtAverage = null;
    target.mTxtMax = null;

    // Removing the listeners stops them from calling onClick on an activity that has been unbound.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
