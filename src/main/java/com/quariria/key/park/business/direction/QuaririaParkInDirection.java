/*
 * Integer constants for the park-in slot direction, where 0 means no slot; SOURCE retention keeps
 * the annotation out of compiled class files.
 */
package com.quariria.key.park.business.direction;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QuaririaParkInDirection {

    int QUARIRIA_PARK_IN_NO_PARK_SLOT = 0;
    int QUARIRIA_PARK_IN_CROSS_LEFT_IN = 1;
    int QUARIRIA_PARK_IN_PARALLEL_LEFT_IN = 2;
    int QUARIRIA_PARK_IN_CROSS_RIGHT_IN = 3;
    int QUARIRIA_PARK_IN_PARALLEL_RIGHT_IN = 4;

}
