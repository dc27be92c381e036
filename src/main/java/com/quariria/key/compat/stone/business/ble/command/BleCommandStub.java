/*
 * Provides do-nothing handlers for BLE status changes, found devices, security-context status,
 * command results, messages and progress. Every method body is empty, so a caller can subclass it
 * and override only the events it needs.
 */
package com.quariria.key.compat.stone.business.ble.command;

import com.quariria.key.business.bean.QuaririaBleDevice;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;

public class BleCommandStub{

    public void onStatusChanged(int status) {
    }

    public void onDeviceFound(QuaririaBleDevice device) {

    }

    public void notifyStatus(BleSecurityContext context, String intent) {

    }

    public void onCommandResult(String intent, String content) {
    }

    public void onMessage(String response) {

    }

    public void onProgress(String sessionKey, int progress) {
    }
}
