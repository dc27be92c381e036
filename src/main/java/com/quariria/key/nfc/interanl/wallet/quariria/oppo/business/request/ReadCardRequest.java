/*
 * Runs SyncWalletClient.executeTransaction with the stored parameters and returns a Response
 * carrying the transaction's code, message and result string.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.sync.SyncWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi.TransactionResult;

import java.util.HashMap;
import java.util.Map;

public final class ReadCardRequest{

    public ReadCardRequest(Map<String, String> params) {
        this.params = params;}

    /**
     * Overwritten by the constructor, since the initializer runs first; a null map passed in stays
     * null.
     */
    public Map<String, String> params = new HashMap<>();



    /**
     * execution entrance.
     */
    public final Response<Object> invoke() {
        TransactionResult transaction = SyncWalletClient.getInstance().executeTransaction(params);
        Response<Object> result;
        if (transaction == null) {
            result = new Response<>(997);
        } else {
            result = new Response<>(transaction.code, transaction.message);
        }
        // The result string is copied whether or not the code shows success, and it stays null
        // when the client left it unset.
        if (transaction != null) {
            result.setResult(transaction.result);
        }
        return result;
    }
}
