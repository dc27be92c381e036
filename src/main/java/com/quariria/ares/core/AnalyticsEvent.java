package com.quariria.ares.core;

/**
 * Base of every recorded analytics entity (records and sessions).
 */
public abstract class AnalyticsEvent {
}
