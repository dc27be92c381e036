/*
 * Packs five card fields into a string map. execute passes the map to WalletFacade.deleteCard and
 * turns the outcome into a Response carrying the wallet's code and message.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.CardOperationResult;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletbridge.WalletFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the five-key map and sends it through WalletFacade.deleteCard.
 */
public final class DeleteCardRequest {
    /**
     * The map is public and mutable; whatever it holds when execute runs is what the facade
     * receives.
     */
    public final Map<String, String> params = new HashMap<>();

    /**
     * Map values are put as given; a null argument is stored as a null value, since HashMap allows
     * it.
     */
    public DeleteCardRequest(String keyCardType, String productId, String spId, String aid, String token) {
        params.put("keyCardType", keyCardType);
        params.put("productId", productId);
        params.put("spId", spId);
        // The order of these puts doesn't matter, since a HashMap keeps no insertion order.
        params.put("token", token);
        params.put("aid", aid);
    }

    /**
     * Each call asks the facade again; repeated calls send the same map again.
     */
    public final Response<Object> execute() {
        CardOperationResult result = WalletFacade.getInstance().deleteCard(params);
        // 997 is the code returned when the facade gives no result.
        if (result == null) {
            return new Response<>(997);
        }
        // A non-null result passes the wallet's code and message through unchanged, and success
        // isn't judged here.
        return new Response<>(result.resultCode, result.resultMsg);
    }
}
