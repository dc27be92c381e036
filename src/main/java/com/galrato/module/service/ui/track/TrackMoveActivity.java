/*
 * Replays a recorded trip on an AMap map. The point list and total mileage arrive as intent
 * extras. Once the map finishes loading, the route is drawn as a textured polyline and a car
 * marker is wired into a MovingPointOverlay. The play icon calls onClick, which switches between
 * startMove and stopMove according to `playing`. While the car moves, the overlay's move callback
 * rewrites the remaining-distance line inside an info window that is built once and reused. The
 * map view is created in initData and follows the activity through onPause, onResume and
 * onDestroy.
 */
package com.galrato.module.service.ui.track;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.service.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 轨迹移动
 */
public class TrackMoveActivity extends BaseActivity {

    public MapView mMapView;
    public ImageView mImgPlay;

    //包含Move相关操作
    public MovingPointOverlay movingPointOverlay;

    /**
     * Stays null until prepareOverlay runs after map load; startMove checks it before doing
     * anything.
     */
    public Marker carMarker;

    //高德地图
    public AMap map;
    //轨迹路线点
    public List<LatLng> trackPoints;
    //总里程数 单位公里
    public double totalMileage;
    //播放状态
    public boolean playing;
    /**
     * Shows the trip's start date and its start and end times, filled in by initData.
     */
    public TextView mTxtTime;

    /**
     * Built lazily by buildInfoView and then reused, so the move callback can update mileageText
     * in place; the callback does nothing while these are still null.
     */
    public LinearLayout infoWindowLayout;
    public TextView mileageText;
    public TextView extraText;

    /**
     * After the first call this returns the cached layout, so the map always shows the same
     * mileageText that later updates write to; the marker argument is not used. The first text
     * comes from totalMileage with one decimal, e.g. 12.345 gives "12.3km", and extraText starts
     * empty.
     */
    public final View buildInfoView(Marker marker) {
        if (infoWindowLayout != null) return infoWindowLayout;
        infoWindowLayout = new LinearLayout(this);
        infoWindowLayout.setOrientation(LinearLayout.VERTICAL);

        mileageText = new TextView(this);
        extraText = new TextView(this);
        mileageText.setText("距离终点还有： " + String.format("%.1f", totalMileage) + "km");
        mileageText.setTextColor(Color.BLACK);
        extraText.setTextColor(Color.BLACK);

        infoWindowLayout.setBackgroundResource(R.drawable.service_track_infowindow_bg);

        infoWindowLayout.addView(mileageText);
        infoWindowLayout.addView(extraText);
        return infoWindowLayout;
    }

    public AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

        @Override
        public View getInfoContents(Marker marker) {
            return buildInfoView(marker);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return buildInfoView(marker);
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_track_move;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setTitleText(getString(R.string.service_track_move_title));

        //坐标点集合
        trackPoints = getIntent()
                .getParcelableArrayListExtra("TrackCoord");
        // A missing extra stops the activity here, while an empty list is accepted and only skips
        // drawing when the map loads.
        if (trackPoints == null) {
            throw new IllegalArgumentException("No coord list found!");
        }
        totalMileage = getIntent().getDoubleExtra("TrackTotalMileage", 0d);
        // The map view must get onCreate before getMap and the settings calls below use it.
        mMapView.onCreate(savedInstanceState);
        if (map == null) map = mMapView.getMap();
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setScaleControlsEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false); // 是否可旋转地图
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setLogoBottomMargin(-50);

