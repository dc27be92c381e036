/*
 * Calls SyncWalletClient.requestLogin with the stored parameters and returns a Response whose
 * Boolean result is the transaction's success flag.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.sync.SyncWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi.TransactionResult;

import java.util.HashMap;
import java.util.Map;

public final class VerifyRequest {

    public VerifyRequest(Map<String, String> params) {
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
    public final Response<Boolean> invoke() {
        TransactionResult transaction = SyncWalletClient.getInstance().requestLogin(params);
        Response<Boolean> result;
        if (transaction == null) {
            result = new Response<>(997);
        } else {
            result = new Response<>(transaction.code, transaction.message);
        }
        if (transaction != null) {
            // success is a Boolean object, so the result is null rather than false when the client
            // never set it.
            result.setResult(transaction.success);
        }
        return result;
    }
}
