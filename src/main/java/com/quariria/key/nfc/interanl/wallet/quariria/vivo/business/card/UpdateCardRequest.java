/*
 * Sends an update-card operation using IssueCardBean.transDeleteParam, whose keys, operationType
 * included, match those of transToUpdateParam.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.IssueCardBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletResponse;

import java.util.Map;

public final class UpdateCardRequest {

    public final Map<String, String> params;

    public UpdateCardRequest(IssueCardBean issueCardBean) {
        this.params = issueCardBean.transDeleteParam();
    }

    /**
     * Waits for sendRequest and maps the reply to a Response carrying only its code and message;
     * no result payload is passed back.
     */
    public final Response<String> execute() {
        VivoWalletResponse response = VivoWalletClient.getInstance().sendRequest("vivo_nfc_operation_update_card", params);
        Response<String> r = new Response<>(response.getCode(), response.getMessage());
        return r;
    }
}
