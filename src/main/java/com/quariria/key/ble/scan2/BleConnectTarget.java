/*
 * Holds one device that a BLE scan is looking for and decides, for each scan result, whether it
 * was found, reporting through its ScanCallback listener. The nested builder collects settings,
 * and build() copies them onto a new target through the static setters. The timeout is measured
 * from construction or reset() against timeoutMillis. checkTimeout() only raises timedOut, while
 * reportTimeout() and reportFailure() deliver outcomes to the listener.
 */
package com.quariria.key.ble.scan2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import com.quariria.key.compat.stone.business.listener.ScanCallback;
import com.quariria.key.ble.helper.BleDeviceMatcher;
import com.quariria.key.tools.DKString;
import com.quariria.key.util.DLog;
import com.quariria.key.util.TextUtils;

public class BleConnectTarget {

    public ScanCallback listener;

    /**
     * describe() shows 1 as vehicle and 2 as pile; any other value, including the builder's
     * default 0, adds no type text.
     */
    public int targetType;

    public String namePrefix;

    public String token;

    public String model;

    public String deviceId;

    /**
     * Zero or less turns off timeout checking in checkTimeout().
     */
    public long timeoutMillis;

    /**
     * Only checkTimeout() sets this flag; no shown method clears it.
     */
    public boolean timedOut;

    public long lastActiveTime = System.currentTimeMillis();

    /**
     * Set when a scan result matches; while it is true, checkTimeout() leaves timedOut untouched.
     */
    public boolean found;

    public BleConnectTarget() {
    }

    /**
     * Restarts the timeout window from now and clears found; timedOut keeps its value.
     */
    public final void reset() {
        this.found = false;
        this.lastActiveTime = System.currentTimeMillis();
    }

