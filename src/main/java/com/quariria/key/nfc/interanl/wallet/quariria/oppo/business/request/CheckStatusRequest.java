/*
 * Asks SyncWalletClient whether NFC is supported, passing the caller's parameter map, and turns
 * the returned TransactionResult into a Response of Boolean.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.sync.SyncWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi.TransactionResult;

import java.util.Map;

public final class CheckStatusRequest {
    public final Map<String, String> params;

    public CheckStatusRequest(Map<String, String> params) {
        this.params = params;
    }

    public final Response<Boolean> checkStatus() {
        TransactionResult transaction = SyncWalletClient.getInstance().getSupportNfc(this.params);
        // A null result from the client yields a Response built from code 997 alone, with no
        // message or value.
        if (transaction == null) {
            return new Response<>(997);
        }
        // Only status 1 maps to true; status 0 or 2, for example, gives false, while code and
        // message pass through unchanged.
        return new Response<>(transaction.code, transaction.message, transaction.status == 1);
    }
}
