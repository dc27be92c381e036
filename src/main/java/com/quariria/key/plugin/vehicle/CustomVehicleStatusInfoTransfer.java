/*
 * Decodes a vehicle status byte array into a VehicleStatusInfo and derives warning codes from it.
 * getStatusInfo reads bytes 1 to 5, taking single bits for doors, locks, trunk and lamps, and
 * whole bytes for start state and handbrake. onTransfer returns that result, and getWarnItemList
 * compares each field with its expected value and lists a VehicleWarnEvent code for each mismatch.
 * Each call builds a fresh VehicleStatusInfo, so calls share no state.
 */
package com.quariria.key.plugin.vehicle;

import android.util.Log;

import com.quariria.key.config.vehicle.VehicleStatusInfo;

import java.util.ArrayList;

public class CustomVehicleStatusInfoTransfer implements VehicleStatusInfoTransfer {

    /**
     * Needs at least six bytes, else ArrayIndexOutOfBoundsException; byte 0 is only logged, never
     * decoded.
     */
    public static VehicleStatusInfo getStatusInfo(byte[] statusInfo) {

        VehicleStatusInfo vehicleStatusInfo = new VehicleStatusInfo();

        // Logs each byte as a signed decimal, so 0xFF shows as -1.
        for (int i =0;i<statusInfo.length;i++)
        {

            Log.d("TAG","当前的字节: "+i + "====>"+statusInfo[i]);
        }

        // Door bits 0 to 3 of byte 1; the sign extension from widening the byte is removed by each
        // &1.
        int doorLongStateInt = statusInfo[1];
        int driverDoor       =(doorLongStateInt>>0) &1;  //驾驶员房门
        int passengerDoor    =(doorLongStateInt>>1) &1;  //副驾驶房门
        int leftBeHindDoor   =(doorLongStateInt>>2) &1;  //左后门
        int rightBeHindDoor  =(doorLongStateInt>>3) &1;  //右后门

        // Byte 2 holds the four lock bits in bits 0 to 3 and the trunk in bit 4.
        int doorLockState = statusInfo[2];
        int driverLockDoorState       =(doorLockState>>0) &1; //主驾驶锁门
        int passengerLockDoorState    =(doorLockState>>1) &1; //副驾驶锁门
        int leftBeHindLockDoorState   =(doorLockState>>2) &1; //左后锁门
        int rightBeHindLockDoorState  =(doorLockState>>3) &1; //右后锁门
        int trunkState                =(doorLockState>>4) &1;           //后备箱

        // The whole byte is kept here, so it can be negative; the later (byte) cast and byteToInt
        // turn 0x81 (-127) into 129.
        int carStartState = statusInfo[3]; //车辆启动

        int carPositionLampState = (statusInfo[4]>>0)&1;     //位置灯
        int carFrontFogLamp      = (statusInfo[4]>>1)&1;     //前雾灯
        int carRearFogLamp       = (statusInfo[4]>>2)&1;     //后雾灯
        int carHighLamp          = (statusInfo[4]>>3)&1;     //远光灯
        int carDippedLamp        = (statusInfo[4]>>4)&1;     //近光灯
        int carCorneringLamp     = (statusInfo[4]>>5)&1;     //转向灯


        // Whole byte, handled like the start state, so any non-zero byte counts as set.
        int carHandbrake = statusInfo[5];  //驻车制动

        //部分额外的bean没赋值
        vehicleStatusInfo.setDrivingDoorState(ByteTransfer.byteToInt((byte)driverDoor));
        vehicleStatusInfo.setPassengerDoorState(ByteTransfer.byteToInt((byte)passengerDoor));
        vehicleStatusInfo.setLeftRearDoorState(ByteTransfer.byteToInt((byte)leftBeHindDoor));
        vehicleStatusInfo.setRightRearDoorState(ByteTransfer.byteToInt((byte)rightBeHindDoor));

        vehicleStatusInfo.setDrivingDoorLockState(ByteTransfer.byteToInt((byte)driverLockDoorState));
        vehicleStatusInfo.setPassengerDoorLockState(ByteTransfer.byteToInt((byte)passengerLockDoorState));
        vehicleStatusInfo.setLeftRearDoorLockState(ByteTransfer.byteToInt((byte)leftBeHindLockDoorState));
        vehicleStatusInfo.setRightRearDoorLockState(ByteTransfer.byteToInt((byte)rightBeHindLockDoorState));
        vehicleStatusInfo.setTrunkState(ByteTransfer.byteToInt((byte)trunkState));

        // For the whole-byte fields, casting back to byte and then byteToInt gives 0 to 255; the
        // single-bit fields pass through unchanged as 0 or 1.
        vehicleStatusInfo.setCarStartState(ByteTransfer.byteToInt((byte)carStartState));

        vehicleStatusInfo.setCarPositionLampState(ByteTransfer.byteToInt((byte)carPositionLampState));

        vehicleStatusInfo.setCarFrontFogLamp(ByteTransfer.byteToInt((byte)carFrontFogLamp));
        vehicleStatusInfo.setCarRearFogLamp(ByteTransfer.byteToInt((byte)carRearFogLamp));

        vehicleStatusInfo.setCarHighLamp(ByteTransfer.byteToInt((byte)carHighLamp));
        vehicleStatusInfo.setCarDippedLamp(ByteTransfer.byteToInt((byte)carDippedLamp));

        vehicleStatusInfo.setCarCorneringLamp(ByteTransfer.byteToInt((byte)carCorneringLamp));
        vehicleStatusInfo.setCarHandbrake(ByteTransfer.byteToInt((byte)carHandbrake));

        Log.d("TAG","getStatusInfo: "+vehicleStatusInfo.toString());
        return vehicleStatusInfo;
    }


