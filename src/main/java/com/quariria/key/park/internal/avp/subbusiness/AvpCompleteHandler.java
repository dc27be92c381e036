/*
 * Handles the end of a parking run from the SDK's internal state and each vehicle status frame,
 * and raises a callback for each transition it detects. In the active state, vehicle status
 * COMPLETED with driver request 17 fires onActiveToComplete, guarded by lastCompleteCode. In the
 * complete state, vehicle STANDBY fires onCompleteToStandby. In the complete-to-standby state,
 * request 15 ends parking, and in either complete state so does power off. Either ending carries a
 * response that lists which doors, locks, covers, windows or power still need attention.
 */
package com.quariria.key.park.internal.avp.subbusiness;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.avp.callback.AvpResponse;
import com.quariria.key.park.internal.avp.exception.QuaririaAvpErrorCode;
import com.quariria.key.park.internal.avp.state.AvpInternalState;
import com.quariria.key.park.internal.avp.subbusiness.bean.AvpVehicleStatus;
import com.quariria.key.park.internal.avp.subbusiness.constant.AvpStatus;

import java.util.ArrayList;
import java.util.List;

public class AvpCompleteHandler {

    public int lastCompleteCode = -1;

    public interface Callback {
        // 从active到complete
        void onActiveToComplete();

        // 当前泊车结束
        void onParkingEnd(AvpResponse response);

        // 从complete到standby
        void onCompleteToStandby();
    }

    public void processComplete(int internalState, AvpVehicleStatus avpVehicleStatus, Callback callback) {
        if (internalState == AvpInternalState.AVP_STATE_ACTIVE) {
            if (avpVehicleStatus.avpStatus == AvpStatus.COMPLETED) {
                LogUtils.i(this, "车端状态从active跳转到complete");
                // 有完成码，通知完成
                if (avpVehicleStatus.avpDriverRequest == 17) {
                    int code = QuaririaAvpErrorCode.OK;
                    // lastCompleteCode only ever becomes OK here, so onActiveToComplete fires at
                    // most once until reset.
                    if (code != lastCompleteCode) {
                        lastCompleteCode = code;
                        callback.onActiveToComplete();
                    }
                }
            }
        }
        if (internalState == AvpInternalState.AVP_STATE_COMPLETE) {
            if (avpVehicleStatus.avpStatus == AvpStatus.STANDBY) {
                // This call has no guard, so onCompleteToStandby fires for every STANDBY frame
                // while the internal state stays complete.
                callback.onCompleteToStandby();
            }
        }
        if (internalState == AvpInternalState.AVP_STATE_COMPLETE_TO_STANDBY) {
            if (avpVehicleStatus.avpDriverRequest == 15) {
                callback.onParkingEnd(getCompleteResponse(avpVehicleStatus));
                // Returning here keeps the power-off check below from raising onParkingEnd a
                // second time for the same frame.
                return;
            }
        }

        // 完成过程中没有收到泊车结束码时，电源状态关闭认为泊车完成
        if (internalState == AvpInternalState.AVP_STATE_COMPLETE || internalState == AvpInternalState.AVP_STATE_COMPLETE_TO_STANDBY) {
            if (avpVehicleStatus.powerStatus == 0) {
                LogUtils.i(this, "not receive communication complete signal, now power status is off state");
                callback.onParkingEnd(getCompleteResponse(avpVehicleStatus));
            }
        }
    }

    private AvpResponse getCompleteResponse(AvpVehicleStatus avpVehicleStatus) {
        boolean isPowerOn = avpVehicleStatus.powerStatus != 0;
        boolean isCarDoorOpen = avpVehicleStatus.rrDoorStatus != 0 || avpVehicleStatus.rlDoorStatus != 0 || avpVehicleStatus.passengerDoorStatus != 0 || avpVehicleStatus.driverDoorStatus != 0;
        boolean isBonnetOpen = avpVehicleStatus.bonnetStatus != 0;
        boolean isTrunkOpen = avpVehicleStatus.trunkStatus != 0;
        boolean isSunRoofOpen = avpVehicleStatus.sunRoofStatus != 0;
        // Windows and locks count as closed only at value 1, while doors and covers count as
        // closed at 0; for example, a window status of 2 still adds warning 5.
        boolean isWindowOpen = avpVehicleStatus.rrWindowStatus != 1 || avpVehicleStatus.rlWindowStatus != 1 || avpVehicleStatus.flWindowStatus != 1 || avpVehicleStatus.frWindowStatus != 1;
        boolean isCarDoorNotLocked = avpVehicleStatus.passengerLockStatus != 1 || avpVehicleStatus.driverDoorLockStatus != 1;
        AvpResponse avpResponse = new AvpResponse();

        // Warning numbers are added in the fixed order 1 to 7, so the list is always ascending.
        List<Integer> list = new ArrayList<>(5);
        // 车门没有关闭
        if (isCarDoorOpen) {
            list.add(1);
        }
        // 车门没有锁
        if (isCarDoorNotLocked) {
            list.add(2);
        }
        // 引擎盖没关
        if (isBonnetOpen) {
            list.add(3);
        }
        // 后备箱没关
        if (isTrunkOpen) {
            list.add(4);
        }
        // 车窗没关状态
        if (isWindowOpen) {
            list.add(5);
        }
        // 天窗没有关闭的状态
        if (isSunRoofOpen) {
            list.add(6);
        }
        // 电源状态未关闭
        if (isPowerOn) {
            list.add(7);
        }
        // Any warning makes the code AVP_COMPLETE_NEED_WARNING; for example, power on with the
        // trunk open gives the list [4, 7].
        final int code = list.size() == 0 ? QuaririaAvpErrorCode.OK : QuaririaAvpErrorCode.AVP_COMPLETE_NEED_WARNING;
        avpResponse.setCode(code);
        avpResponse.setWarningLists(list);
        return avpResponse;
    }

    public void reset() {
        lastCompleteCode = -1;
    }
}
