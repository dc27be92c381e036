/*
 * Routes keep-alive support checks, status checks, enabling and disabling to a device-specific
 * wrapper chosen from Build.BRAND. Every public method first runs isSupportAlive and returns its
 * Response unchanged when the code is non-zero, so enabling or disabling is only reached on a
 * supported device. enableAlive also returns early through isEnableSuccess when keep-alive is
 * already in place for the VIN, which avoids a second registration.
 */
package com.quariria.key.alive.third;

import android.os.Build;

import com.quariria.key.alive.third.oppo.OppoWrapper;
import com.quariria.key.alive.third.vivo.VivoWrapper;
import com.quariria.key.alive.third.xiaomi.XiaomiWrapper;

/**
 * @Description : 按手机厂商分发保活的具体实现
 */
public class AliveWrapper {

  public static AliveWrapper aliveWrapper;

  public static AliveWrapper getInstance() {
    if (aliveWrapper == null) {
      synchronized (AliveWrapper.class) {
        if (aliveWrapper == null) {
          aliveWrapper = new AliveWrapper();
        }
      }
    }

    return aliveWrapper;
  }

  /**
   * 判断厂商是否和当前厂商一致
   */
  private boolean isTargetBrand(String brand) {
    // This is a substring match on the lower-cased brand, so any brand string that contains the
    // given text qualifies.
    return Build.BRAND.toLowerCase().contains(brand);
  }

  /**
   * 是否支持保活功能
   *
   * @return [code：错误码，msg:错误信息]：<br>
   * 支持：code = 0.<br>
   * 不支持：code != 0.<br>
   */
  public Response isSupportAlive() {
    if (isTargetBrand("oppo") || isTargetBrand("oneplus") || isTargetBrand("realme")
        || isTargetBrand("oplus")) {
      return OppoWrapper.getInstance().supportAlive();
    }

    if (isTargetBrand("vivo")) {
      return VivoWrapper.getInstance().supportAlive();
    }

    // Any brand outside the first two groups, unknown ones included, is answered by the fallback
    // wrapper in this final return.
    return XiaomiWrapper.getInstance().supportAlive();
  }

  /**
   * 保活是否开启成功. 前提是已支持保活
   *
   * @param vin 车辆号
   * @return [code：错误码，msg:错误信息]：<br>
   * 保活成功：code = 0.<br>
   * 保活失败：code != 0.<br>
   */
  public Response isEnableSuccess(String vin) {
    Response propertyResponse = isSupportAlive();
    if (propertyResponse.getCode() != 0) {
      return propertyResponse;
    }

    if (isTargetBrand("oppo") || isTargetBrand("oneplus") || isTargetBrand("realme")
        || isTargetBrand("oplus")) {
      // For this brand group, success means a card has been issued for the VIN; the other groups
      // check for a registration instead.
      return OppoWrapper.getInstance().hasIssuedCard(vin);
    }

    if (isTargetBrand("vivo")) {
      return VivoWrapper.getInstance().hasIssuedRegister(vin);
    }

    return XiaomiWrapper.getInstance().hasIssuedRegister(vin);
  }

  /**
   * 开启保活
   *
   * @param vin 车辆号
   * @return [code：错误码，msg:错误信息]：<br>
   * 保活成功：code = 0.<br>
   * 保活失败：code != 0.<br>
   */
  public Response enableAlive(String vin) {
    Response propertyResponse = isSupportAlive();
    if (propertyResponse.getCode() != 0) {
      return propertyResponse;
    }

    Response hasIssuedCard = isEnableSuccess(vin);
    if (hasIssuedCard.getCode() == 0) {
      return hasIssuedCard;
    }

    if (isTargetBrand("oppo") || isTargetBrand("oneplus") || isTargetBrand("realme")
        || isTargetBrand("oplus")) {
      // Binding must succeed before forwardToWallet runs. The forwarding call's result is not
      // inspected, so success is reported as soon as binding succeeds.
      Response response = OppoWrapper.getInstance().bindDevice(vin);
      if (response.getCode() != 0) {
        return response;
      }
      OppoWrapper.getInstance().forwardToWallet(vin);
    } else if (isTargetBrand("vivo")) {
      Response response = VivoWrapper.getInstance().registerConfig(vin);
      if (response.getCode() != 0) {
        return response;
      }
    } else if (isTargetBrand("xiaomi")) {
      Response response = XiaomiWrapper.getInstance().registerConfig(vin);
      if (response.getCode() != 0) {
        return response;
      }
    }

    return Response.get(0);
  }

  /**
   * 关闭保活
   *
   * @param vin 车辆号
   * @return [code：错误码，msg:错误信息]：<br>
   * 关闭成功：code = 0.<br>
   * 关闭失败：code != 0.<br>
   */
  public Response disableAlive(String vin) {
    Response propertyResponse = isSupportAlive();
    if (propertyResponse.getCode() != 0) {
      return propertyResponse;
    }

    if (isTargetBrand("oppo") || isTargetBrand("oneplus") || isTargetBrand("realme")
        || isTargetBrand("oplus")) {
      return OppoWrapper.getInstance().unBindDevice(vin);
    }

    if (isTargetBrand("vivo")) {
      return VivoWrapper.getInstance().unregisterConfig(vin);
    }

    // Follows the same brand order as isSupportAlive, so unknown brands are unregistered through
    // the fallback wrapper.
    return XiaomiWrapper.getInstance().unregisterConfig(vin);
  }
}
