/*
 * Named environments, each tied to a fixed integer code that is read through getCode. The enum is
 * deprecated, so new code should not adopt it.
 */
package com.quariria.ares.core;

@Deprecated
public enum AresEnvironment {
    /**
     * The codes are not sequential, since PRE_PRODUCTION is 100. Ordinal order and code order must
     * not be treated as the same.
     */
    CUSTOM_URL(0),
    DEVELOPMENT(1),
    PRODUCTION(2),
    PRE_PRODUCTION(100);

    public int code;

    AresEnvironment(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
