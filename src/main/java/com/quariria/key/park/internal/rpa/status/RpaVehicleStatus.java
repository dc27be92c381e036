/*
 * Plain mutable holder for remote-parking vehicle status, one int per signal, filled by
 * RpaVehicleStatusParser. Each field keeps only the bits masked for it, so flags are 0 or 1 and
 * wider fields stay small, such as 0 to 15 for gearInfo.
 */
package com.quariria.key.park.internal.rpa.status;

import androidx.annotation.Keep;

/**
 * Vehicle status fields used by remote parking.
 */
@Keep
public class RpaVehicleStatus {

  public int keyPositionStatus;
  public int bcmKeyStatus;
  public int sunRoofStatus;
  public int trunkStatus;
  public int bonnetStatus;
  public int rrDoorStatus;
  public int rlDoorStatus;
  public int passengerDoorStatus;
  public int driverDoorStatus;
  public int passengerLockStatus;
  public int driverDoorLockStatus;
  public int rrWindowStatus;
  public int rlWindowStatus;
  public int frWindowStatus;
  public int flWindowStatus;
  public int gearInfo;
  public int vcuReadyStatus;
  public int powerType;
  public int chargingGunStatus;
  public int frontCameraStatus;
  public int leftCameraStatus;
  public int rightCameraStatus;
  public int rearCameraStatus;
  public int epbSysStatus;
  /**
   * This field and the ones below come from bytes 6 to 9 of the status array; byte 5 feeds none of
   * them.
   */
  public int remoteParkingMode;
  public int remoteParkingEnable;
  public int shortPressSupport;
  public int apaActFuncInd;
  public int apaStatus;
  public int apaAuthStatus;
  public int apaRecoverInd;
  public int apaQuitInd;
  public int apaDriverRequest;
}
