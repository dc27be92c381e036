/*
 * Lists the stages of a park-out flow, each with a fixed integer code read through value or
 * getValue. The codes run 0 to 9 in declaration order, followed by 99 and 100.
 */
package com.quariria.key.park.internal.rpa.parkout.state;

public enum ParkOutState {
    PARK_OUT_INIT(0),
    PARK_OUT_COMMAND_EXECUTING(1),
    PARK_OUT_COMMAND_SUCCESS(2),
    PARK_OUT_COMMAND_CANCEL(3),
    PARK_OUT_WAIT_FOR_SELECT_DIRECTION_SIGNAL(4),
    PARK_OUT_WAIT_APP_SET_DIRECTION(5),
    PARK_OUT_DIRECTION_SELECTED(6),
    PARK_OUT_START_SELF_CHECKING(7),
    PARK_OUT_CHECK_SUCCESS(8),
    PARK_OUT_GUIDANCE(9),
    PARK_OUT_COMPLETE(99),
    PARK_OUT_STOP(100),;

    public final int value;

    ParkOutState(int state) {
        this.value = state;
    }

    public final int getValue() {
        return this.value;
    }
}
