/*
 * Packs the card type, product id and sp id into a string map. execute passes the map to
 * WalletFacade.login and turns the outcome into a Response.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.CardOperationResult;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletbridge.WalletFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends keyCardType, productId and spId through login, with a 180 s limit.
 */
public final class LoginRequest {
    /**
     * The map is public and mutable; entries changed after construction are what execute sends.
     */
    public final Map<String, String> params = new HashMap<>();

    /**
     * Unlike the other card requests, no token or actionType is added here.
     */
    public LoginRequest(String keyCardType, String productId, String spId) {
        params.put("keyCardType", keyCardType);
        params.put("productId", productId);
        params.put("spId", spId);
    }

    /**
     * Each call logs in through the facade again; nothing is cached between calls.
     */
    public final Response<Object> execute() {
        CardOperationResult result = WalletFacade.getInstance().login(params);
        // A null result, from a timeout or an interrupt, becomes code 997; otherwise the wallet's
        // code and message are passed on.
        return result == null ? new Response<>(997)
                : new Response<>(result.resultCode, result.resultMsg);
    }
}
