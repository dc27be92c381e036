// Stand-in part of the analytics native library (com.quariria.ares.natives), which has no native
// build here: the listener AresNative.native_init takes, told when the upload strategy was synced.
package com.quariria.ares.natives;

public interface OnSyncCompleteListener {
    void onSyncComplete(String msg);
}
