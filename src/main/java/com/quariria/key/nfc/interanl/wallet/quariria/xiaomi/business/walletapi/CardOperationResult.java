/*
 * Mutable result of a wallet operation: a status code and message, plus the aid, cplc and key item
 * count that only some operations fill in.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi;

public final class CardOperationResult {
    public String aid;
    public String cplc;
    public int keyItemCount;
    public int resultCode;
    public String resultMsg;

    /**
     * Callers such as XiaomiWalletClient treat resultCode 0 as success and stop on any other
     * value; 998 marks an operation that threw.
     */
    public CardOperationResult(int i, String str) {
        this.resultCode = i;
        this.resultMsg = str;
    }

    public CardOperationResult() {
    }

    public final void setAid(String str) {
        this.aid = str;
    }

    public final void setCplc(String str) {
        this.cplc = str;
    }

    public final void setKeyItemCount(int i) {
        this.keyItemCount = i;
    }

    public final int getKeyItemCount() {
        return this.keyItemCount;
    }

    public final String getAid() {
        return this.aid;
    }

    public final String getCplc() {
        return this.cplc;
    }
}
