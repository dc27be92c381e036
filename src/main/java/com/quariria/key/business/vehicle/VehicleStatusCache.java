/*
 * Process-wide map from vin to the latest vehicle status bytes, read by the leave-car warning
 * logic.
 */
package com.quariria.key.business.vehicle;

import android.text.TextUtils;

import java.util.HashMap;

public class VehicleStatusCache {

  public static volatile VehicleStatusCache instance;

  public HashMap<String, byte[]> statusMap = new HashMap<>();

  public static VehicleStatusCache getInstance() {
    if (instance == null) {
      synchronized (VehicleStatusCache.class) {
        if (instance == null) {
          instance = new VehicleStatusCache();
        }
      }
    }
    return instance;
  }

  /**
   * An empty vin, an unknown vin or a null entry each give a new empty array. A stored entry is
   * returned as the array itself.
   */
  public final byte[] getStatus(String vin) {
    if (TextUtils.isEmpty(vin)) {
      return new byte[0];
    }
    byte[] status = this.statusMap.containsKey(vin) ? this.statusMap.get(vin) : new byte[0];
    return status == null ? new byte[0] : status;
  }

  public final void setStatus(String vin, byte[] status) {
    if (TextUtils.isEmpty(vin)) {
      return;
    }
    status = status == null ? new byte[0] : status;
    byte[] newStatus = new byte[status.length];
    // Storing a copy keeps later changes to the caller's array out of the cache; null is stored as
    // an empty array.
    System.arraycopy(status, 0, newStatus, 0, status.length);
    statusMap.put(vin, newStatus);
  }

}
