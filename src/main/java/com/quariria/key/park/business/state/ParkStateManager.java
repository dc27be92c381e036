/*
 * Tracks which parking states are currently active as a shared, thread-safe set held by a single
 * instance. Callers add and remove state codes as the flow moves on and query them through the
 * named has and no checks, each of which tests whether one code is present. isOnParkState reports
 * whether any state is active, and resetParkState empties the set when parking ends.
 */
package com.quariria.key.park.business.state;

import static com.quariria.key.park.business.state.ParkState.*;

import com.quariria.key.components.implementation.log.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ParkStateManager {
    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialization makes that creation happen once.
     */
    public static class Holder {
        public static ParkStateManager holder = new ParkStateManager();
    }

    public static ParkStateManager getInstance() {
        return Holder.holder;
    }

    /**
     * Used as a set, where the key is the code's decimal string and the value is the code itself.
     * For example, adding STATE_RECEIVE_PARK_IN stores key "2" with value 2. The initial capacity
     * only sizes the table, and the map grows past 10 entries.
     */
    public Map<String, Integer> stateList = new ConcurrentHashMap<>(10);

    /**
     * Adding a code that is already present overwrites the same entry, so repeated adds still
     * leave one entry.
     */
    public void addParkState(@ParkState int parkState) {
        stateList.put(String.valueOf(parkState), parkState);
    }

    public boolean hasCompleteToStandbyState() {
        return hasSuchState(ParkState.STATE_COMPLETE_TO_STANDBY);
    }

    public boolean hasParkInCompleteState() {
        return hasSuchState(STATE_PARK_IN_COMPLETE);
    }

    public boolean hasReceiveParkIn() {
        return hasSuchState(STATE_RECEIVE_PARK_IN);
    }

    public boolean hasSelectDirectionState() {
        return hasSuchState(ParkState.STATE_DIRECTION_SELECT);
    }

    public boolean hasStopSendData() {
        return hasSuchState(ParkState.STATE_PARK_STOP_SEND_DATA);
    }

    private boolean hasSuchState(@ParkState int parkState) {
        return stateList.containsKey(String.valueOf(parkState));
    }

    /**
     * Logs every active code before answering. Iteration over the concurrent map tolerates other
     * threads changing it at the same time, so the logged list may not match the size checked
     * afterward.
     */
    public boolean isOnParkState() {
        if (stateList != null && stateList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, Integer> entry : stateList.entrySet()) {
                stringBuilder.append(entry.getValue()).append("、");
            }
            LogUtils.i(this, "当前有的状态：" + stringBuilder.toString());
        }
        return stateList != null && stateList.size() > 0;
    }

    public boolean noCompleteToStandbyState() {
        return noSuchState(STATE_COMPLETE_TO_STANDBY);
    }

    public boolean noDirectionSelectState() {
        return noSuchState(STATE_DIRECTION_SELECT);
    }

    public boolean noEnableParkInSelfCheckState() {
        return noSuchState(STATE_ENABLE_PARK_IN_SELF_CHECK);
    }

    public boolean noEnableParkInStart() {
        return noSuchState(ParkState.STATE_ENABLE_PARK_IN_START);
    }

    public boolean noEnableParkOutSelfCheckState() {
        return noSuchState(STATE_ENABLE_PARK_OUT_SELF_CHECK);
    }

    public boolean noEngineStartState() {
        return noSuchState(STATE_ENGINE_START_SUCCEED);
    }

    public boolean noFunctionOffState() {
        return noSuchState(STATE_FUNCTION_OFF);
    }

    public boolean noGuidanceState() {
        return noSuchState(STATE_IS_GUIDANCE_ACTIVE);
    }

    public boolean noParkInCompleteState() {
        return noSuchState(STATE_PARK_IN_COMPLETE);
    }

    public boolean noParkInCompleteWarningState() {
        return noSuchState(STATE_PARK_IN_COMPLETE_WARNING);
    }

    public boolean noParkOutCompleteState() {
        return noSuchState(STATE_PARK_OUT_COMPLETE);
    }

    public boolean noParkOutState() {
        return noSuchState(STATE_PARK_OUT);
    }

    public boolean noParkTerminateState() {
        return noSuchState(STATE_IS_PARK_TERMINATE);
    }

    public boolean noPreParkInState() {
        return noSuchState(STATE_PRE_RECEIVE_PARK_IN);
    }

    public boolean noReceiveParkInState() {
        return noSuchState(STATE_RECEIVE_PARK_IN);
    }

    public boolean noRevokeParkInState() {
        return noSuchState(STATE_REVOKE_PARK_IN);
    }

    public boolean noSdkCancelingParkState() {
        return noSuchState(ParkState.STATE_SDK_CANCEL_PARK_ING);
    }

    public boolean noSelfCheckPassed() {
        return noSuchState(STATE_PARK_SELF_CHECK_PASSED);
    }

    public boolean noSelfCheckStopState() {
        return noSuchState(STATE_PARK_SELF_CHECK_STOP);
    }

    private boolean noSuchState(@ParkState int parkState) {
        return !stateList.containsKey(String.valueOf(parkState));
    }

    /**
     * Removing a code that is not present does nothing.
     */
    public void removeParkState(@ParkState int parkState) {
        if (hasSuchState(parkState)) {
            stateList.remove(String.valueOf(parkState));
        }
    }

    // 泊车结束的时候，将状态重置
    public void resetParkState() {
        // Clears every code at once, so all has checks turn false and all no checks turn true
        // until states are added again.
        if (stateList != null) {
            LogUtils.i(this, "泊车结束了，将泊车状态重置");
            stateList.clear();
        }
    }
}
