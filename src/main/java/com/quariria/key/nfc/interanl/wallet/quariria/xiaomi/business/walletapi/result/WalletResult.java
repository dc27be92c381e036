/*
 * Gson target for the code and message common to every wallet reply.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.result;

import androidx.annotation.Keep;

@Keep
public class WalletResult {
    public int resultCode;
    public String resultMsg;
}
