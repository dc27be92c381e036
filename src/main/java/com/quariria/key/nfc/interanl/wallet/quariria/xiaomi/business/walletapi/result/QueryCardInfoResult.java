/*
 * Extends WalletResult with a data object that may be null; Data is itself @Keep, so its fields
 * survive shrinking too.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.result;

import androidx.annotation.Keep;

/**
 * Wallet reply to queryCardInfo: the card's aid and how many keys it holds.
 */
@Keep
public class QueryCardInfoResult extends WalletResult {

    public Data data;

    public Data getData() {
        return data;
    }

    @Keep
    public static class Data {
        public String aid;
        public int keyItemCount;
    }
}
