/*
 * Five callbacks for one connection: state changes, incoming bytes, and success flags for MTU,
 * notify and writes; a write also gives reply bytes and an error reason.
 */
package com.quariria.key.multi.bluetooth.callback;

/**
 * Results that DKBleManager reports for one connection.
 */
public interface IBleManagerCallback {

    void onConnectStateChanged(int state);

    void onReceiveData(byte[] data);

    void onSetMtuResult(boolean isSetMtuSuccess);

    void onWriteResult(boolean isWriteSuccess, byte[] responseData, String errorReason);

    void onNotifyResult(boolean isNotifySuccess);
}
