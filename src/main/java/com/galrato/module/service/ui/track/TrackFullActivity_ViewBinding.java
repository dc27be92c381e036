/*
 * Attaches TrackFullActivity to its layout. The constructor binds the required map view into
 * mMapView and routes debounced clicks from the zoom-in, zoom-out, half-screen and moving buttons
 * to onClick. It stores each button so unbind can later remove its listener. unbind clears the map
 * field and all four listeners, and throws if the binding has already been released.
 */
package com.galrato.module.service.ui.track;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galrato.module.service.R;

public class TrackFullActivity_ViewBinding implements Unbinder {
  public TrackFullActivity target;

  /**
   * view1 to view4 hold, in order, the zoom-in, zoom-out, half-screen and moving buttons.
   */
  public View view1;
  public View view2;
  public View view3;
  public View view4;

  public TrackFullActivity_ViewBinding(final TrackFullActivity target, View source) {
    this.target = target;

    View view;
    // The map is the only field bound here; the activity wires the title bar's left button itself
    // through findViewById.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'",
        MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_map_enlarge, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_lessen, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button closes the full-screen view and returns to the screen that opened it.
    view = Utils.findRequiredView(source, R.id.iv_track_halfcreen, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_track_moving, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrackFullActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target first makes any second unbind call throw.
    this.target = null;

    target.mMapView = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
