/*
 * Base result receiver whose empty onResult makes a plain instance a no-op.
 */
package com.quariria.key.ble.mtu;

import com.quariria.key.exception.QuaririaException;

/**
 * MTUResultCallback
 * mtu协商接口
 *
 */

public class MtuResultCallback {

    public void onResult(boolean result, QuaririaException exception) {

    }
}
