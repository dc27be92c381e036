/*
 * Serialises appId and deviceId into RequestApplet JSON with Gson and sends it through
 * HuaweiPassRepository.requestRegister. The reply becomes a Response carrying the wallet's
 * response string.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation;

import com.google.gson.Gson;
import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.HuaweiPassRepository;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.bean.RequestApplet;

public final class AppletQuery {

  public final String appId;
  public final String deviceId;

  public AppletQuery(String appId, String deviceId) {
    this.appId = appId;
    this.deviceId = deviceId;
  }

  /**
   * A null reply becomes 997 with a timeout message. Otherwise Integer.parseInt needs a numeric
   * return code or it throws.
   */
  public final Response<String> createApplet() {
    RequestApplet requestApplet = new RequestApplet(this.appId, this.deviceId);
    String jsonStr = new Gson().toJson(requestApplet);
    WalletPassApiResponse result = HuaweiPassRepository.getInstance().requestRegister(jsonStr);

    if (result == null) {
      return new Response<>(997, "钱包接口超时");
    }
    return new Response<>(
        Integer.parseInt(result.getReturnCode()),
        result.getReturnRes(),
        result.getResponseStr()
    );
  }
}
