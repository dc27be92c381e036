/*
 * Queries the state of a card issue through the wallet client, using cardCode alone, and wraps the
 * reply's code and message in a Response.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletResponse;

import java.util.HashMap;
import java.util.Map;

public final class IssueCardStateRequest {
    public final Map<String, String> params = new HashMap<>();

    /**
     * params is filled once here. The map is public and mutable, so entries added to it later are
     * also sent by execute.
     */
    public IssueCardStateRequest(String cardCode) {
        params.put("cardCode", cardCode);
    }

    public final Response<String> execute() {
        VivoWalletResponse response = VivoWalletClient.getInstance().sendRequest("vivo_nfc_operation_issue_card_state", params);
        Response<String> r = new Response<>(response.getCode(), response.getMessage());
        return r;
    }
}
