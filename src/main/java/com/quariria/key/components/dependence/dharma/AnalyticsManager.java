/*
 * Process-wide singleton that forwards analytics events to AnalyticsOps and keeps a start
 * timestamp for each stage of a vehicle connection. Each mark method stores
 * System.currentTimeMillis in one volatile field, and the matching elapsed method subtracts that
 * field from the current time. A mark must therefore be called before its elapsed reading means
 * anything. trackResult also attaches the current connect id, which ties each result to the
 * connection begun by startConnectTiming.
 */
package com.quariria.key.components.dependence.dharma;

import com.quariria.ares.AnalyticsOps;
import com.quariria.ares.AnalyticsValue;

import java.util.UUID;

/**
 * SDK 埋点入口：把事件交给 AnalyticsOps 上报，并记录连接、认证、校准各阶段的起始时间，
 * 供事件的 time 字段使用（毫秒）。
 */
public final class AnalyticsManager {

    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    /** 本次车辆连接的 id，每次开始连接车辆时重新生成 */
    private volatile String connectId = "";
    /** 车辆连接开始（startConnectTiming） */
    private volatile long connectStartTime;
    /** 车辆连接成功（markConnected） */
    private volatile long connectedTime;
    /** 蓝牙扫描开始（resetTiming） */
    private volatile long scanStartTime;
    /** GATT 连接开始（reportStart） */
    private volatile long gattStartTime;
    /** 身份认证开始（markAuthStart） */
    private volatile long authStartTime;
    /** 连接后校验开始（markVerifyStart） */
    private volatile long verifyStartTime;
    /** 连接流程完成（recordConnectComplete） */
    private volatile long connectCompleteTime;
    /** 激活开始（onActivateStart） */
    private volatile long activateStartTime;
    /** 通用计时开始（startTiming） */
    private volatile long timingStartTime;

    private AnalyticsManager() {
    }

    /**
     * Always returns the same eagerly created instance, so all callers share one set of timestamps
     * and one connect id.
     */
    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    // ------------------------------------------------------------------ 事件上报

    public void track(String eventId, AnalyticsValue value) {
        // Every track-style alias below ends up in this single call.
        AnalyticsOps.addExecuteEvent(eventId, value);
    }

    public void trackEvent(String eventId, AnalyticsValue value) {
        track(eventId, value);
    }

    public void report(String eventId, AnalyticsValue value) {
        track(eventId, value);
    }

    public void reportEvent(String eventId, AnalyticsValue value) {
        track(eventId, value);
    }

    public void onEvent(String eventId, AnalyticsValue value) {
        track(eventId, value);
    }

    public void recordEvent(String eventId, AnalyticsValue value) {
        track(eventId, value);
    }

    /**
     * 上报 GATT 连接开始事件，并从此刻开始计 GATT 连接时长
     */
    public void reportStart(String eventId, AnalyticsValue value) {
        gattStartTime = now();
        track(eventId, value);
    }

    /**
     * 上报一次业务结果
     *
     * @param state     "1" 成功，"0" 失败
     * @param errorCode 失败时的错误码
     * @param msg       描述
     */
    public void trackResult(String eventId, String vin, String state, String errorCode, String msg) {
        // Example: calling trackResult(id, vin, "0", code, msg) before any startConnectTiming call
        // sends connect_id as an empty string.
        track(eventId, new AnalyticsValue()
                .put("vehicle_id", vin)
                .put("state", state)
                .put("error_code", errorCode)
                .put("msg", msg)
                .put("connect_id", connectId));
    }

    // ------------------------------------------------------------------ 计时

    public String getConnectId() {
        return connectId;
    }

    public long getCurrentTime() {
        return now();
    }

    public void startConnectTiming() {
        // A fresh random id for each connection, so results from separate attempts can be told
        // apart by connect_id.
        connectId = UUID.randomUUID().toString();
        connectStartTime = now();
    }

    public void markConnected(String vin) {
        connectedTime = now();
    }

    public long connectElapsed() {
        // If startConnectTiming was never called, the start value is 0, so this returns the full
        // epoch time in milliseconds rather than a duration.
        return now() - connectStartTime;
    }

    public void resetTiming() {
        scanStartTime = now();
    }

    public long elapsedSinceScan() {
        return now() - scanStartTime;
    }

    public long elapsedSinceStart() {
        // Gives the same reading as elapsedSinceScan; both measure from resetTiming.
        return now() - scanStartTime;
    }

    public long elapsedSinceConnect() {
        return now() - gattStartTime;
    }

    public long elapsedSinceMtu() {
        // Measures from reportStart, exactly like elapsedSinceConnect; there is no separate MTU
        // mark.
        return now() - gattStartTime;
    }

    public void markAuthStart() {
        authStartTime = now();
    }

    public long getAuthTime() {
        return now() - authStartTime;
    }

    public long getSessionTime() {
        // Gives the same value as getAuthTime; both measure from markAuthStart.
        return now() - authStartTime;
    }

    public long handshakeElapsed() {
        // Example: markConnected at 10000 ms and a call here at 10450 ms returns 450.
        return now() - connectedTime;
    }

    public void markVerifyStart() {
        verifyStartTime = now();
    }

    public void recordConnectComplete(String vin) {
        connectCompleteTime = now();
    }

    public long personalizeElapsed() {
        // Counts from recordConnectComplete, not from any personalization-specific mark.
        return now() - connectCompleteTime;
    }

    public void onActivateStart() {
        activateStartTime = now();
    }

    public void startTiming() {
        timingStartTime = now();
    }

    public long getElapsedTime() {
        return now() - timingStartTime;
    }

    private static long now() {
        return System.currentTimeMillis();
    }
}
