/*
 * Declares a risk callback taking an int code and a pass callback.
 */
package com.quariria.key.callback;

public interface SecurityCallback {
    /**
     * 风险检测
     */
    void onRiskDetected(int index);

    /**
     * 检测通过
     */
    void onCheckPassed();
}
