/*
 * Unpacks a status byte array of at least ten bytes into RpaVehicleStatus by shifting each byte
 * and masking its bit group. The single static instance is rewritten in place and the same
 * reference is returned each time, so a result a caller keeps changes on the next parse. A shorter
 * array throws ArrayIndexOutOfBoundsException part way through, with earlier fields already
 * overwritten.
 */
package com.quariria.key.park.internal.rpa.status;

/**
 * Rpa status parser; every call fills and returns one shared status instance.
 **/
public class RpaVehicleStatusParser {
  /**
   * Shared by every caller and every call; the reference is never replaced, only its fields are
   * rewritten.
   */
  public static final RpaVehicleStatus vehicleStatus = new RpaVehicleStatus();

  public static RpaVehicleStatus getVehicleStatus(byte[] value){
    // The byte is sign-extended when widened to int, but the mask drops the extra bits: for 0xD3
    // (-45), >>6 gives -1 and &3 gives 3, the top two bits.
    vehicleStatus.keyPositionStatus = (value[0]>>6)&3;
    vehicleStatus.bcmKeyStatus = (value[0]>>4)&3;
    vehicleStatus.sunRoofStatus = value[0]&0xF;

    vehicleStatus.trunkStatus = value[1]&1;
    vehicleStatus.bonnetStatus = (value[1]>>1)&1;
    vehicleStatus.rrDoorStatus = (value[1]>>2)&1;
    vehicleStatus.rlDoorStatus = (value[1]>>3)&1;
    vehicleStatus.passengerDoorStatus = (value[1]>>4)&1;
    vehicleStatus.driverDoorStatus = (value[1]>>5)&1;
    vehicleStatus.passengerLockStatus = (value[1]>>6)&1;
    vehicleStatus.driverDoorLockStatus = (value[1]>>7)&1;

    vehicleStatus.rrWindowStatus = value[2]&3;
    vehicleStatus.rlWindowStatus = (value[2]>>2)&3;
    vehicleStatus.frWindowStatus = (value[2]>>4)&3;
    vehicleStatus.flWindowStatus = (value[2]>>6)&3;

    vehicleStatus.gearInfo = (value[3]>>4)&15;
    vehicleStatus.vcuReadyStatus = (value[3]>>3)&1;
    vehicleStatus.powerType = (value[3]>>2)&1;
    vehicleStatus.chargingGunStatus = value[3]&3;

    vehicleStatus.frontCameraStatus = (value[4]>>7)&1;
    vehicleStatus.leftCameraStatus = (value[4]>>6)&1;
    vehicleStatus.rightCameraStatus = (value[4]>>5)&1;
    vehicleStatus.rearCameraStatus = (value[4]>>4)&1;
    vehicleStatus.epbSysStatus = value[4]&7;

    // Byte 5 is skipped; parsing resumes at byte 6.
    vehicleStatus.remoteParkingMode = (value[6]>>6)&3;
    vehicleStatus.remoteParkingEnable = (value[6]>>5)&1;
    vehicleStatus.shortPressSupport = (value[6]>>4)&1;
    vehicleStatus.apaActFuncInd = value[6]&0xF;

    vehicleStatus.apaStatus = (value[7]>>4)&7;
    vehicleStatus.apaAuthStatus = (value[7]>>2)&3;
    vehicleStatus.apaRecoverInd = (value[8]>>5)&7;
    vehicleStatus.apaQuitInd = value[8]&0x1F;
    vehicleStatus.apaDriverRequest = value[9]&0x1F;
    return vehicleStatus;
  }
}
