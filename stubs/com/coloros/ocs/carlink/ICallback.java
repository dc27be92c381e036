// Plain stand-in for the ColorOS CarLink SDK's ICallback (com.coloros.ocs.carlink.ICallback), written from the
// project's callers: the SDK's connection callbacks. Not served by any registry.
package com.coloros.ocs.carlink;

public interface ICallback {
    void onSdkInitComplete();

    void onServiceConnected();

    void onServiceDisconnected();

    void onError(int code, String message);
}
