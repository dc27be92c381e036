/*
 * Integer constants, kept only in source, for the results passed to setRpaDeviceFailReason.
 */
package com.quariria.key.park.business.receiver.parser;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QuaririaParkSelfCheckResult {
    /**
     * 自检通过
     */
    int PASSED = 0;

    /**
     * 自检未通过
     */
    int FAILED = 1;
}
