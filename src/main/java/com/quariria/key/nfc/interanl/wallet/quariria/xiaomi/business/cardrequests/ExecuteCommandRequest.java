/*
 * Packs the card type, product id, sp id and token into a string map. execute passes the map to
 * WalletFacade.executeCommand and turns the outcome into a Response.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.CardOperationResult;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletbridge.WalletFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the three base keys plus token through executeCommand, with a 15 s
 * limit.
 */
public final class ExecuteCommandRequest {
    /**
     * The map is public and mutable, so entries changed after construction are what execute sends.
     */
    public final Map<String, String> params = new HashMap<>();

    public ExecuteCommandRequest(String keyCardType, String productId, String spId, String token) {
        params.put("keyCardType", keyCardType);
        params.put("productId", productId);
        params.put("spId", spId);
        // A null token is stored as a null value, because HashMap accepts null values.
        params.put("token", token);
    }

    public final Response<Object> execute() {
        CardOperationResult result = WalletFacade.getInstance().executeCommand(params);
        // A null result from the facade, such as after a timeout, maps to code 997.
        if (result == null) {
            return new Response<>(997);
        }
        // Otherwise the wallet's code and message pass through unchanged, with no payload
        // attached.
        return new Response<>(result.resultCode, result.resultMsg);
    }
}
