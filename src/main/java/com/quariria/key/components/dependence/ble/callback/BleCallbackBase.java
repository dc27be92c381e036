/*
 * Base class for the BLE callbacks. It carries a Handler and a String key. Both fields are public,
 * so the setters and direct writes change the same state.
 */
package com.quariria.key.components.dependence.ble.callback;

import android.os.Handler;

/**
 * 蓝牙回调基础类
 */
public  abstract class BleCallbackBase {


    public Handler handler;
    public String key;

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


}
