/*
 * Acts as the Android LE scan callback and passes each scan result and failure on to the
 * registered BleConnectTarget list. The lists are copy-on-write, so loops here can remove entries
 * as they go, because each loop walks a snapshot. seenNames keeps one log line per device name per
 * cycle and is emptied by removeFinished().
 */
package com.quariria.key.ble.scan2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.quariria.key.util.DLog;
import com.quariria.key.util.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BleScanPresenter extends ScanCallback {

    private static final String TAG = "TBleScanPresenter";

    public CopyOnWriteArrayList<BleConnectTarget>  targets  = new CopyOnWriteArrayList<>();

    public CopyOnWriteArrayList<String> seenNames = new CopyOnWriteArrayList<>();

    public final boolean hasTargets() {
        return this.targets.size() > 0;
    }

    public final void removeTarget(BleConnectTarget target) {
        this.targets.remove(target);
    }

    /**
     * Called from onCycleEnd(): a target whose timeout has elapsed is removed before its listener
     * hears the timeout code.
     */
    public final void removeFinished() {
        for (BleConnectTarget target : this.targets) {
            target.checkTimeout();
            if (target.isTimedOut()) {
                DLog.d(TAG, "移除" + target.describe());
                this.targets.remove(target);
                target.reportTimeout();
            }
        }

        seenNames.clear();
    }

    /**
     * Duplicates are judged by describe() text, not by identity, so a second target with the same
     * settings is not added and gets no results from this presenter.
     */
    public final void addTarget(BleConnectTarget target) {

        DLog.d(TAG, "添加" + target.describe());
        boolean isSame = false;
        for (BleConnectTarget exist : targets) {
            if (target == null ? false : exist.describe().equals(target.describe())) {
                isSame = true;
            }
        }

        if (isSame) {
            DLog.d(TAG, "addTarget fail : "+target.describe());
            return;
        }

        this.targets.add(target);
    }

    public final void startRound() {
        for (BleConnectTarget target : this.targets) {
            target.startRound();
        }
    }

    @Override
    public final void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
        DLog.d(TAG, "onBatchScanResults " + results.size());
    }

    @Override
    public final void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        DLog.e(TAG, "onScanFailed " + errorCode);
        // Codes below 101, such as the platform's SCAN_FAILED_ codes, are only logged; larger
        // codes fail and remove every current target.
        if (errorCode < 101) {
            DLog.e(TAG, "internal scan error");
            return;
        }

        for (BleConnectTarget target : this.targets) {
            target.reportFailure(errorCode);
            this.targets.remove(target);
        }
    }

    @Override
    public final void onScanResult(int type, ScanResult result) {
        super.onScanResult(type, result);

        if (result != null) {
            BluetoothDevice device = result.getDevice();
            if (device != null) {
                String name = device.getName();
                if (TextUtils.isNotEmpty(name)) {
                    if (!seenNames.contains(name)) {
                        seenNames.add(name);
                        DLog.d(TAG, "onScan " + name);
                    }
                }
            }
        }

        // Each target applies its own prefix and match rules, so one result can be reported to
        // several targets.
        for (BleConnectTarget target : this.targets) {
            target.handleScanResult(result);
        }
    }

}
