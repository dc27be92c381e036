// Plain stand-in for the Huawei wallet pass SDK's WalletPassApiResponse
// (com.huawei.wallet.hmspass.service.WalletPassApiResponse), written from the project's callers: the
// return code and message of a wallet call, with what the call returned.
package com.huawei.wallet.hmspass.service;

public class WalletPassApiResponse {
    private String returnCode;
    private String returnRes;
    private String passDeviceId;
    private String responseStr;
    private WalletPassStatus passStatus;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnRes() {
        return returnRes;
    }

    public void setReturnRes(String returnRes) {
        this.returnRes = returnRes;
    }

    public String getPassDeviceId() {
        return passDeviceId;
    }

    public String getResponseStr() {
        return responseStr;
    }

    public WalletPassStatus getPassStatus() {
        return passStatus;
    }
}
