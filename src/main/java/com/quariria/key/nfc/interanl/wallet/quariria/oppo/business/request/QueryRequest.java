/*
 * Runs SyncWalletClient.checkCondition with the stored parameters and reports only the outcome's
 * code and message. No result value is ever set on the returned Response.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.sync.SyncWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi.TransactionResult;

import java.util.HashMap;
import java.util.Map;

public final class QueryRequest {

    public QueryRequest(Map<String, String> params){
        this.params = params;
    }

    /**
     * Replaced by the constructor's argument, because field initializers run before the
     * constructor body.
     */
    public Map<String, String> params = new HashMap<>();



    /**
     * execution entrance.
     */
    public final Response<String> invoke() {
        TransactionResult transaction = SyncWalletClient.getInstance().checkCondition(params);
        Response<String> result;
        // A null TransactionResult gives a Response holding code 997 alone.
        if (transaction == null) {
            result = new Response<>(997);
        } else {
            result = new Response<>(transaction.code, transaction.message);
        }
        return result;
    }
}
