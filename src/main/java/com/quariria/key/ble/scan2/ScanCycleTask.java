/*
 * A Timer task; each run starts one scan round through BleTargetManager.startScan on the Timer's
 * background thread.
 */
package com.quariria.key.ble.scan2;

import com.quariria.key.util.DLog;

import java.util.TimerTask;

public final class ScanCycleTask extends TimerTask {

    public BleTargetManager scanner;

    public ScanCycleTask(BleTargetManager scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        DLog.d("TBleScanner", "单个周期性任务开始");
        BleTargetManager.startScan(scanner);
    }
}
