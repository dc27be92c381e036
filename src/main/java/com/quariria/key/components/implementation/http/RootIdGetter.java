/*
 * Builds a per-request root id from "default" plus the current millis, then the account, the hour
 * count since the epoch and a random number from 0 to 99, joined by hyphens. For example, millis
 * 7200000 and account u1 give "default7200000-u1-2-" followed by the random number.
 */
package com.quariria.key.components.implementation.http;

import java.util.Random;

public class RootIdGetter {
    public static final long HOUR = 1000 * 60 * 60;
    public static String ROOT_ID = "X-Quariria-RootId";

    public static String getRootId(String cachedAccount) {
        long time = System.currentTimeMillis();
        StringBuilder rootId = new StringBuilder("default" + time);
        rootId.append('-');
        // A null account is appended as the text "null".
        rootId.append(cachedAccount);
        rootId.append('-');
        // append time interval
        rootId.append(time / HOUR);
        rootId.append('-');
        // append random
        rootId.append(new Random().nextInt(100));
        return rootId.toString();
    }
}
