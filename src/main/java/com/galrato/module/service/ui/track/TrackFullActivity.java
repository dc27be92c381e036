/*
 * Shows a drive's route on a full-screen map, using the point list, start and end times and
 * mileage that the detail screen passes in the intent. Once the map reports loaded, it draws the
 * polyline with start and end markers and fits the camera. The zoom buttons step the view, while
 * the half-screen button and the title bar's left button close the screen without animation. The
 * moving button forwards the same data to TrackMoveActivity. The map view's lifecycle calls are
 * forwarded from initData, onResume, onPause and onDestroy.
 */
package com.galrato.module.service.ui.track;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.service.R;

import java.util.ArrayList;
import java.util.List;

public class TrackFullActivity extends BaseActivity {
  public MapView mMapView;

  public AMap aMap;
  public List<LatLng> trackPoints;
  /**
   * Kept only to pass on to TrackMoveActivity; this screen does not display the times or the
   * mileage.
   */
  public String startTime;
  public String endTime;
  public double totalMileage;
  @Override
  public int getLayoutId() {
    return R.layout.activity_track_full;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mMapView != null) {
      mMapView.onDestroy();
    }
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

  @Override
  public void initData(Bundle savedInstanceState) {
    setTitleText(getString(R.string.service_track_detail_title));
    // Closing with a zero transition matches the instant switch the detail screen made when it
    // opened this one.
    findViewById(R.id.iv_left).setOnClickListener(v -> {
      this.finish();
      this.overridePendingTransition(0, 0);
    });

    // The point list is required and a missing extra throws, while an empty list is accepted and
    // draws nothing.
    trackPoints = getIntent().getParcelableArrayListExtra("TrackCoord");
    if (trackPoints == null) {
      throw new IllegalArgumentException("No coord list found!");
    }
    startTime = getIntent().getStringExtra("TrackStartTime");
    endTime = getIntent().getStringExtra("TrackEndTime");
    // Falls back to 0 when the extra is absent.
    totalMileage = getIntent().getDoubleExtra("TrackTotalMileage", 0);

    // onCreate must reach the MapView before getMap is called; drawing waits for the load callback
    // registered below.
    mMapView.onCreate(savedInstanceState);
    if (aMap == null) {
      aMap = mMapView.getMap();
    }

    aMap.getUiSettings().setMyLocationButtonEnabled(false);
    aMap.getUiSettings().setScaleControlsEnabled(false);
    aMap.getUiSettings().setRotateGesturesEnabled(false);
    aMap.getUiSettings().setZoomControlsEnabled(false);
    aMap.getUiSettings().setLogoBottomMargin(-50);
    aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
      @Override
      public void onMapLoaded() {
        drawTrack();
      }
    });
  }

  /**
   * The view binding wires this to four buttons; each zoom button animates the camera one level in
   * or out.
   */
  public void onClick(View v) {
    if (v.getId() == R.id.iv_map_enlarge) {
      aMap.animateCamera(CameraUpdateFactory.zoomIn());
    } else if (v.getId() == R.id.iv_map_lessen) {
      aMap.animateCamera(CameraUpdateFactory.zoomOut());
    } else if (v.getId() == R.id.iv_track_halfcreen) {
      TrackFullActivity.this.finish();
      TrackFullActivity.this.overridePendingTransition(0, 0);
    } else if (v.getId() == R.id.iv_track_moving) {
      Intent intent = new Intent(TrackFullActivity.this, TrackMoveActivity.class);
      intent.putExtra("TrackStartTime", startTime);
      intent.putExtra("TrackEndTime", endTime);
      intent.putExtra("TrackTotalMileage", totalMileage);
      // These are the same extra keys the detail screen uses, so TrackMoveActivity gets identical
      // input from either screen.
      intent.putParcelableArrayListExtra("TrackCoord", (ArrayList<? extends Parcelable>) trackPoints);
      startActivity(intent);
    }
  }

  /**
   * Same drawing as in the detail screen, but it uses the list received through the intent. An
   * empty list draws nothing.
   */
  public final void drawTrack() {
    final List<LatLng> points = trackPoints;
    if (points.isEmpty()) {
      return;
    }
    aMap.addPolyline(new PolylineOptions()
        .color(Color.argb(255, 48, 116, 226))
        .addAll(points)
        .width(12));
    LatLngBounds.Builder b = new LatLngBounds.Builder();
    // Both branches include every point; with one point the bounds collapse to that single
    // position.
    if (points.size() == 1) {
      b = b.include(points.get(0));
    } else if (points.size() > 1) {
      for (int i = 0; i < points.size(); i++) {
        b = b.include(points.get(i));
      }
    }
    // A padding of 100 keeps the route and its markers off the map edges.
    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100));
    // The first point gets the start icon and the last point gets the end icon, so a one-point
    // track stacks both markers.
    aMap.addMarker(new MarkerOptions()
        .icon(BitmapDescriptorFactory.fromResource(R.drawable.service_icon_track_detail_start))
        .position(new LatLng(points.get(0).latitude, points.get(0).longitude)));
    aMap.addMarker(new MarkerOptions()
        .icon(BitmapDescriptorFactory.fromResource(R.drawable.service_icon_track_detail_end))
        .position(new LatLng(points.get(points.size() - 1).latitude,
            points.get(points.size() - 1).longitude)));
  }
}
