/*
 * Packs the card type, product id and sp id plus a fixed actionType into a string map. execute
 * passes that map to WalletFacade.canAddCard and turns the outcome into a Response.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.CardOperationResult;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletbridge.WalletFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds actionType "ISSUE", but WalletFacade.canAddCard calls canAddNfcCard, not issueCard.
 */
public final class CanAddCardRequest {
    /**
     * The map is public and mutable, so entries changed after construction are what execute sends.
     */
    public final Map<String, String> params = new HashMap<>();

    public CanAddCardRequest(String keyCardType, String productId, String spId) {
        params.put("keyCardType", keyCardType);
        params.put("productId", productId);
        params.put("spId", spId);
        params.put("actionType", "ISSUE");
    }

    /**
     * Each call queries the facade again with the current map; nothing is cached between calls.
     */
    public final Response<Object> execute() {
        CardOperationResult result = WalletFacade.getInstance().canAddCard(params);
        // Code 997 is returned on a null facade result, such as after a 15 s timeout.
        return result == null ? new Response<>(997)
                : new Response<>(result.resultCode, result.resultMsg);
    }
}
