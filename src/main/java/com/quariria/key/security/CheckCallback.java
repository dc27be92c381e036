package com.quariria.key.security;

/**
 * Receives the outcome of the check chain: the risk code of the first failed step, or a pass.
 */
public interface CheckCallback {

    /**
     * 风险检测
     */
    void onRiskDetected(int index);

    /**
     * 检测通过
     */
    void onCheckPassed();
}
