/*
 * Asks the wallet client for the state of a card deletion, keyed only by cardCode, and passes back
 * the reply's code and message.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletResponse;

import java.util.HashMap;
import java.util.Map;

public final class DeleteCardStateRequest {
    public final Map<String, String> params = new HashMap<>();

    /**
     * A null cardCode is stored as a null value; the key is still present in the map.
     */
    public DeleteCardStateRequest(String cardCode) {
        params.put("cardCode", cardCode);
    }

    public final Response<String> execute() {
        VivoWalletResponse response = VivoWalletClient.getInstance().sendRequest("vivo_nfc_operation_delete_card_state", params);
        Response<String> r = new Response<>(response.getCode(), response.getMessage());
        return r;
    }
}
