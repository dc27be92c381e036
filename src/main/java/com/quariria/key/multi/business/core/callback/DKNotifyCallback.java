/*
 * Single callback reporting the notify setup result as a boolean.
 */
package com.quariria.key.multi.business.core.callback;

public interface DKNotifyCallback {

    void onNotifyResult(boolean isSucceeded);
}
