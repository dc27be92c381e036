package com.quariria.key.park.rpa;

import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.park.internal.ble.ParkingBleManager;
import com.quariria.key.park.internal.rpa.ParkingBusinessManager;
import com.quariria.key.park.internal.rpa.RpaBusiness;
import com.quariria.key.park.internal.rpa.config.QuaririaParkConfig;
import com.quariria.key.park.rpa.listener.QuaririaParkListener;

/**
 * Quariria parking, you can set listener and enable parking
 **/
public class QuaririaParkManager {

  /**
   * Shared with ParkingBleManager under the vin, so actions here and frames arriving by BLE go
   * through the same business object.
   */
  public final RpaBusiness rpaBusiness;

  /**
   * Constructor parking manager.
   *
   * @param property vehicle property, its vin selects the parking business
   */
  public QuaririaParkManager(QuaririaVehicleProperty property) {
    // The vin is read twice here, and the business is registered for BLE only after it has been
    // fetched.
    rpaBusiness = ParkingBusinessManager.getInstance().getParkingBusiness(property.getVin());
    ParkingBleManager.getInstance().registerRpa(property.getVin(), rpaBusiness);
  }

  /**
   * When you want to do parking operation, you must enable parking first
   */
  public void enableParkIn() {
    // Must run before any other parking action.
    rpaBusiness.enableParkingIn();
  }

  /**
   * query remote parking config
   */
  public QuaririaParkConfig queryVehicleParkConfig() {
    return rpaBusiness.queryVehicleConfig();
  }

  /**
   * Cancel parking
   */
  public void cancelPark() {
    rpaBusiness.cancelParking();
  }

  /**
   * set parking listener
   *
   * @param listener parking listener
   */
  public void setParkListener(QuaririaParkListener listener) {
    rpaBusiness.setParkListener(listener);
  }

  /**
   * set the direction for parking out
   *
   * @param direction park out direction
   */
  public void setParkOutDirection(int direction) {
    // Set this before parkOut so the start uses it.
    rpaBusiness.setParkOutDirection(direction);
  }

  /**
   * start park out
   */
  public void parkOut() {
    rpaBusiness.startParkOut();
  }

  /**
   * set parking effectively touching
   *
   * @param isFunctionOn true open the touching function
   */
  public void setEffectivelyTouching(boolean isFunctionOn) {
    rpaBusiness.setEffectivelyTouching(isFunctionOn);
  }
}