    public final String getToken() {
        return this.token;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    /**
     * The vehicle id (token) the target is registered under.
     */
    public final String getId() {
        return this.token;
    }

    /**
     * The MAC the scanned device must broadcast; empty when not known.
     */
    public final String getMac() {
        return this.deviceId;
    }

    public final boolean isTimedOut() {
        return this.timedOut;
    }

    /**
     * Refills lastActiveTime only when it is 0; construction and reset() always set it, so rounds
     * normally do not extend the timeout window.
     */
    public final void startRound() {
        if (this.lastActiveTime == 0) {
            this.lastActiveTime = System.currentTimeMillis();
        }
        DLog.d("TBleTarget", "onScanRoundStart");
    }

    public final void checkTimeout() {
        if (found) {
            return;
        }

        if (this.timeoutMillis <= 0) {
            return;
        }

        // Example: with timeoutMillis 10000 and lastActiveTime set 10001 ms ago, the difference
        // exceeds the limit and timedOut becomes true; at exactly 10000 ms it does not.
        if (System.currentTimeMillis() - lastActiveTime > this.timeoutMillis) {
            timedOut = true;
        }
    }

    public final void reportFailure(int errorCode) {
        if (listener != null) {
            listener.onScanFailed(errorCode);
        }
    }

    /**
     * Uses the same listener callback as scan failures, so a listener can tell a timeout apart
     * only by its code.
     */
    public final void reportTimeout() {
        if (listener != null) {
            // error code reported when the target timed out
            listener.onScanFailed(201);
        }
    }

    /**
     * BleScanPresenter.addTarget compares this text to spot duplicates, so targets with equal
     * type, prefix, token text, device id and model count as the same. Empty parts are dropped;
     * for example, type 1, prefix "AB" and model "M" give "Scan Target : vehicle, AB, M, ".
     */
    public final String describe() {
        String desc = "Scan Target : ";

        String type = "";
        if (targetType == 1) {
            type = "vehicle, ";
        } else if (targetType == 2) {
            type = "pile, ";
        }
        desc += type;

        String prefix = "";
        if (TextUtils.isNotEmpty(namePrefix)) {
            prefix = namePrefix + ", ";
        }
        desc += prefix;

        String k = "";
        if (TextUtils.isNotEmpty(token)) {
            k = DKString.captchaString(token) + ", ";
        }
        desc += k;

        String deviceId = "";
        if (TextUtils.isNotEmpty(this.deviceId)) {
            deviceId = this.deviceId + ", ";
        }
        desc += deviceId;

        String m = "";
        if (TextUtils.isNotEmpty(model)) {
            m = model + ", ";
        }
        desc += m;

        return desc;
    }

    public final void handleScanResult(ScanResult result) {
        BluetoothDevice device = result.getDevice();

        // have not set name prefix, ignore it
        if (android.text.TextUtils.isEmpty(namePrefix)) {
            return;
        }

        // A device with no advertised name never matches, because the name is checked before
        // anything else.
        if (device == null || android.text.TextUtils.isEmpty(device.getName())) {
            return;
        }

        // Case-sensitive prefix check: with prefix "QK", a device named "QK01" passes, while
        // "qk01" and "XQK01" do not.
        if (! device.getName().startsWith(namePrefix)) {
            return;
        }

        // BleDeviceMatcher decides the final match from the token, the expected MAC and the
        // device; a match marks the target found even when no listener is set.
        if (BleDeviceMatcher.matchDevice(token, deviceId, device)) {
            found = true;
            if (this.listener != null) {
                // The listener receives the target's configured deviceId, not an address read from
                // the scanned device.
                this.listener.onScanResult(result, deviceId);
            } else {
                DLog.d("TBleTarget", "扫描到设备，但是无回调~~~");
            }
        }
    }

    /**
     * Without withDefaults, targetType stays 0 and describe() shows no type, and timeoutMillis
     * stays 0, so the target never times out.
     */
    public final static class BleTargetBuilder {

        public int targetType;

        public String namePrefix;

        public String deviceId;

        public String token;

        public ScanCallback listener;

        public long timeoutMillis;

        public String model;

        public BleTargetBuilder() {
        }

        /**
         * A vehicle target that times out after 10000 ms.
         */
        public final BleTargetBuilder withDefaults() {
            this.targetType = 1;
            this.timeoutMillis = 10000L;
            return this;
        }

        public final BleTargetBuilder withMac(String mac) {
            this.deviceId = mac;
            return this;
        }

        public final BleTargetBuilder withVin(String vin) {
            this.token = vin;
            return this;
        }

        public final BleTargetBuilder withScanCallback(ScanCallback listener) {
            this.listener = listener;
            return this;
        }

        public final BleTargetBuilder withPrefix(String prefix) {
            this.namePrefix = prefix;
            return this;
        }

        public final BleTargetBuilder withModel(String model) {
            this.model = model;
            return this;
        }

        /**
         * Fields left unset keep their Java defaults (null or 0), and lastActiveTime starts when
         * build() runs.
         */
        public final BleConnectTarget build() {

            BleConnectTarget target = new BleConnectTarget();
            setTargetType(target,this.targetType);
            setNamePrefix(target,this.namePrefix);
            setToken(target,this.token);
            setDeviceId(target,this.deviceId);
            setModel(target,this.model);
            setTimeoutMillis(target,this.timeoutMillis);
            setListener(target,this.listener);

            return target;
        }
    }
    public static int setTargetType(BleConnectTarget rt,int type){
        return rt.targetType = type;
    }
    public static String setToken(BleConnectTarget rt,String token){
        return rt.token = token;
    }

    public static String setModel(BleConnectTarget rt,String model){
        return rt.model = model;
    }

    public static String setNamePrefix(BleConnectTarget rt,String namePrefix){
        return rt.namePrefix = namePrefix;
    }

    public static String setDeviceId(BleConnectTarget rt,String deviceId){
        return rt.deviceId = deviceId;
    }
    public static long setTimeoutMillis(BleConnectTarget rt,long timeoutMillis){
        return rt.timeoutMillis = timeoutMillis;
    }
    public static ScanCallback setListener(BleConnectTarget rt, ScanCallback listener){
        return rt.listener = listener;
    }
}
