/*
 * Gives security-check callers their own name for SecurityCallback; the class itself is never
 * instantiated.
 */
package com.quariria.key.tahelper.security;

import com.quariria.key.callback.SecurityCallback;

/**
 * 运行环境安全检测
 */
public final class SecurityChecker {

    private SecurityChecker() {
    }

    /**
     * 安全检测结果回调：检测到风险时带风险码，检测通过时无参
     */
    public interface CheckCallback extends SecurityCallback {
    }
}
