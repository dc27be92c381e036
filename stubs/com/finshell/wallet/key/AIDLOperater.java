// Plain stand-in for the OPPO wallet key SDK's AIDLOperater (com.finshell.wallet.key.AIDLOperater),
// written from the project's callers. It answers as a phone without the OPPO wallet: the service
// start reports status "-1" (not running), a login request calls back with no data, and every query
// returns null (no answer). The vendor SDK is not served by any registry.
package com.finshell.wallet.key;

import android.content.Context;

import java.util.Map;

public class AIDLOperater {
    private static final String NOT_RUNNING = "-1";

    public AIDLOperater(Context context) {
    }

    public void startWalletService(OneParamCallBack callBack) {
        callBack.callBack(NOT_RUNNING);
    }

    public void requestLogin(Map map, OneParamCallBack callBack) {
        callBack.callBack("");
    }

    public String supportEse(Map<String, String> map) {
        return null;
    }

    public String getLoginStatus(Map<String, String> map) {
        return null;
    }

    public String getCplc(Map<String, String> map) {
        return null;
    }

    public String checkCondition(Map<String, String> map) {
        return null;
    }

    public String beginTransaction(Map<String, String> map) {
        return null;
    }

    public String executeTransaction(Map<String, String> map) {
        return null;
    }

    public String completeTransaction(Map<String, String> map) {
        return null;
    }
}
