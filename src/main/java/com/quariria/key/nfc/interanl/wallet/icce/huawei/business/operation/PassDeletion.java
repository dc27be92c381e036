/*
 * Passes passId to HuaweiPassRepository.addPass and converts the reply into a Response with no
 * payload.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation;

import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.HuaweiPassRepository;

public final class PassDeletion {

  public final String passId;

  public PassDeletion(String passId) {
    this.passId = passId;
  }

  /**
   * Null means code 997 with a timeout message. The return code must be a numeric string for
   * parseInt.
   */
  public final Response<Object> deletePass() {
    WalletPassApiResponse result =
        HuaweiPassRepository.getInstance().addPass(this.passId);
    if (result == null) {
      return new Response<>(997, "钱包接口超时");
    }
    return new Response<>(Integer.parseInt(result.getReturnCode()), result.getReturnRes());
  }

}
