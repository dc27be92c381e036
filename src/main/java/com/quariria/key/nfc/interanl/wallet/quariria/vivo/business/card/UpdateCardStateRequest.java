/*
 * Queries the state of a card update by cardCode through the wallet client and returns the reply's
 * code and message in a Response.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletResponse;

import java.util.HashMap;
import java.util.Map;

public final class UpdateCardStateRequest {

    public final Map<String, String> params = new HashMap<>();

    /**
     * Only cardCode is sent; no signature, token or timestamp goes with this query.
     */
    public UpdateCardStateRequest(String cardCode) {
        params.put("cardCode", cardCode);
    }

    public final Response<String> execute() {
        VivoWalletResponse response = VivoWalletClient.getInstance().sendRequest("vivo_nfc_operation_update_card_state", params);
        Response<String> r = new Response<>(response.getCode(), response.getMessage());
        return r;
    }
}
