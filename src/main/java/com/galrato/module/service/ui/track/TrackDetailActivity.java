/*
 * Shows one recorded drive. It reads a track item passed in the launching intent and fills the
 * summary text views from it and from the stored license or VIN. Once the AMap view reports its
 * map loaded, it parses the item's JSON coordinate string into points, draws them as a polyline
 * with start and end markers, and fits the camera to them. The map view's lifecycle is forwarded
 * from initData, onResume, onPause and onDestroy. The parsed points are kept in trackPoints and
 * handed on, with the drive times and mileage, to the moving-track or full-screen activity when
 * their buttons are clicked.
 */
package com.galrato.module.service.ui.track;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.network.model.TrackCoordBean;
import com.galrato.basemodule.data.network.model.TrackListBean;
import com.galrato.module.service.R;

import app.base.BaseApplication;
import app.prefs.UserPrefsStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TrackDetailActivity extends BaseActivity {
  /**
   * TrackDetailActivity_ViewBinding fills these view fields from the layout, and its unbind sets
   * them back to null.
   */
  public MapView mMapView;
  public TextView mTxtLicense;
  public TextView mTxtStartTime;
  public TextView mTxtEndTime;
  public TextView mTxtAddressStart;
  public TextView mTxtAddressEnd;
  public TextView mTxtMileage;
  public TextView mTxtTime;
  public TextView mTxtAverage;
  public TextView mTxtMax;

  public AMap aMap;
  /**
   * Set by drawTrack once the map has loaded; this is the list forwarded to the moving and
   * full-screen activities.
   */
  public List<LatLng> trackPoints;
  public TrackListBean.ListBean trackItem;
  /**
   * Parses the item's start and end times in year-month-day hour:minute:second form; dateFormat
   * then renders the date with an AM/PM marker and timeFormat the 24-hour clock time.
   */
  public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd a", Locale.getDefault());
  public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

  @Override
  public int getLayoutId() {
    return R.layout.activity_track_detail;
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

    // The MapView must receive onCreate with the saved state before getMap is called and before
    // anything is drawn on it.
    mMapView.onCreate(savedInstanceState);
    // The map is fetched once, and the guard keeps an existing instance.
    if (aMap == null) {
      aMap = mMapView.getMap();
    }

    aMap.getUiSettings().setMyLocationButtonEnabled(false);
    aMap.getUiSettings().setScaleControlsEnabled(false);
    aMap.getUiSettings().setRotateGesturesEnabled(false);
    aMap.getUiSettings().setZoomControlsEnabled(false);
    aMap.getUiSettings().setLogoBottomMargin(-50);
    // Drawing waits for the map-loaded callback so the polyline, markers and camera fit go onto a
    // ready map. The callback can run after the rest of initData has already set the text fields.
    aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
      @Override
      public void onMapLoaded() {
        drawTrack();
      }
    });

    // The item is required; without it the activity throws instead of showing an empty screen.
    trackItem = getIntent().getParcelableExtra("TrackDetail");
    if (trackItem == null) {
      throw new IllegalArgumentException("No detail found!");
    }

    UserPrefsStore userPrefsStore = BaseApplication.getInstance().getAppComponent().getRepository();
    // Shows the license when one is stored; a null or empty license falls back to the VIN.
    String license = userPrefsStore.getLicense();
    if (!TextUtils.isEmpty(license)) {
      mTxtLicense.setText(license);
    }else {
      mTxtLicense.setText(userPrefsStore.getVin());
    }

    // Both times are parsed before either field is set, so a parse failure in either one leaves
    // both time fields unset while the rest of the screen still fills.
    try {
      Date startTime = dateTimeFormat.parse(trackItem.getStartDriveTime());
      Date endTime = dateTimeFormat.parse(trackItem.getEndDriveTime());

      mTxtStartTime.setText(dateFormat.format(startTime));
      // For example, a start at 08:15 and an end at 09:40 show "08:15 - 09:40".
      mTxtEndTime.setText(timeFormat.format(startTime) + " - " + timeFormat.format(endTime));

    } catch (ParseException e) {
      e.printStackTrace();
    }
    mTxtAddressStart.setText(trackItem.getStartAddress());
    mTxtAddressEnd.setText(trackItem.getEndAddress());
    mTxtMileage.setText(trackItem.getDrivingMileage() + "km");
    // The driving time is split into time / 60 and time % 60, and each part is padded to two
    // digits. For example, 125 gives "02" and "05", so "02:05". The first part is not capped, so
    // 6000 gives "100:00".
    long time = trackItem.getDrivingTime();
    String timeText = ((time / 60) < 10 ? "0" + (time / 60) : "" + (time / 60)) + ":" +
        ((time % 60) < 10 ? "0" + (time % 60) : "" + (time % 60));
    mTxtTime.setText(timeText);
    // "%.0f" rounds to a whole number, so an average of 42.6 shows "43km/h".
    mTxtAverage.setText(String.format("%.0f", trackItem.getAverageSpeed()) + "km/h");
    mTxtMax.setText(String.format("%.0f", trackItem.getSpeedMax()) + "km/h");
  }

  /**
   * The view binding wires this to the moving-track and full-screen buttons. Both send the item's
   * start and end times, mileage and parsed points under the same extra keys that
   * TrackFullActivity reads.
   */
  public void onClick(View v) {
    if (v.getId() == R.id.iv_track_moving) {
      Intent intent = new Intent(TrackDetailActivity.this, TrackMoveActivity.class);
      intent.putExtra("TrackStartTime", trackItem.getStartDriveTime());
      intent.putExtra("TrackEndTime", trackItem.getEndDriveTime());
      intent.putExtra("TrackTotalMileage", trackItem.getDrivingMileage());
      intent.putParcelableArrayListExtra("TrackCoord", (ArrayList<? extends Parcelable>) trackPoints);
      startActivity(intent);
    }else if (v.getId() == R.id.iv_track_fullscreen) {
      Intent intent = new Intent(TrackDetailActivity.this, TrackFullActivity.class);
      intent.putExtra("TrackStartTime", trackItem.getStartDriveTime());
      intent.putExtra("TrackEndTime", trackItem.getEndDriveTime());
      intent.putParcelableArrayListExtra("TrackCoord", (ArrayList<? extends Parcelable>) trackPoints);
      intent.putExtra("TrackTotalMileage", trackItem.getDrivingMileage());
      startActivity(intent);
      // A zero transition makes the switch to full screen instant; TrackFullActivity uses the same
      // zero transition when it closes.
      TrackDetailActivity.this.overridePendingTransition(0, 0);
    }

  }

  /**
   * Runs from the map-loaded callback. It parses the points and draws the line, then fits the
   * camera with a padding of 100 and marks the first and last points.
   */
  public final void drawTrack() {
    trackPoints = parseTrackPoints();

    aMap.addPolyline(new PolylineOptions()
        .color(Color.argb(255, 48, 116, 226))
        .addAll(trackPoints)
        .width(12));

    LatLngBounds.Builder b = new LatLngBounds.Builder();
    // With no points there are no bounds to fit and no first or last point to mark.
    if (trackPoints.isEmpty()) {
      return;
    }
    // Every point is included, so the camera frames the whole route; with a single point the
    // bounds collapse to that point.
    if (trackPoints.size() >= 1) {
      for (int i = 0; i < trackPoints.size(); i++) {
        b = b.include(trackPoints.get(i));
      }
    }
    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100));
    // The start marker goes on the first point and the end marker on the last, so a one-point
    // track stacks both on the same spot.
    aMap.addMarker(new MarkerOptions()
        .icon(BitmapDescriptorFactory.fromResource(R.drawable.service_icon_track_detail_start))
        .position(new LatLng(trackPoints.get(0).latitude, trackPoints.get(0).longitude)));
    aMap.addMarker(new MarkerOptions()
        .icon(BitmapDescriptorFactory.fromResource(R.drawable.service_icon_track_detail_end))
        .position(new LatLng(trackPoints.get(trackPoints.size() - 1).latitude,
            trackPoints.get(trackPoints.size() - 1).longitude)));
  }

  /**
   * Deserialises the item's track list JSON into TrackCoordBean objects, using a Gson TypeToken
   * for the generic list type. It then maps each lat/lon pair to a LatLng, keeping their order. If
   * Gson returns null, as it does for a null or empty string, the result is an empty list, which
   * drawTrack handles.
   */
  public final List<LatLng> parseTrackPoints() {
    Gson gson = new Gson();
    List<TrackCoordBean> trackCoords = gson.fromJson(trackItem.getTrackList(),
        new TypeToken<ArrayList<TrackCoordBean>>() {}.getType());
    List<LatLng> points = new ArrayList<>();
    if (trackCoords != null) {
      for (int i = 0; i < trackCoords.size(); i++) {
        points.add(new LatLng(trackCoords.get(i).getLat(), trackCoords.get(i).getLon()));
      }
    }
    return points;
  }
}
