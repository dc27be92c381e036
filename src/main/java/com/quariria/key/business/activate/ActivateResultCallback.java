package com.quariria.key.business.activate;

import com.quariria.key.callback.QuaririaCallback;

/**
 * Marker type for activation results, with nothing beyond QuaririaCallback.
 */
public interface ActivateResultCallback extends QuaririaCallback {
}
