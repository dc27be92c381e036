/*
 * Runs SyncWalletClient.completeTransaction with the stored parameters and returns a Response
 * carrying the transaction's code, message and result string.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.sync.SyncWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi.TransactionResult;

import java.util.HashMap;
import java.util.Map;

public final class RemoveKeyRequest {

    public RemoveKeyRequest(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Overwritten by the constructor, since the initializer runs first; a null map passed in stays
     * null.
     */
    public Map<String, String> params = new HashMap<>();

    /**
     * execution entrance.
     */
    public final Response<Object> invoke() {
        final TransactionResult transaction =
                SyncWalletClient.getInstance().completeTransaction(params);
        Response<Object> result;
        // No TransactionResult means a Response built from code 997 alone, with no result
        // attached.
        if (transaction == null) {
            result = new Response<>(997);
        } else {
            result = new Response<>(transaction.code, transaction.message);
        }
        if (transaction != null) {
            result.setResult(transaction.result);
        }
        return result;
    }
}
