/*
 * Sends an update-card operation with the nine-key map from IssueCardBean.transToUpdateParam,
 * built once at construction.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.IssueCardBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletResponse;

import java.util.Map;

public final class UpdateCardParamRequest {

    public final Map<String, String> params;

    public UpdateCardParamRequest(IssueCardBean issueCardBean) {
        this.params = issueCardBean.transToUpdateParam();
    }

    /**
     * Uses the same operation name as UpdateCardRequest, and the two send identical key sets,
     * differing only in which builder made the map. It returns only the reply's code and message.
     */
    public final Response<String> execute() {
        VivoWalletResponse response = VivoWalletClient.getInstance().sendRequest("vivo_nfc_operation_update_card", params);
        Response<String> r = new Response<>(response.getCode(), response.getMessage());
        return r;
    }
}
