/*
 * Builds a three-entry parameter map and runs a blocking card-info query through the shared
 * WalletFacade. It turns the facade's result into a Response carrying the result code, the message
 * and a Data object with aid and key item count; a null facade result becomes a bare code 997.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.CardOperationResult;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.result.QueryCardInfoResult;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletbridge.WalletFacade;

import java.util.HashMap;
import java.util.Map;

public final class CardInfoRequest {
    /**
     * Public and mutable, so callers may add or overwrite entries before execute; execute hands
     * this same map object to the facade.
     */
    public final Map<String, String> params = new HashMap<>();

    public CardInfoRequest(String keyCardType, String productId, String spId) {
        params.put("keyCardType", keyCardType);
        params.put("productId", productId);
        params.put("spId", spId);
    }

    public final Response<QueryCardInfoResult.Data> execute() {
        CardOperationResult result = WalletFacade.getInstance().queryCardInfo(params);
        // Null comes back when the facade's wait expired, was interrupted, or the client itself
        // returned null; none of these carry a code, so 997 is used with no message or data.
        if (result == null) {
            return new Response<>(997);
        }

        // The data object is filled with aid and keyItemCount even when resultCode is non-zero,
        // unlike in SeidRequest.
        QueryCardInfoResult.Data data = new QueryCardInfoResult.Data();
        data.aid = result.getAid();
        data.keyItemCount = result.getKeyItemCount();
        return new Response<>(result.resultCode , result.resultMsg, data);
    }
}
