/*
 * Sends appId, passId and cardId to HuaweiPassRepository.deletePass and converts the reply into a
 * Response with only the parsed code and message.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation;

import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.HuaweiPassRepository;

public final class PassUpdate {

  public final String appId;
  public final String passId;
  public final String cardId;

  public PassUpdate(String appId, String passId, String cardId) {
    this.appId = appId;
    this.passId = passId;
    this.cardId = cardId;
  }

  /**
   * Null from the repository maps to 997 with a timeout message. Otherwise the return code string
   * must parse as an int.
   */
  public final Response<Object> updatePass() {
    WalletPassApiResponse result = HuaweiPassRepository.getInstance()
        .deletePass(this.appId, this.passId, this.cardId);
    if (result == null) {
      return new Response<>(997, "钱包接口超时");
    }
    return new Response<>(Integer.parseInt(result.getReturnCode()), result.getReturnRes());
  }
}
