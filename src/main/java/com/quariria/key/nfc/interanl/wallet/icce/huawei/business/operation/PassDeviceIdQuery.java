/*
 * Looks up a device ID for passId via HuaweiPassRepository.queryDeviceId and returns it as the
 * Response payload, alongside the parsed return code and message.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation;

import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.HuaweiPassRepository;

public final class PassDeviceIdQuery {

  public final String passId;

  public PassDeviceIdQuery(String passId) {
    this.passId = passId;
  }

  /**
   * When the repository returns null, code 997 and a timeout message are used and no device ID is
   * attached.
   */
  public final Response<String> getDeviceId() {
    WalletPassApiResponse result = HuaweiPassRepository.getInstance().queryDeviceId(this.passId);

    if (result == null) {
      return new Response<>(997, "钱包接口超时");
    }
    return new Response<>(
        Integer.parseInt(result.getReturnCode()),
        result.getReturnRes(),
        result.getPassDeviceId()
    );

  }
}
