/*
 * Handle for a running BLE background job, which the caller stops by calling cancel.
 */
package com.quariria.key.components.dependence.ble.data;

/**
 * 一项可取消的蓝牙后台任务（如周期读取信号强度）
 */
public interface BleTask {
    void cancel();
}
