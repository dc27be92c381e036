/*
 * A Runnable that passes a tagged byte array to the callback registered with CalibrateLogDelegate.
 * It also has a static lookup that maps the account's app id to a CarBrand.
 */
package com.quariria.key.vehicle;

import com.quariria.key.app.CalibrateLogDelegate;
import com.quariria.key.cache.AccountCache;

public final class CalibrateLogTask implements Runnable {

  public byte[] data;
  public String tag;

  public CalibrateLogTask() {
  }

  public CalibrateLogTask(String tag, byte[] data) {
    this.data = data;
    this.tag= tag;
  }

  /**
   * 根据当前应用的appId判断厂家
   */
  public static CarBrand getBrand() {
    // Two ids map to the same constant, and any id that matches no case falls back to the first
    // enum constant.
    switch (AccountCache.getInstance().getAppId()) {
      case "APP_ID_PLACEHOLDER_2":
        return CarBrand.FAW;
      case "APP_ID_PLACEHOLDER_6":
        return CarBrand.GAC_AFTER;
      case "APP_ID_PLACEHOLDER_3":
        return CarBrand.CHERY;
      case "APP_ID_PLACEHOLDER_4":
        return CarBrand.CHERY;
      case "APP_ID_PLACEHOLDER_5":
        return CarBrand.ENOVATE;
      case "APP_ID_PLACEHOLDER_1":
        return CarBrand.ZOTYE;
      default:
        return CarBrand.GAC;
    }
  }

  @Override
  public void run() {
    // A task built with the no-argument constructor has null data and does nothing when run.
    if (data == null) {
      return;
    }
    CalibrateLogDelegate.getInstance().getCallback().onCalibrateLogReceived(tag, data);
  }
}
