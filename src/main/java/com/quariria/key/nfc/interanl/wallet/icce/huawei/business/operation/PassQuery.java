/*
 * Sends passId to HuaweiPassRepository.confirmRegister and returns the reply's parsed code and
 * message as a Response.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation;

import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.HuaweiPassRepository;

public final class PassQuery {

    public final String passId;

    public PassQuery(String passId) {
        this.passId = passId;
    }

    /**
     * Null from the repository becomes 997 with a timeout message. Otherwise Integer.parseInt
     * requires a numeric return code.
     */
    public final Response<Object> queryPass() {
        WalletPassApiResponse result =
                HuaweiPassRepository.getInstance().confirmRegister(this.passId);
        if (result == null) {
            return new Response<>(997, "钱包接口超时");
        }
        return new Response<>(Integer.parseInt(result.getReturnCode()), result.getReturnRes());
    }

}
