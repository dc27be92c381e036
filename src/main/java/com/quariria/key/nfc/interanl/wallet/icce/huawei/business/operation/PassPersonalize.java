/*
 * Requests personalisation data for appId, deviceId and cardId. personalizePass serialises the
 * three to JSON with Gson and calls HuaweiPassRepository.requestPersonalize.
 * parsePersonalizeResponse reads the reply's response string back into a WalletPersonalizeWrapper,
 * keeping timeout, parse failure and success as separate outcomes.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation;

import com.google.gson.Gson;
import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.HuaweiPassRepository;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.bean.RequestPersonalizeBean;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.bean.WalletPersonalizeWrapper;

public final class PassPersonalize {

  public final String appId;
  public final String deviceId;
  public final String cardId;

  public PassPersonalize(String appId, String deviceId, String cardId) {
    this.appId = appId;
    this.deviceId = deviceId;
    this.cardId = cardId;
  }

  public final Response<WalletPersonalizeWrapper> personalizePass() {
    RequestPersonalizeBean requestBean =
        new RequestPersonalizeBean(this.appId, this.deviceId, this.cardId);
    String jsonStr = new Gson().toJson(requestBean);

    WalletPassApiResponse response =
        HuaweiPassRepository.getInstance().requestPersonalize(jsonStr);

    return parsePersonalizeResponse(response);
  }

  /**
   * A null reply gives 997. A parse exception is logged and, like a null parse result, yields
   * 20000 with a null payload. Gson returns null for a null or empty string, so a missing response
   * string also lands there. Only a parsed wrapper reaches the last branch, where the return code
   * is parsed as an int.
   */
  private Response<WalletPersonalizeWrapper> parsePersonalizeResponse(
      WalletPassApiResponse response) {

    if (response == null) {
      return new Response<>(997, "钱包接口超时");
    }

    WalletPersonalizeWrapper personalizeBean = null;
    try {
      String responseStr = response.getResponseStr();
      Gson gson = new Gson();
      personalizeBean = gson.fromJson(responseStr, WalletPersonalizeWrapper.class);
    } catch (Exception e) {
      LogUtils.e(this, e.getMessage());
    }

    if (personalizeBean == null) {
      LogUtils.i(this, "向钱包请求个人化数据失败");
      return new Response<>(20000, "请求个性化数据失败", null);
    }

    return new Response<>(
        Integer.parseInt(response.getReturnCode()),
        response.getReturnRes(),
        personalizeBean
    );
  }

}
