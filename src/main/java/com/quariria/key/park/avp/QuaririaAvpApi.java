/*
 * Public parking facade bound to one vehicle VIN. It shares a single AvpBusiness per VIN through
 * ParkingBleManager's registry, so every facade built for the same VIN drives the same session
 * state. Each method delegates straight to that AvpBusiness.
 */
package com.quariria.key.park.avp;

import androidx.annotation.Keep;

import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.park.avp.callback.AvpResponse;
import com.quariria.key.park.avp.callback.QuaririaAvpApiCallback;
import com.quariria.key.park.avp.listener.QuaririaAvpListener;
import com.quariria.key.park.internal.avp.AvpBusiness;
import com.quariria.key.park.internal.ble.ParkingBleManager;

@Keep
public class QuaririaAvpApi {

  public AvpBusiness avpBusiness;
  public QuaririaAvpApi(QuaririaVehicleProperty property) {
    // Reuses a registered instance when one exists. Only when none exists is a new AvpBusiness
    // created and registered under the VIN.
    avpBusiness = ParkingBleManager.getInstance().getAvpBusiness(property.getVin());
    if (avpBusiness == null) {
      avpBusiness = new AvpBusiness(property.getVin());
      ParkingBleManager.getInstance().registerAvp(property.getVin(),avpBusiness);
    }
  }
  /**
   * Maps to awakeParking. The outcome arrives through the callback, not a return value, and may
   * come from a battery or connection pre-check.
   */
  public void enableParking(QuaririaAvpApiCallback quaririaAvpCallback) {
    avpBusiness.awakeParking(quaririaAvpCallback);
  }

  public boolean startParking() {
    return avpBusiness.startParking();
  }

  public boolean pauseParking() {
    return avpBusiness.pauseParking();
  }

  public boolean cancelParking() {
    return avpBusiness.cancelParking();
  }

  public AvpResponse getPath() {
    return avpBusiness.getPath();
  }

  /**
   * The position is passed through unchanged; this layer does no range check.
   */
  public boolean selectPath(int position) {
    return avpBusiness.selectPath(position);
  }

  /**
   * Stored on AvpBusiness, which copies it into its real business only when that object is
   * created. A listener set afterwards is not pushed to an existing one.
   */
  public void setAvpListener(QuaririaAvpListener avpListener) {
    avpBusiness.setAvpListener(avpListener);
  }
}
