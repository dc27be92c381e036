/*
 * Starts a transaction through SyncWalletClient.beginTransaction and returns a Response whose
 * result is the payload string. An empty payload keeps the code but replaces the message.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.sync.SyncWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi.TransactionResult;

import java.util.HashMap;
import java.util.Map;

public final class ListKeysRequest {

    public ListKeysRequest(Map<String, String> params) {
        this.params = params;
    }

    /**
     * The HashMap initializer runs before the constructor body, which then overwrites params with
     * the caller's map, so a null argument leaves params null.
     */
    public Map<String, String> params = new HashMap<>();

    /**
     * execution entrance.
     */
    public final Response<Object> invoke() {
        final TransactionResult transaction =
                SyncWalletClient.getInstance().beginTransaction(params);
        Response<Object> result;
        if (transaction == null) {
            result = new Response<>(997);
        } else {
            result = new Response<>(transaction.code, transaction.message);
        }
        // For an empty payload the code is kept, the client's message is dropped and a fixed
        // message is used instead.
        if (transaction != null && transaction.payload.isEmpty()) {
            result = new Response<>(transaction.code, "Transaction is null");
        }

        if (transaction != null) {
            // The payload is attached even when it is empty, so the result is then an empty string
            // rather than null.
            result.setResult(transaction.payload);
        }
        return result;
    }
}
