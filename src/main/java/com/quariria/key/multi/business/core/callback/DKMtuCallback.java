/*
 * Single callback reporting whether the MTU request succeeded.
 */
package com.quariria.key.multi.business.core.callback;

public interface DKMtuCallback {

    void onSetMtuResult(boolean isSucceeded);
}
