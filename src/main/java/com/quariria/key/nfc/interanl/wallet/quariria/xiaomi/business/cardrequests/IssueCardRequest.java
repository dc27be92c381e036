/*
 * Packs four string parameters into a map and sends them through the shared WalletFacade's
 * blocking issueCard call, returning a Response with only a code and message and no data payload.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.CardOperationResult;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletbridge.WalletFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the three base keys plus token through issueCard, with a 90 s limit.
 */
public final class IssueCardRequest {
    public final Map<String, String> params = new HashMap<>();

    public IssueCardRequest(String keyCardType, String productId, String spId, String token) {
        params.put("keyCardType", keyCardType);
        params.put("productId", productId);
        params.put("spId", spId);
        params.put("token", token);
    }

    public final Response<Object> execute() {
        CardOperationResult result = WalletFacade.getInstance().issueCard(params);
        // The facade returns null on timeout, on interruption, or when the client returns null;
        // all three map to code 997 with no message.
        if (result == null) {
            return new Response<>(997);
        }
        return new Response<>(result.resultCode, result.resultMsg);
    }
}
