// Plain stand-in for the Xiaomi nearby SDK's StatusCode (com.xiaomi.mms.nearby.StatusCode), written
// from the project's callers: a readable form of a service state code. Not served by any registry.
package com.xiaomi.mms.nearby;

public final class StatusCode {
    private StatusCode() {
    }

    public static String getStatusCode(int code) {
        return code == 0 ? "SUCCESS(0)" : "ERROR(" + code + ")";
    }
}
