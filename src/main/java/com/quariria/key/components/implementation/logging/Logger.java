/*
 * Logging contract with four severity levels, each taking the message first, then a tag.
 */
package com.quariria.key.components.implementation.logging;

public interface Logger {
    void logInfo(final String info, String tag);

    void logWarning(final String warning, String tag);

    void logError(final String error, String tag);

    void logDebug(final String debug, String tag);
}
