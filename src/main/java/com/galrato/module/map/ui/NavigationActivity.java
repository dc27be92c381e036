/*
 * Shows turn-by-turn guidance between two coordinates passed in the launching Intent, either
 * walking or driving. onCreate reads the extras and fills the one-point start and end lists. It
 * then registers both this activity and the NaviSession as listeners on the AMapNavi instance
 * before inflating the AMapNaviView. When the engine reports onInitNaviSuccess a route is
 * requested, and the int[] onCalculateRouteSuccess callback starts guidance. The view's lifecycle
 * follows the activity's, and onDestroy stops and destroys both the engine and the session.
 */
package com.galrato.module.map.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.galrato.module.map.R;

import com.app.map.navi.listener.NaviSession;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 导航页面
 */
public class NavigationActivity extends AppCompatActivity implements AMapNaviListener, AMapNaviViewListener {

    /**
     * Read from the "type" extra with default 1; the value 1 selects a walking route and every
     * other value selects a driving route.
     */
    public int type; // 导航类型（步行、驾车）
    /**
     * These coordinates keep 0.0, and type keeps 0, when getIntent returns null, because the
     * defaults below apply only inside the null check; type 0 then means driving.
     */
    public double curLat;
    public double curLng;
    public double siteLat;
    public double siteLng;
    /**
     * Built from the raw coordinates in onCreate and used as the single entries of startPoints and
     * endPoints.
     */
    public NaviLatLng curLatLng;
    public NaviLatLng siteLatLng;
    public AMapNaviView naviView;
    public AMapNavi navi;

    /**
     * Obtained through NaviSession.getInstance and also added as an engine listener, so it
     * receives the same callbacks as this activity.
     */
    public NaviSession naviSession;
    public final List<NaviLatLng> startPoints = new ArrayList<>();  // 导航的起点集合
    public final List<NaviLatLng> endPoints = new ArrayList<>();  // 导航的终点集合
    public List<NaviLatLng> wayPoints;  // 导航途经的点集合

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取intent内所传参数
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra falls back to a fixed coordinate when absent. For example, an Intent
            // carrying only curLat=30.0 gives a walk, since type defaults to 1, from (30.0,
            // 116.418461) to (39.907276, 116.374076).
            curLat = intent.getDoubleExtra("curLat", 39.908326);
            curLng = intent.getDoubleExtra("curLng", 116.418461);
            siteLat = intent.getDoubleExtra("siteLat", 39.907276);
            siteLng = intent.getDoubleExtra("siteLng", 116.374076);
            type = intent.getIntExtra("type", 1);
        }

        curLatLng = new NaviLatLng(curLat, curLng);
        siteLatLng = new NaviLatLng(siteLat, siteLng);
        // Each list holds exactly one point, so the driving request has a single origin and a
        // single destination.
        startPoints.add(curLatLng);
        endPoints.add(siteLatLng);

        // init here and destroy in onDestroy tie the session to this activity's lifetime; stop is
        // also called on every pause.
        naviSession = NaviSession.getInstance(getApplicationContext());
        naviSession.init();

        navi = AMapNavi.getInstance(getApplicationContext());
        // Listeners are attached before the view is inflated; the initialization callbacks that
        // follow drive route calculation.
        navi.addAMapNaviListener(this);
        navi.addAMapNaviListener(naviSession);

        setContentView(R.layout.activity_navigation);

        naviView = findViewById(R.id.site_naviview);
        // The view needs onCreate with the saved state before it can display; its onResume,
        // onPause and onDestroy are forwarded from the matching activity methods.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
        // Guidance is stopped before AMapNavi.destroy tears down the engine obtained in onCreate;
        // the session is destroyed last.
        navi.stopNavi();
        AMapNavi.destroy();

        naviSession.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        naviView.onPause();
        // The session is stopped on every pause, while onResume only resumes the map view.
        naviSession.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    public void onInitNaviSuccess() {
        // 类型 1 为步行，其余为驾车
        if (type != 1) {
            // Stays 0 if strategyConvert throws, and the driving route is then still requested
            // with strategy 0.
            int strategy = 0;
            try {
                // Only the first of the five strategy flags is set.
                strategy = navi.strategyConvert(true, false, false,
                        false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            navi.calculateDriveRoute(startPoints, endPoints, wayPoints, strategy);
        } else {
            // The walking request builds new points from the raw coordinates instead of using the
            // lists, and takes no waypoints.
            navi.calculateWalkRoute(new NaviLatLng(curLat, curLng),
                    new NaviLatLng(siteLat, siteLng));
        }
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Guidance starts as soon as this int[] success callback fires; the AMapCalcRouteResult
        // overload of this callback does nothing.
        navi.startNavi(1);
    }

    @Override
    public void onInitNaviFailure() {
        // Only a short toast is shown; the activity stays open without a route.
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * --------------------AMapNaviListener--------------------
     */

    @Override
    public void onArriveDestination() {

    }

    /**
     * Apart from onInitNaviSuccess, onInitNaviFailure and onCalculateRouteSuccess(int[]), every
     * AMapNaviListener callback in this class has an empty body. Neither onCalculateRouteFailure
     * overload reacts, so a failed calculation never reaches startNavi.
     */
    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean gpsOpen) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    /**
     * --------------------AMapNaviViewListener--------------------
     */
    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {
        // Cancelling from the navigation view finishes the activity, which leads to onDestroy and
        // the engine teardown there.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    /*************AMapNaviListener 回调**********/

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }
}
