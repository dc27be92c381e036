/*
 * Packs the card type, product id and sp id into a string map, then asks WalletFacade.getSeid. The
 * outcome becomes a Response typed to a String payload, and the CPLC text fills that payload only
 * when the wallet succeeds.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.CardOperationResult;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletbridge.WalletFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends three keys through getSeid with a 15 s limit.
 */
public final class SeidRequest {
    public final Map<String, String> params = new HashMap<>();

    public SeidRequest(String keyCardType, String productId, String spId) {
        params.put("keyCardType", keyCardType);
        params.put("productId", productId);
        params.put("spId", spId);
    }

    /**
     * A null facade result becomes code 997 with no payload, the same as in the other card
     * requests.
     */
    public final Response<String> execute() {
        CardOperationResult result = WalletFacade.getInstance().getSeid(params);
        if (result == null) {
            return new Response<>(997);
        }
        // resultCode 0 gives Response(0, msg, cplc); resultCode 5 gives Response(5, msg) with no
        // payload.
        int resultCode = result.resultCode;
        // CPLC data is attached only when resultCode is 0; other codes return just the code and
        // message.
        if (resultCode != 0) {
            return new Response<>(resultCode, result.resultMsg);
        }
        // getCplc is read only on this success path, so a failed result never has its CPLC
        // accessed.
        return new Response<>(resultCode, result.resultMsg, result.getCplc());
    }
}
