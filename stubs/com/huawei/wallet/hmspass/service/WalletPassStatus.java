// Plain stand-in for the Huawei wallet pass SDK's WalletPassStatus
// (com.huawei.wallet.hmspass.service.WalletPassStatus), written from the project's callers: a pass's
// status code. The vendor SDK is not served by any registry.
package com.huawei.wallet.hmspass.service;

public class WalletPassStatus {
    private String status;

    public String getStatus() {
        return status;
    }
}
