/*
 * Fetches the WalletPassStatus for an appId and passId pair from
 * HuaweiPassRepository.queryPassStatus. The status comes back as the Response payload with the
 * reply's code and message.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation;

import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.huawei.wallet.hmspass.service.WalletPassStatus;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.HuaweiPassRepository;

public final class PassStatusQuery {

  public final String appId;
  public final String passId;

  public PassStatusQuery(String appId, String passId) {
    this.appId = appId;
    this.passId = passId;
  }

  /**
   * A null reply yields code 997, a timeout message and no status. A return code that is not
   * numeric makes parseInt throw.
   */
  public final Response<WalletPassStatus> queryPassStatus() {
    WalletPassApiResponse result = HuaweiPassRepository
        .getInstance()
        .queryPassStatus(this.appId, this.passId);

    if (result == null) {
      return new Response<>(997, "钱包接口超时");
    }
    return new Response<>(
        Integer.parseInt(result.getReturnCode()),
        result.getReturnRes(),
        result.getPassStatus()
    );
  }

}
