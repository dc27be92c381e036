/*
 * Serializable pair of an int step type and a long duration, plus the broadcast action string.
 * Being Serializable, it can travel as an Intent extra; its public fields can still be changed
 * after construction.
 */
package com.quariria.key.multi.business;

import java.io.Serializable;

/**
 * Time one step of the slave-module connection took, sent with KEY_SEND_TIME_ACTION under
 * "use_time".
 */
public class StatisticsTimeModel implements Serializable {

    public static final String KEY_SEND_TIME_ACTION = "com.quariria.key.action.KEY_SEND_TIME";

    public int type;
    public long useTime;

    public StatisticsTimeModel(int type, long useTime) {
        this.type = type;
        this.useTime = useTime;
    }

    public int getType() {
        return type;
    }

    public long getUseTime() {
        return useTime;
    }
}
