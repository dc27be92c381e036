/*
 * Turns log calls into analytics events. Each of the four level methods first checks
 * StrategyManager's base-collection switch and, if it is on, posts a task to the DKWorkHandler
 * worker. The task records an event under ResultCodes.verifyCode with a running index, the tag and
 * the message cut to 450 characters. The level is not passed on, so all four methods produce the
 * same kind of event. The index counter belongs to the logger instance, and each task reads it
 * through nextIndex.
 */
package com.quariria.key.components.dependence.dharma;

import com.quariria.ares.AnalyticsOps;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.components.implementation.logging.Logger;
import com.quariria.key.components.implementation.logging.ResultCodes;
import com.quariria.key.tools.DKWorkHandler;

public final class AnalyticsLogger implements Logger {

    /**
     * Holds the last index handed out. It starts at 0, so the first event gets index 1.
     */
    public long counter = 0L;

    @Override
    public final void logInfo(String tag, String msg) {
        // When the switch is off, the message is dropped before any task is created.
        if (StrategyManager.getInstance().isBaseCollectEnabled()) {
            DKWorkHandler.getInstance().post(new LogPostTask(AnalyticsLogger.this, tag, msg));
        }
    }

    @Override
    public final void logWarning(String tag, String msg) {
        if (StrategyManager.getInstance().isBaseCollectEnabled()) {
            DKWorkHandler.getInstance().post( new LogPostTask(AnalyticsLogger.this, tag, msg) );
        }
    }

    @Override
    public final void logError(String tag, String msg) {
        if (StrategyManager.getInstance().isBaseCollectEnabled()) {
            DKWorkHandler.getInstance().post( new LogPostTask(AnalyticsLogger.this, tag, msg) );
        }
    }

    @Override
    public final void logDebug(String tag, String msg) {
        if (StrategyManager.getInstance().isBaseCollectEnabled()) {
            DKWorkHandler.getInstance().post( new LogPostTask(AnalyticsLogger.this, tag, msg) );
        }
    }

    /**
     * Resets to zero once the counter reaches Long.MAX_VALUE, so the pre-increment can never
     * overflow. For example, at MAX_VALUE the next index returned is 1. It has no locking, so it
     * relies on the posted tasks calling it.
     */
    public static long nextIndex(AnalyticsLogger logger) {
        if (logger.counter >= Long.MAX_VALUE) {
            logger.counter = 0L;
        }
        return ++logger.counter;
    }

    public static final class LogPostTask implements Runnable {

        public AnalyticsLogger logger;
        public String tag;
        public String msg;

        public LogPostTask(AnalyticsLogger logger, String tag, String msg) {
            this.logger = logger;
            this.tag = tag;
            this.msg = msg;
        }

        @Override
        public final void run() {
            AnalyticsOps.addExecuteEvent(
                    ResultCodes.verifyCode,
                    new AnalyticsValue()
                            .put("index", nextIndex(logger))
                            .put("tag", this.tag)
                            .put("log", this.msg.substring(0, (this.msg.length() <= 450) ? this.msg.length() : 450))
            );
        }
    }

}
