// Plain stand-in for the Huawei pass SDK's WalletPassApi (com.hw.passsdk.WalletPassApi), written from
// the project's callers. It answers as a phone without the Huawei wallet: every call returns a
// failure response (code -1) and nothing else. The vendor SDK is not served by any registry.
package com.hw.passsdk;

import android.content.Context;

import com.huawei.wallet.hmspass.service.WalletPassApiResponse;

public class WalletPassApi {
    public WalletPassApi(Context context) {
    }

    private static WalletPassApiResponse noWallet() {
        WalletPassApiResponse response = new WalletPassApiResponse();
        response.setReturnCode("-1");
        response.setReturnRes("wallet service not available on this phone");
        return response;
    }

    public WalletPassApiResponse queryPassStatus(String passTypeIdentifier, String serialNumber) {
        return noWallet();
    }

    public WalletPassApiResponse addPass(String passData) {
        return noWallet();
    }

    public WalletPassApiResponse canAddPass(String passTypeIdentifier, String serialNumber) {
        return noWallet();
    }

    public WalletPassApiResponse confirmPersonalize(String body) {
        return noWallet();
    }

    public WalletPassApiResponse deletePass(String passTypeIdentifier, String serialNumber, String token) {
        return noWallet();
    }

    public WalletPassApiResponse requirePassDeviceId(String body) {
        return noWallet();
    }

    public WalletPassApiResponse requestRegister(String body) {
        return noWallet();
    }

    public WalletPassApiResponse confirmRegister(String body) {
        return noWallet();
    }

    public WalletPassApiResponse requestPersonalize(String body) {
        return noWallet();
    }
}
