/*
 * Turns the terminate reason carried in a vehicle frame into park-stop errors. parseParkTerminate
 * first decodes the low five bits of byte 8 into the public boolean flags, one flag per reason
 * code. processResult then maps whichever flag is set to an error code from 10039 to 10065 and
 * passes the list to the callback's onParkStop. The flags are instance state shared by the two
 * steps and are overwritten on every call, so they always describe the last frame parsed. The
 * report is sent only while ParkStateManager's noParkTerminateState() is true, and park state 10
 * is added just before it.
 */
package com.quariria.key.park.business.receiver.parser;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.business.exception.QuaririaParkException;
import com.quariria.key.park.business.receiver.parser.callback.ParseVehicleInfoCallback;
import com.quariria.key.park.business.state.ParkStateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * At most one flag is true after each parse, because every flag compares the same five-bit value
 * against a different constant.
 */
public class ParseTerminateInfo {
    public boolean externalECUFailure;
    public boolean parkSystemFailure;
    public boolean speedTooHigh;
    public boolean parkTimeOverFlow;
    public boolean moveTimesOverFlow;
    public boolean RecoverTimsOverFlow;
    public boolean gasPedalIntervention;
    public boolean driverGearIntervention;
    public boolean externalECUActive;
    public boolean reqQuitOtherReason;
    public boolean trajectoryDeviation;
    public boolean accOrAebActivate;
    public boolean parkingSpaceLimit;
    public boolean doorHasOpen;
    public boolean epbApply;
    public boolean vehicleBlock;
    public boolean gearInterrupt;
    public boolean luggageDoorOpen;
    public boolean steeringWheelHandsOn;
    public boolean reqQuitSurroundView;
    public boolean cancelByApp;                    //cmd 24
    public boolean doorHasLocked;                  //cmd25
    public boolean sbmAbnormal;                    //cmd 26
    public boolean mobileAbnormal;                 //cmd 27
    public boolean unSafeBehavior;                 //cmd 29
    public boolean tjaOrHwaActivate;               //cmd 30
    public boolean mobileLowBattery;   //命令 31 手机低电量被中断


    /**
     * Requires at least nine bytes. Masking with 0x1F after the byte is sign-extended to int keeps
     * the value in 0..31. For example, byte 0xE3 (-29) gives 3 and sets speedTooHigh. The values
     * 0, 14, 15, 22 and 28 match no flag and leave all of them false.
     */
    private void parseVehicleInfo(byte[] vehicleInfo) {
        int apaCmdType = vehicleInfo[8] & 0x1F;
        externalECUFailure = apaCmdType == 1;
        parkSystemFailure = apaCmdType == 2;
        speedTooHigh = apaCmdType == 3;
        parkTimeOverFlow = apaCmdType == 4;
        moveTimesOverFlow = apaCmdType == 5;
        RecoverTimsOverFlow = apaCmdType == 6;
        gasPedalIntervention = apaCmdType == 7;
        driverGearIntervention = apaCmdType == 8;
        externalECUActive = apaCmdType == 9;
        reqQuitOtherReason = apaCmdType == 10;
        trajectoryDeviation = apaCmdType == 11;
        accOrAebActivate = apaCmdType == 12;
        parkingSpaceLimit = apaCmdType == 13;
        doorHasOpen = apaCmdType == 16;
        epbApply = apaCmdType == 17;
        vehicleBlock = apaCmdType == 18;
        gearInterrupt = apaCmdType == 19;
        luggageDoorOpen = apaCmdType == 20;
        steeringWheelHandsOn = apaCmdType == 21;
        reqQuitSurroundView = apaCmdType == 23;
        cancelByApp = apaCmdType == 24;
        doorHasLocked = apaCmdType == 25;
        sbmAbnormal = apaCmdType == 26;
        mobileAbnormal = apaCmdType == 27;
        unSafeBehavior = apaCmdType == 29;
        tjaOrHwaActivate = apaCmdType == 30;
        mobileLowBattery = apaCmdType == 31;
    }

    /**
     * Checks every flag in turn. Since at most one flag is true, the list ends with zero or one
     * exception, which matches the initial capacity of 1. Example: byte 8 = 0x37 gives 0x37 & 0x1F
     * = 23, so reqQuitSurroundView is set and the list carries code 10058.
     */
    private void processResult(ParseVehicleInfoCallback callback) {
        List<QuaririaException> quaririaExceptionList = new ArrayList<>(1);
        if (externalECUFailure) {
            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10039));
        }
        if (parkSystemFailure) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10040));
        }
        if (speedTooHigh) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10041));
        }
        if (parkTimeOverFlow) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10042));
        }
        if (moveTimesOverFlow) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10043));
        }
        if (RecoverTimsOverFlow) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10044));
        }
        if (gasPedalIntervention) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10045));
        }
        if (driverGearIntervention) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10046));
        }
        if (externalECUActive) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10047));
        }
        if (reqQuitOtherReason) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10048));
        }
        if (trajectoryDeviation) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10049));
        }
        if (accOrAebActivate) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10050));
        }
        if (parkingSpaceLimit) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10051));
        }
        if (doorHasOpen) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10052));
        }
        if (epbApply) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10053));
        }
        if (vehicleBlock) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10054));
        }
        if (gearInterrupt) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10055));
        }
        if (luggageDoorOpen) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10056));
        }
        if (steeringWheelHandsOn) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10057));
        }
        if (reqQuitSurroundView) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10058));
        }
        if (cancelByApp) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10059));
        }
        if (doorHasLocked) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10060));
        }
        // VehicleInfoParser sends the same code 10061 in its Rpa failure or off case.
        if (sbmAbnormal) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10061));
        }
        if (mobileAbnormal) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10062));
        }
        if (unSafeBehavior) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10063));
        }

        if (tjaOrHwaActivate) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10064));
        }
        if (mobileLowBattery) {

            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10065));
        }
        // An empty list means the frame carried no listed terminate reason, and nothing is
        // reported. State 10 is added before onParkStop runs, so it is already recorded when the
        // callback executes.
        if (quaririaExceptionList.size() > 0 && ParkStateManager.getInstance().noParkTerminateState()) {
            LogUtils.i(ParseTerminateInfo.this, "泊车过程中收到了泊车终止的信号");
            ParkStateManager.getInstance().addParkState(10);
            callback.onParkStop(quaririaExceptionList);
        }
    }

    /**
     * VehicleInfoParser calls this only while the frame shows the guidance-active state. The parse
     * must come first because processResult reads only the fields that parseVehicleInfo writes.
     */
    public void parseParkTerminate(byte[] vehicleInfo, ParseVehicleInfoCallback callback) {
        parseVehicleInfo(vehicleInfo);
        processResult(callback);
    }

}
