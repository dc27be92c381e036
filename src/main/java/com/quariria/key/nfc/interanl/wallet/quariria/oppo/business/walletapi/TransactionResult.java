/*
 * Holds every value the request classes read back from SyncWalletClient; each request reads only
 * the field it needs.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi;

public final class TransactionResult {
    public int code;

    public String message;

    public int status;

    public String data;

    public String payload;

    /**
     * Boxed, so it stays null until set rather than defaulting to false.
     */
    public Boolean success;

    public String result;


    public TransactionResult() {
    }

    public TransactionResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
