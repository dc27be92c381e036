package com.quariria.key.park.internal.rpa.constants;

/**
 * APA 认证状态
 */
public class ApaAuthStatus {
    /**
     * 认证通过
     */
    public static final int PASS = 2;
}
