/*
 * Fetches data through SyncWalletClient.getCplc with the stored parameters and wraps the outcome
 * in a Response of String.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.sync.SyncWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi.TransactionResult;

import java.util.Map;

public final class GetDataRequest {
    public Map<String, String> params;

    public GetDataRequest(Map<String, String> params) {
        this.params = params;
    }

    public final Response<String> invoke() {
        final TransactionResult transaction = SyncWalletClient.getInstance().getCplc(params);
        // Without a TransactionResult the response carries only code 997 and no result.
        if (transaction == null) {
            return new Response<>(997);
        }
        Response<String> result = new Response<>(transaction.code, transaction.message);
        // The data string is set as the result even when the code signals failure, so callers must
        // check the code before using it.
        result.setResult(transaction.data);
        return result;
    }
}
