// Plain stand-in for the OPPO wallet key SDK's OneParamCallBack
// (com.finshell.wallet.key.OneParamCallBack), written from the project's callers: the one-string
// callback they extend. The vendor SDK is not served by any registry.
package com.finshell.wallet.key;

public abstract class OneParamCallBack {
    public abstract void callBack(String data);
}
