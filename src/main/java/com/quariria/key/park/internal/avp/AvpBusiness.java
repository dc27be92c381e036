/*
 * Per-VIN holder that lazily creates an AvpRealBusiness on first use. It forwards API calls and
 * incoming vehicle data, including parking info, route and challenge, to that object. It also
 * serves as the real business's callback: onParkingReset drops the reference, so the next call
 * builds a fresh session object carrying the current listener.
 */
package com.quariria.key.park.internal.avp;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.avp.callback.AvpResponse;
import com.quariria.key.park.avp.callback.QuaririaAvpApiCallback;
import com.quariria.key.park.avp.listener.QuaririaAvpListener;
import com.quariria.key.park.internal.avp.parking.AvpRealBusiness;
import com.quariria.key.tools.ByteTools;

public class AvpBusiness implements AvpRealBusiness.Callback {
  public final String vin;
  public AvpRealBusiness realBusiness;
  public QuaririaAvpListener listener;

  public AvpBusiness(String vin) {
    this.vin = vin;
  }

  /**
   * The listener is copied only at creation. After a reset, the new instance picks up whatever
   * listener is stored at that time.
   */
  private AvpRealBusiness getRealBusiness() {
    if (realBusiness == null) {
      realBusiness = new AvpRealBusiness(vin,this);
      realBusiness.setAvpListener(listener);
    }
    return realBusiness;
  }

  public void awakeParking(QuaririaAvpApiCallback callback) {
    getRealBusiness().awakeParking(callback);
  }

  public boolean startParking() {
    return getRealBusiness().startParking();
  }


  public boolean pauseParking() {
    return getRealBusiness().pauseParking();
  }

  public boolean cancelParking() {
    return getRealBusiness().cancelParking();
  }

  public AvpResponse getPath() {
    return getRealBusiness().getPath();
  }


  public boolean selectPath(int position) {
    return getRealBusiness().selectPath(position);
  }

  /**
   * Only stores the listener. An already created real business keeps the listener it was built
   * with.
   */
  public void setAvpListener(QuaririaAvpListener avpListener) {
    this.listener = avpListener;
  }

  /**
   * Incoming vehicle data goes through getRealBusiness, so data arriving with no session creates
   * one. Disconnect behaves differently.
   */
  public void onReceiveParkingInfo(byte[] data) {
    getRealBusiness().onReceiveParkingInfo(data);
  }

  public void onReceiveParkingRoute(byte[] data) {
    LogUtils.i(this,"enter receive parking route, the path is "+ ByteTools.hexBytes2String(data));
    getRealBusiness().onReceiveParkingRoute(data);
  }

  public void onReceiveVehicleChallengeInfo(int msgID, int versionFlag, byte[] challenge) {
    getRealBusiness().onReceiveVehicleChallengeInfo(msgID, versionFlag, challenge);
  }

  /**
   * The null check means a disconnect never creates a session just to report it.
   */
  public void onVehicleDisConnected() {
    if (realBusiness != null) {
      LogUtils.i(this,"receive disconnect when avp");
      realBusiness.onReceiveDisconnect();
    }
  }

  @Override
  public void onParkingReset() {
    LogUtils.i("this","now finish parking");
    // With the reference cleared, the next call through getRealBusiness constructs a new
    // AvpRealBusiness.
    realBusiness = null;
  }
}
