/*
 * Speaks the guidance text that the navigation engine produces. getInstance keeps one shared
 * session, init creates the TextToSpeech engine, and onGetNavigationText passes each text to
 * speak. The engine's init callback sets ready, and speak drops text until then, so guidance that
 * arrives before setup finishes is not spoken. destroy shuts the engine down and clears the shared
 * instance, so the next getInstance builds a fresh session that needs init again. All other
 * navigation callbacks are empty.
 */
package com.app.map.navi.listener;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;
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

import java.util.Locale;

/**
 * 导航语音播报：一个进程内的会话，把导航引擎给出的播报文字交给系统 TextToSpeech 读出。
 * init() before use, stop() silences the current text, destroy() releases the engine.
 */
public class NaviSession implements AMapNaviListener {

    /**
     * The shared session: getInstance sets it and destroy clears it, both under the
     * NaviSession.class lock.
     */
    public static NaviSession instance;

    /**
     * This is the application context, so the static instance does not keep the caller's activity
     * alive.
     */
    public final Context context;
    public TextToSpeech tts;
    /**
     * True only after the engine reported SUCCESS; destroy resets it to false.
     */
    public boolean ready;

    public NaviSession(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The context argument is used only when no session exists; later calls return the existing
     * session and ignore it.
     */
    public static synchronized NaviSession getInstance(Context context) {
        if (instance == null) {
            instance = new NaviSession(context);
        }
        return instance;
    }

    public void init() {
        // A second init while an engine exists does nothing, so a session never holds more than
        // one engine.
        if (tts == null) {
            tts = new TextToSpeech(context, status -> {
                // A failed setup leaves ready false, and because tts stays set, calling init again
                // will not retry; speak stays silent for this session.
                ready = status == TextToSpeech.SUCCESS;
                if (ready) {
                    tts.setLanguage(Locale.CHINA);
                }
            });
        }
    }

    public void stop() {
        if (tts != null) {
            // Drops the current and queued utterances; the engine stays usable for later speak
            // calls.
            tts.stop();
        }
    }

    public void destroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            // Once tts is cleared, stop, speak and destroy do nothing, and init on this same
            // object would create a new engine.
            tts = null;
        }
        ready = false;
        synchronized (NaviSession.class) {
            instance = null;
        }
    }

    public final void speak(String text) {
        if (tts != null && ready && text != null) {
            // QUEUE_ADD appends to what is already playing, so consecutive prompts play in order
            // instead of cutting each other off.
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
        }
    }

    /**
     * The listener interface requires every callback; only the two text callbacks below act on
     * anything.
     */
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    /**
     * The type is ignored, so every text is spoken the same way.
     */
    @Override
    public void onGetNavigationText(int type, String text) {
        speak(text);
    }

    @Override
    public void onGetNavigationText(String text) {
        speak(text);
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] infos) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo first, AMapNaviCameraInfo second, int status) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross cross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }

    @Override
    public void onPlayRing(int type) {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData data) {
    }

    @Override
    public void onGpsSignalWeak(boolean weak) {
    }
}
