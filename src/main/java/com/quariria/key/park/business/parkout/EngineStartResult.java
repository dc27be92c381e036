/*
 * Declares an empty annotation type with no members and the default class retention.
 */
package com.quariria.key.park.business.parkout;

public @interface EngineStartResult {
}
