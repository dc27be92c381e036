/*
 * Sends deviceId to HuaweiPassRepository.confirmPersonalize and reduces the reply to a Response
 * holding only its parsed code and message.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation;

import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.HuaweiPassRepository;

public final class PassDetailQuery {

  public final String deviceId;

  public PassDetailQuery(String deviceId) {
    this.deviceId = deviceId;
  }

  /**
   * A null reply maps to 997 and a timeout message. A non-numeric return code makes parseInt throw
   * NumberFormatException.
   */
  public final Response<Object> getPassDetail() {
    WalletPassApiResponse result =
            HuaweiPassRepository.getInstance().confirmPersonalize(this.deviceId);
    if (result == null) {
      return new Response<>(997, "钱包接口超时");
    }
    return new Response<>(Integer.parseInt(result.getReturnCode()), result.getReturnRes());
  }

}
