/*
 * Connects TrackMoveActivity to its layout. The constructor finds the map, play icon and time text
 * by id, stores them in the activity's fields, and routes play-icon taps to onClick through a
 * debouncing listener. unbind undoes this once, clearing those fields and the listener, and throws
 * if it is called again.
 */
package com.galrato.module.service.ui.track;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.galrato.module.service.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TrackMoveActivity_ViewBinding implements Unbinder {
  public TrackMoveActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  public View playView;

  public TrackMoveActivity_ViewBinding(final TrackMoveActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mImgPlay' and method 'onClick'");
    target.mImgPlay = Utils.castView(view, R.id.iv_play, "field 'mImgPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTxtTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackMoveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mImgPlay = null;
    target.mTxtTime = null;

    playView.setOnClickListener(null);
    playView = null;
  }
}