        //监听地图加载完成后回调
        map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // With no points there is no route to draw and no start point for the car.
                if (trackPoints.isEmpty()) return;
                drawTrack();
                prepareOverlay();
            }
        });
        //行程时间
        String startTime = getIntent().getStringExtra("TrackStartTime");
        String endTime = getIntent().getStringExtra("TrackEndTime");
        // Both extras must match this pattern; on a mismatch the ParseException is caught and
        // mTxtTime keeps its layout text. On success the text is the start date with its AM/PM
        // marker, five spaces, then start and end times, such as "08:05 - 09:40".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy.MM.dd a", Locale.getDefault());
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date dateStartTime;
        Date dateEndTime;
        try {
            dateStartTime = dateFormat.parse(startTime);
            dateEndTime = dateFormat.parse(endTime);
            String val = sdfDate.format(dateStartTime) + "     " +
                    sdfTime.format(dateStartTime) + " - " +
                    sdfTime.format(dateEndTime);
            mTxtTime.setText(val);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 描绘行程线路
     */
    public final void drawTrack() {
        // This is the same list object as trackPoints, not a copy.
        List<LatLng> points = trackPoints;
        //绘制折线
        PolylineOptions polylineOptions = new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.service_icon_track_texture))
                .addAll(points)
                .useGradient(true)
                .width(18);
        map.addPolyline(polylineOptions);

        // Only reached with at least one point, because onMapLoaded returns early on an empty
        // list, so the builder always has a point to build bounds from; the camera keeps 100 px of
        // padding around the route.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (points.size() >= 1) {
            for (int i = 0; i < points.size(); i++) {
                builder.include(points.get(i));
            }
        }

        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /**
     * 绘制帧动画
     */
    public final void prepareOverlay() {
        // The marker and overlay are created once, and any later call reuses them.
        if (movingPointOverlay == null) {
            carMarker = map.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.service_icon_track_car))
                    .anchor(0.5f, 0.5f));
            //构造 帧动画
            movingPointOverlay = new MovingPointOverlay(map, carMarker);
        }

        List<LatLng> points = trackPoints;
        // The first route point is the car's start. pair.first is the route index the car starts
        // from, and the start point is written into trackPoints itself at that index. subList is a
        // view of trackPoints from there to the end, so that slice becomes the overlay's path.
        LatLng drivePoint = points.get(0);
        //计算第一个帧动画点起始点位置
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        //把这个帧动画点加入到线路中
        points.set(pair.first, drivePoint);
        //从哪个点开始移动
        List<LatLng> subList = points.subList(pair.first, points.size());
        //帧动画 点集合
        movingPointOverlay.setPoints(subList);
        //帧动画时长
        movingPointOverlay.setTotalDuration(30);
        //自适应 InfoWindow 的样式
        map.setInfoWindowAdapter(infoWindowAdapter);

        // The remaining distance is posted to the UI thread so the TextView is only changed there.
        movingPointOverlay.setMoveListener(new MovingPointOverlay.MoveListener() {
            @Override
            public void move(final double distance) {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (infoWindowLayout == null || mileageText == null) return;
                            // Values above 1000 are shown in km, all others in metres: 2500 gives
                            // "2.5km", 800 gives "800.0m", and exactly 1000 gives "1000.0m".
                            if (distance > 1000) {
                                mileageText.setText("距离终点还有： " + String.format("%.1f", (distance / 1000)) + "km");
                            } else {
                                mileageText.setText("距离终点还有： " + String.format("%.1f", distance) + "m");
                            }
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 开始移动
     */
    public final void startMove() {

        // Every start resets the text to the full trip mileage, so a replay does not begin with
        // the last remaining distance.
        if (mileageText != null) {
            mileageText.setText("距离终点还有： " + String.format("%.1f", totalMileage) + "km");
        }

        // Does nothing until prepareOverlay has run after map load (never, for a track with no
        // points).
        if (carMarker == null || movingPointOverlay == null) return;
        List<LatLng> points = trackPoints;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (points.size() >= 1) {
            for (int i = 0; i < points.size(); i++) {
                builder.include(points.get(i));
            }
        }
        // The same bounds as drawTrack, refitted with tighter 50 px padding before the car starts.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));

        // Showing the window calls the adapter and so buildInfoView, which creates mileageText on
        // the first start.
        carMarker.showInfoWindow();
        movingPointOverlay.startSmoothMove();
        // Set only after the guard above passed, so onClick reaches stopMove only when the overlay
        // exists.
        playing = true;
        mImgPlay.setImageResource(R.drawable.service_icon_track_move_pause);
    }

    /**
     * 停止移动
     */
    public final void stopMove() {
        // movingPointOverlay is non-null here because this runs only while playing is true, and
        // only startMove sets that.
        movingPointOverlay.stopMove();
        playing = false;
        mImgPlay.setImageResource(R.drawable.service_icon_track_move_play);
    }

    public void onClick(View view) {
        int i = view.getId();
        // Taps on any other view id are ignored.
        if (i == R.id.iv_play) {
            if (playing) {
                stopMove();
            } else {
                startMove();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (movingPointOverlay != null) {
            // The listener is removed before destroy so no further distance callbacks post text
            // updates to this activity.
            movingPointOverlay.setMoveListener(null);
            movingPointOverlay.destroy();
        }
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

}
