/*
 * Integer constants for the park-out direction, where 0 means no slot; besides left and right
 * exits it adds front and rear values, 3 and 6.
 */
package com.quariria.key.park.business.direction;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QuaririaParkOutDirection {

    int QUARIRIA_PARK_OUT_NO_PARK_SLOT = 0;
    int QUARIRIA_PARK_OUT_CROSS_LEFT_OUT = 1;
    int QUARIRIA_PARK_OUT_PARALLEL_LEFT_OUT = 2;
    int QUARIRIA_PARK_OUT_FRONT_OUT = 3;
    int QUARIRIA_PARK_OUT_CROSS_RIGHT_OUT = 4;
    int QUARIRIA_PARK_OUT_PARALLEL_RIGHT_OUT = 5;
    int QUARIRIA_PARK_OUT_REAR_OUT = 6;

}
