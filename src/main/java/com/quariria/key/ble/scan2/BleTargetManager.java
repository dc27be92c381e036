/*
 * Runs a repeating BLE scan cycle for as long as targets are registered. addTargetAndScan() starts
 * a Timer that fires ScanCycleTask every 7 s. Each run calls startScan(), which starts an LE scan
 * and posts a Handler message that ends it 5 s later, leaving about 2 s idle. onCycleEnd() prunes
 * timed-out targets, stops the scan, and tears the cycle down through stopCycle() once no targets
 * remain. The scanning flag guards against a second timer; startScan() runs on the Timer thread
 * and onCycleEnd() on the Handler's looper thread.
 */
package com.quariria.key.ble.scan2;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelUuid;

import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.tools.BleTool;
import com.quariria.key.util.DLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class BleTargetManager {

    public volatile static BleTargetManager instance;

    public BleTargetManager() {
        this.contextRef = new WeakReference<>(null);
        this.scanning = new AtomicBoolean(false);
        this.presenter = new BleScanPresenter();

        // Handler(Callback) binds to the looper of the thread that constructs the manager, so
        // cycle ends run on that thread.
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SCAN_CYCLE_END:
                        onCycleEnd(BleTargetManager.this);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public static void onCycleEnd(BleTargetManager scanner) {
        DLog.d("TBleScanner", "单个扫描周期结束, 扫描状态 = " + scanner.scanning.get());
        // Targets are pruned and the scan is stopped only when BLE is on and a scanner is
        // available.
        if (! BleTool.isBleNotEnable(scanner.contextRef.get())) {
            BluetoothLeScanner leScanner = BleTool.getBluetoothLeScanner(scanner.contextRef.get());
            if (leScanner == null) {
                DLog.e("TBleScanner", "stop scan failed cause of no leScanner");
            } else {
                try {
                    // Pruning runs first, so timed-out targets are already gone when the
                    // empty-list check below runs.
                    scanner.presenter.removeFinished();
                    leScanner.stopScan(scanner.presenter);
                    DLog.d("TBleScanner", "扫描已停止");
                } catch (Exception e) {
                    DLog.e("TBleScanner", "stop scan failed cause of " + e.toString());
                }
            }
        }

        // stopCycle() here clears scanning, which lets a later addTargetAndScan() start a fresh
        // timer.
        if (! scanner.presenter.hasTargets()) {
            scanner.stopCycle();
            // A target added while the cycle was ending saw scanning still set, so start again.
            if (scanner.presenter.hasTargets() && scanner.scanning.compareAndSet(false, true)) {
                scanner.timer = new Timer();
                scanner.timerTask = new ScanCycleTask(scanner);
                scanner.timer.schedule(scanner.timerTask, 0, 7 * 1000);
            }
        }
    }

    final private static int MSG_SCAN_CYCLE_END = 0x100;

    public Handler handler;

    public WeakReference<Context> contextRef;

    public AtomicBoolean scanning;

    public BleScanPresenter presenter;

    public Timer timer;

    public TimerTask timerTask;

    /**
     * Double-checked locking; the volatile instance field makes the published object visible to
     * other threads.
     */
    public static BleTargetManager getInstance() {
        if (instance == null) {
            synchronized (BleTargetManager.class) {
                if (instance == null) {
                    instance = new BleTargetManager();
                }
            }
        }

        return instance;
    }

    public final void setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public final void removeTarget(BleConnectTarget target) {
        if (target == null) {
            return;
        }

        this.presenter.removeTarget(target);
    }

    /**
     * The target is added first so the presenter check below sees it. The plain get() skips the
     * CAS when a cycle already runs, and compareAndSet lets only one of several concurrent callers
     * create the timer.
     */
    public final void addTargetAndScan(BleConnectTarget target) {
        if (target == null) {
            return;
        }

        this.presenter.addTarget(target);

        if (! presenter.hasTargets()) {
            return;
        }

        if (this.scanning.get()) {
            return;
        }

        if (! this.scanning.compareAndSet(false, true)) {
            return;
        }

        // Cancels any leftover timer before replacing it.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        this.timer = new Timer();
        this.timerTask = new ScanCycleTask(this);

        // A delay of 0 starts the first scan at once; later runs follow every 7000 ms.
        this.timer.schedule(this.timerTask, 0, 7 * 1000);
    }

    public static void startScan(BleTargetManager scanner) {
        DLog.d("TBleScanner", "准备扫描蓝牙");
        // The context is held weakly; when it is gone or was never set, targets fail with 101 and
        // the cycle stops.
        if (scanner.contextRef.get() == null) {
            DLog.d("TBleScanner", "context is null");
            scanner.presenter.onScanFailed(101);
            scanner.stopCycle();
            return;
        }

        if (BleTool.isBleNotEnable(scanner.contextRef.get())) {
            DLog.e("TBleScanner", "stop scan cause of ble not enable");
            scanner.presenter.onScanFailed(102);
            scanner.stopCycle();
            return;
        }

        // A scan result passes when it matches either filter: the main service UUID or the second
        // UUID from SDKConfigManager.
        List<ScanFilter> scanFilters = new ArrayList<>();

        ScanFilter.Builder scanFilterBuilder = new ScanFilter.Builder();
        scanFilterBuilder.setServiceUuid(ParcelUuid.fromString(SDKConfigManager.getBleServiceUUID()));
        scanFilters.add(scanFilterBuilder.build());

        ScanFilter.Builder stbScanFilterBuilder = new ScanFilter.Builder();
        stbScanFilterBuilder.setServiceUuid(ParcelUuid.fromString(SDKConfigManager.getStbBleServiceUUID()));
        scanFilters.add(stbScanFilterBuilder.build());

        ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
        settingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        settingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);
        settingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above, this limits the scan to legacy advertisements.
            settingsBuilder.setLegacy(true);
        }

        ScanSettings settings = settingsBuilder.build();

        BluetoothLeScanner leScanner = BleTool.getBluetoothLeScanner(scanner.contextRef.get());
        if (leScanner == null) {
            DLog.e("TBleScanner", "stop scan cause of no BluetoothLeScanner");
            // This path fails the targets with 103 but leaves the timer running, so the next tick
            // runs startScan() again.
            scanner.presenter.onScanFailed(103);
            return;
        }

        try {
            // Clearing any pending end first keeps a single cycle-end message queued, so each
            // start gets a full 5000 ms window.
            if (scanner.handler.hasMessages(MSG_SCAN_CYCLE_END)) {
                scanner.handler.removeMessages(MSG_SCAN_CYCLE_END);
            }

            scanner.handler.sendEmptyMessageDelayed(MSG_SCAN_CYCLE_END, 5 * 1000);

            scanner.presenter.startRound();

            leScanner.startScan(scanFilters, settings, scanner.presenter);
        } catch (Exception e) {
            DLog.e("TBleScanner", "stop scan cause of " + e.toString());
        }
    }

    /**
     * Called from the Timer thread via startScan() and from the handler thread via onCycleEnd();
     * setting scanning to false last reopens addTargetAndScan().
     */
    private void stopCycle() {
        DLog.d("TBleScanner", "整个周期性任务销毁");

        if (this.timerTask != null) {
            this.timerTask.cancel();
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = null;
        this.timerTask = null;
        this.scanning.set(false);
    }
}
