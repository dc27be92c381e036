/*
 * Switch read by NotificationBuilder; true builds notifications without a channel.
 */
package com.quariria.vck.alive;

public final class DebugFlags {
    public static final Boolean DEBUG = false;
}
