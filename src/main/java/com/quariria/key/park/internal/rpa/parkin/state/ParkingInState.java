package com.quariria.key.park.internal.rpa.parkin.state;

/**
 * [Summary]Parking in state
 */
public enum ParkingInState {

    /**
     * parking in is init state
     */
    PARK_INIT(0x00),

    /**
     * parking in receive start parking in command
     */
    PARK_IN_STATE_RECEIVED(0x01),

    /**
     * parking in receive enable status
     */
    PARK_IN_ENABLED(0x03),

    /**
     * start to do parking in self check
     */
    PARK_IN_START_SELF_CHECKING(0x07),

    /**
     * parking in self check success
     */
    PARK_IN_CHECK_SUCCESS(0x08),

    /**
     * parking in enter guidance state
     */
    PARK_IN_GUIDANCE(0x09),

    /**
     * parking in enter complete state
     */
    PARK_IN_COMPLETE(98),

    /**
     * parking in enter warning state
     */
    PARK_IN_COMPLETE_WITH_WARNING(99),

    /**
     * parking in enter stop state
     */
    PARK_IN_STOP(100);

    /**
     * State codes are not contiguous: completion and stop states use 98 to 100, so range checks on
     * value place them after every progress state.
     */
    public final int value;

    ParkingInState(int value) {
        this.value = value;
    }

    /**
     * get value
     *
     * @return value
     */
    public final int getValue() {
        return value;
    }
}
