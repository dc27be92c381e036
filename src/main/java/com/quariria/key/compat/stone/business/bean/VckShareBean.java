/*
 * Exposes the shared-key data of QuaririaSharedSecureKey under the names recMobileNo, startDate,
 * endDate, parkingLng, parkingLat and extStr. Each accessor delegates straight to an inherited
 * getter or setter, so this class keeps no state of its own.
 */
package com.quariria.key.compat.stone.business.bean;

import com.quariria.key.business.bean.QuaririaSharedSecureKey;

/**
 * 共享钥匙实体类
 *
 * @see QuaririaSharedSecureKey
 */
public class VckShareBean extends QuaririaSharedSecureKey {

  public String getRecMobileNo() {
    return getReceiverMobile();
  }

  public void setRecMobileNo(String recMobileNo) {
    setReceiverMobile(recMobileNo);
  }

  /**
   * Start and end dates are the inherited timestamps passed through as-is, with no unit
   * conversion.
   */
  public long getStartDate() {
    return getStartTimestamp();
  }

  public void setStartDate(long startDate) {
    setStartTimestamp(startDate);
  }

  public long getEndDate() {
    return getEndTimestamp();
  }

  public void setEndDate(long endDate) {
    setEndTimestamp(endDate);
  }

  /**
   * Longitude and latitude stay strings and are passed through without parsing or range checks.
   */
  public String getParkingLng() {
    return getLongitude();
  }

  public void setParkingLng(String parkingLng) {
    setLongitude(parkingLng);
  }

  public String getParkingLat() {
    return getLatitude();
  }

  public void setParkingLat(String parkingLat) {
    setLatitude(parkingLat);
  }

  public void setExtStr(String extStr) {
    setExt(extStr);
  }

}