    @Override
    public ArrayList<Integer> getWarnItemList(byte[] statusInfo) {

        // Codes are appended in the order of the checks below, which is ascending code order from
        // 1 to 17, each at most once.
        ArrayList<Integer> unCloseState= new ArrayList<>();

        VehicleStatusInfo vehicleStatusInfo = getStatusInfo(statusInfo);

        if (vehicleStatusInfo == null) {
            return unCloseState;
        }

        // Doors treat 1 as the expected value, so a door bit of 0 adds a code; every later check
        // adds its code on any non-zero value instead.
        if (vehicleStatusInfo.getDrivingDoorState() != 1) {
            //驾驶员房门未关闭
            unCloseState.add(VehicleWarnEvent.UN_DRIVE_DOOR_CLOSED);
        }

        if (vehicleStatusInfo.getPassengerDoorState() != 1) {
            //副驾驶未关闭
            unCloseState.add(VehicleWarnEvent.UN_PESSENGER_DOOR_CLOSE);
        }

        if (vehicleStatusInfo.getLeftRearDoorState() != 1) {
            //左后房门未关闭
            unCloseState.add(VehicleWarnEvent.UN_LEFT_BEHIND_DOOR_CLOSE);
        }

        if (vehicleStatusInfo.getRightRearDoorState() != 1) {
            //右后房门未关闭
            unCloseState.add(VehicleWarnEvent.UN_RIGHT_BEHIND_DOOR_CLOSE);
        }

        if (vehicleStatusInfo.getDrivingDoorLockState() != 0) {
            //主驾驶门弹锁未关闭
            unCloseState.add(VehicleWarnEvent.UN_DRIVE_LOOKDOOR_CLOSED);
        }

        if (vehicleStatusInfo.getPassengerDoorLockState() != 0) {
            //副驾驶弹锁未关闭
            unCloseState.add(VehicleWarnEvent.UN_PESSENGER_LOOKDOOR_CLOSE);
        }

        if (vehicleStatusInfo.getLeftRearDoorLockState() != 0) {
            //左后房门弹锁未关闭
            unCloseState.add(VehicleWarnEvent.UN_LEFT_BEHIND_LOORDOOR_CLOSE);
        }

        if (vehicleStatusInfo.getRightRearDoorLockState() != 0) {
            //右后房门弹锁未关闭
            unCloseState.add(VehicleWarnEvent.UN_RIGHT_BEHIND_LOOKDOOR_CLOSE);
        }

        if (vehicleStatusInfo.getTrunkState() != 0) {
            //后备箱没关闭
            unCloseState.add(VehicleWarnEvent.UN_TRUNK_CLOSE);
        }

        // Compared as a whole byte, so any non-zero start byte adds code 10, not only 1.
        if (vehicleStatusInfo.getCarStartState() != 0) {
            unCloseState.add(VehicleWarnEvent.UN_CAR_START_STATE_CLOSE);
        }


        if (vehicleStatusInfo.getCarPositionLampState() != 0) {
            //位置灯未关闭
            unCloseState.add(VehicleWarnEvent.UN_POSITION_LIGHT_CLOSE);
        }

        if (vehicleStatusInfo.getCarFrontFogLamp() != 0) {
            //前雾灯未关闭
            unCloseState.add(VehicleWarnEvent.UN_FRONT_FOG_LIGHT_CLOSE);
        }

        if (vehicleStatusInfo.getCarRearFogLamp() != 0) {
            //后雾灯未关闭
            unCloseState.add(VehicleWarnEvent.UN_BEHIND_FOG_LIGHT_CLOSE);
        }
        if (vehicleStatusInfo.getCarHighLamp() != 0) {
            //远光灯未关闭
            unCloseState.add(VehicleWarnEvent.UN_HIGH_BEAM_LIGHT_CLOSE);
        }

        if (vehicleStatusInfo.getCarDippedLamp() != 0) {
            //近光灯未关闭
            unCloseState.add(VehicleWarnEvent.UN_NEAR_BEAM_LIGHT_CLOSE);
        }

        if (vehicleStatusInfo.getCarCorneringLamp() != 0) {
            //转向灯未关闭
            unCloseState.add(VehicleWarnEvent.UN_CORNERING_LIGHT_CLOSE);
        }


        if (vehicleStatusInfo.getCarHandbrake() != 0) {
            //驻车制动
            unCloseState.add(VehicleWarnEvent.UN_HANDBRAKE_CLOSE);
        }


        // Example: bytes {0x00, 0x0F, 0x10, 0x00, 0x01, 0x00} set all four door bits and no lock
        // bits, but also set trunk bit 4 of byte 2 and lamp bit 0 of byte 4, so the result is [9,
        // 11].
        return unCloseState;
    }


    @Override
    public VehicleStatusInfo onTransfer(byte[] statusInfos) {

        // Same decoding as getStatusInfo, returning a new object each call.
        VehicleStatusInfo statusInfo = getStatusInfo(statusInfos);

        return statusInfo;
    }
}
